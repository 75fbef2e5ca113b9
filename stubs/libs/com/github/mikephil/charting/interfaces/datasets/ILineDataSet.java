// Stand-in for MPAndroidChart (not served): a line data set as the chart data hands it out.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    int getEntryCount();

    void setLabel(String label);
}
