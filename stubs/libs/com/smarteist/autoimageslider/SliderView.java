// Stand-in for autoimageslider (com.github.smarteist:autoimageslider, not served): SliderView, a
// plain view that shows its adapter's items one at a time and, while auto-cycling, moves to the
// next every scrollTimeInSec seconds. Indicator and transform animations are not drawn.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::showNext;
    private SliderViewAdapter<?> adapter;
    private int position;
    private int scrollTimeInSec = 2;
    private boolean autoCycle = true;
    private OnSliderPageListener pageListener;

    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        pageListener = listener;
    }

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        setCurrentPagePosition(0);
    }

    public SliderViewAdapter<?> getSliderAdapter() {
        return adapter;
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    /**
     * This stub ignores the indicator and transform settings, while the library animates page
     * changes and draws a page indicator.
     */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setSliderAnimationDuration(int duration) {
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (autoCycle) startAutoCycle(); else stopAutoCycle();
    }

    public void startAutoCycle() {
        handler.removeCallbacks(next);
        if (autoCycle) handler.postDelayed(next, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        handler.removeCallbacks(next);
    }

    /** Shows the item at position (0 when the adapter has fewer items). */
    public void setCurrentPagePosition(int position) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        this.position = position < count ? position : 0;
        if (count > 0) addView(adapter.viewFor(this, this.position));
        if (pageListener != null) pageListener.onSliderPageChanged(this.position);
        startAutoCycle();
    }

    public int getCurrentPagePosition() {
        return position;
    }

    private void showNext() {
        int count = adapter == null ? 0 : adapter.getCount();
        setCurrentPagePosition(count == 0 ? 0 : (position + 1) % count);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoCycle();
        super.onDetachedFromWindow();
    }
}
