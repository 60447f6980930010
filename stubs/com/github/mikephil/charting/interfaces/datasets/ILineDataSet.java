// Stand-in for MPAndroidChart's ILineDataSet (not served by any registry): what the chart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    int getColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
