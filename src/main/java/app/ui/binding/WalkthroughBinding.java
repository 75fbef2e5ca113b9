/*
 * Holds the walkthrough screen's single slider view under a FrameLayout root. There is no
 * parent-less inflate here, but parent may still be null as long as attachToParent is false. bind
 * finds the slider by id and throws, naming the id, when it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.smarteist.autoimageslider.SliderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds the views of layout walkthrough; bind() fails when the slider is missing.
 */
public final class WalkthroughBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SliderView sliderView;

    private WalkthroughBinding(FrameLayout rootView, SliderView sliderView) {
        this.rootView = rootView;
        this.sliderView = sliderView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WalkthroughBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params without attaching, then attaches by hand, so
        // bind always sees the walkthrough root itself.
        View root = inflater.inflate(R.layout.walkthrough, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static WalkthroughBinding bind(View rootView) {
        // A root that is not a FrameLayout fails the cast before the slider lookup runs.
        return new WalkthroughBinding((FrameLayout) rootView, find(rootView, R.id.sliderView));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
