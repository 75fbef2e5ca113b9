/*
 * Wraps an inflated discount_coupon layout whose only bound view is its FrameLayout root. Nothing
 * is looked up, so bind() cannot fail on a missing view. The inflate methods build the tree, add
 * it to the parent only when asked, and hand it to bind().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds layout discount_coupon: the frame the coupon steps are shown in.
 */
public final class DiscountCouponBinding implements ViewBinding {
    private final FrameLayout rootView;

    private DiscountCouponBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DiscountCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscountCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discount_coupon, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DiscountCouponBinding bind(View rootView) {
        // Throws ClassCastException if the given root is not a FrameLayout.
        return new DiscountCouponBinding((FrameLayout) rootView);
    }
}
