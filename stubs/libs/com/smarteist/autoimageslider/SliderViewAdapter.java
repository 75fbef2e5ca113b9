// Stand-in for autoimageslider (not served): the adapter a SliderView takes its items from.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    private SliderView slider;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    /** Shows the items again (the slider goes back to the first). */
    public void notifyDataSetChanged() {
        if (slider != null) slider.setCurrentPagePosition(0);
    }

    void attach(SliderView slider) {
        this.slider = slider;
    }

    View viewFor(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
