/*
 * Gives typed access to the activity_epayment layout: its FrameLayout root and the web view with
 * id epayment_web_view. inflate inflates without attaching, adds the root to parent when asked,
 * and passes it to bind, which looks the web view up once among the root's descendants.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds the views of layout activity_epayment; bind() fails when one of them is missing.
 */
public final class ActivityEpaymentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final WebView webView;

    private ActivityEpaymentBinding(FrameLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityEpaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEpaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_epayment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityEpaymentBinding bind(View rootView) {
        // A missing view throws NullPointerException naming the resource; a view of another class,
        // or a root that is not a FrameLayout, throws ClassCastException.
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.epayment_web_view);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.epayment_web_view));
        }
        return new ActivityEpaymentBinding((FrameLayout) rootView, webView);
    }
}
