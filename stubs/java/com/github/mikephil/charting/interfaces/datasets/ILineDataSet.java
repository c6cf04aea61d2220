// Stand-in for the MPAndroidChart: stand-in with the members the app uses.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}

