// Stand-in for MPAndroidChart: only the members the app uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

public class LineChart extends View {
    public LineChart(Context context) {
        super(context);
    }
}
