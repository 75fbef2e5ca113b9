/*
 * Gives typed access to the activity_resource_config layout: its FrameLayout root and the progress
 * bar with id resource_config_loading_view, which bind resolves once among the root's descendants.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds the views of layout activity_resource_config; bind() fails when one of them is missing.
 */
public final class ActivityResourceConfigBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar loadingView;

    private ActivityResourceConfigBinding(FrameLayout rootView, ProgressBar loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityResourceConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityResourceConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_resource_config, parent, false);
        if (attachToParent) parent.addView(root);
        // Binding works the same whether or not the root was added to parent.
        return bind(root);
    }

    public static ActivityResourceConfigBinding bind(View rootView) {
        // Null means no descendant has the id, and it is reported with the id's resource name; a
        // view that is not a ProgressBar fails the assignment with ClassCastException.
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.resource_config_loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.resource_config_loading_view));
        }
        // The root cast requires the layout's top view to be a FrameLayout.
        return new ActivityResourceConfigBinding((FrameLayout) rootView, loadingView);
    }
}
