// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): LineChart, a plain
// view that draws each data set of its LineData as a line (and its fill), over the last
// visible-range x values, scaled to the data's y range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float visibleXRange = Float.MAX_VALUE;
    private float fromX = 0f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * This stub ignores the touch, drag, scale and pinch settings and takes no gestures, while
     * MPAndroidChart enables them on its charts by default.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
        invalidate();
    }

    /** Shows the visible range ending at x. */
    public void moveViewToX(float x) {
        // Here x becomes the right end of the visible range, while MPAndroidChart's moveViewToX
        // puts the view's left edge at x.
        fromX = visibleXRange == Float.MAX_VALUE ? 0f : Math.max(0f, x - visibleXRange);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub draws no axes, legend, description, circles or values, whatever their
        // settings, while MPAndroidChart draws them.
        if (data == null || getWidth() == 0 || getHeight() == 0) return;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxX = fromX;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : ((LineDataSet) set).getEntries()) {
                if (e.getX() < fromX) continue;
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                maxX = Math.max(maxX, e.getX());
            }
        }
        if (minY > maxY) return;
        float spanX = Math.max(1f, Math.min(visibleXRange, maxX - fromX));
        float spanY = Math.max(1e-6f, maxY - Math.min(0f, minY));
        float w = getWidth(), h = getHeight();
        for (ILineDataSet set : data.getDataSets()) {
            LineDataSet line = (LineDataSet) set;
            Path path = new Path();
            boolean first = true;
            float lastX = 0f;
            float startX = 0f;
            for (Entry e : line.getEntries()) {
                if (e.getX() < fromX) continue;
                float px = (e.getX() - fromX) / spanX * w;
                float py = h - (e.getY() - Math.min(0f, minY)) / spanY * h;
                if (first) {
                    path.moveTo(px, py);
                    startX = px;
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
                lastX = px;
            }
            if (first) continue;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, line.getLineWidth()));
            paint.setColor(line.getColor());
            canvas.drawPath(path, paint);
            if (line.isDrawFilledEnabled()) {
                path.lineTo(lastX, h);
                path.lineTo(startX, h);
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getFillColor());
                paint.setAlpha(line.getFillAlpha());
                canvas.drawPath(path, paint);
            }
        }
    }
}
