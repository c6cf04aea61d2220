// Stand-in for MPAndroidChart: only the members the app uses.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}

