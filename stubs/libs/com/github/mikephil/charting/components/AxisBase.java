// Stand-in for MPAndroidChart (not served): an axis's settings (the stand-in chart draws no axes).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
