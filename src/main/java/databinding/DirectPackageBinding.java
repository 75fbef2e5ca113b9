/*
 * Wraps an inflated direct_package layout. The static inflate methods create the view tree, bind()
 * casts its root to a FrameLayout, and the private constructor looks up each child view by ID in
 * field order, storing it in a public final field. Callers reach the views through those fields
 * and reach the tree through getRoot(). A missing child stops construction at the first one with a
 * NullPointerException naming its resource, so no half-filled binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds the views of layout direct_package; bind() fails when one of them is missing.
 */
public final class DirectPackageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView packageNameText;
    public final TextView priceText;
    public final TextView balanceText;
    public final LinearLayout paymentOptions;
    public final Button walletButton;
    public final Button epaymentButton;
    public final Button closeButton;
    public final TextView noPackageView;
    public final ProgressBar progressView;

    /**
     * The lookups run here rather than in bind(). The first ID not found throws out of the
     * constructor, and later IDs are never checked.
     */
    private DirectPackageBinding(FrameLayout rootView) {
        this.rootView = rootView;
        packageNameText = find(rootView, R.id.direct_package_name_text);
        priceText = find(rootView, R.id.direct_package_price_text);
        balanceText = find(rootView, R.id.direct_package_balance_text);
        paymentOptions = find(rootView, R.id.direct_package_payment_options);
        walletButton = find(rootView, R.id.direct_package_wallet_button);
        epaymentButton = find(rootView, R.id.direct_package_epayment_button);
        closeButton = find(rootView, R.id.direct_package_close_button);
        noPackageView = find(rootView, R.id.direct_package_no_package_view);
        progressView = find(rootView, R.id.direct_package_progress_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DirectPackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DirectPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means the parent only supplies layout parameters, and
        // the returned View is the layout's own root rather than the parent. The view is then
        // added by hand when asked.
        View root = inflater.inflate(R.layout.direct_package, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DirectPackageBinding bind(View rootView) {
        // The cast throws ClassCastException if the view is not a FrameLayout, and it does so
        // before any child is looked up.
        return new DirectPackageBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
