/*
 * Gives typed access to the activity_package_list layout: its FrameLayout root and the text view
 * with id package_list_empty_view. Both inflate overloads inflate without attaching, and bind then
 * resolves the text view once among the root's descendants, so the field stays fixed for the
 * binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds the views of layout activity_package_list; bind() fails when one of them is missing.
 */
public final class ActivityPackageListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView emptyView;

    private ActivityPackageListBinding(FrameLayout rootView, TextView emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPackageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here, so the returned view is the layout root; it is added to
     * parent afterwards only when attachToParent is set.
     */
    public static ActivityPackageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_package_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityPackageListBinding bind(View rootView) {
        TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.package_list_empty_view);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.package_list_empty_view));
        }
        return new ActivityPackageListBinding((FrameLayout) rootView, emptyView);
    }
}
