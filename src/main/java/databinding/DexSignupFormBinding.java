/*
 * Gives typed access to the dex_signup_form layout under a LinearLayout root. It covers the name,
 * email, mobile, password and coupon inputs, five error texts, a password container and toggle, a
 * submit button, a progress bar and an image view with id ivQrCode. bind resolves all eighteen
 * views once through find and hands them to the private constructor in one call. inflate inflates
 * without attaching, adds the root to parent when asked, and then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout dex_signup_form; bind() fails when one of them is missing.
 */
public final class DexSignupFormBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etFirstName;
    public final TextView tvFirstNameError;
    /**
     * No error text is bound for the middle name or email fields; the five error texts belong to
     * first name, last name, mobile, password and coupon.
     */
    public final EditText etMiddleName;
    public final EditText etLastName;
    public final TextView tvLastNameError;
    public final EditText etEmail;
    public final EditText etMobile;
    public final TextView tvMobileError;
    public final LinearLayout passwordContainer;
    public final EditText etPassword;
    /**
     * The toggle is a FrameLayout, and its icon is bound separately as ivPasswordToggle.
     */
    public final FrameLayout passwordToggle;
    public final ImageView ivPasswordToggle;
    public final TextView tvPasswordError;
    public final EditText etCoupon;
    public final TextView tvCouponError;
    public final Button btnSubmit;
    public final ProgressBar progressBar;
    public final ImageView ivQrCode;

    private DexSignupFormBinding(LinearLayout rootView, EditText etFirstName, TextView tvFirstNameError, EditText etMiddleName, EditText etLastName, TextView tvLastNameError, EditText etEmail, EditText etMobile, TextView tvMobileError, LinearLayout passwordContainer, EditText etPassword, FrameLayout passwordToggle, ImageView ivPasswordToggle, TextView tvPasswordError, EditText etCoupon, TextView tvCouponError, Button btnSubmit, ProgressBar progressBar, ImageView ivQrCode) {
        this.rootView = rootView;
        this.etFirstName = etFirstName;
        this.tvFirstNameError = tvFirstNameError;
        this.etMiddleName = etMiddleName;
        this.etLastName = etLastName;
        this.tvLastNameError = tvLastNameError;
        this.etEmail = etEmail;
        this.etMobile = etMobile;
        this.tvMobileError = tvMobileError;
        this.passwordContainer = passwordContainer;
        this.etPassword = etPassword;
        this.passwordToggle = passwordToggle;
        this.ivPasswordToggle = ivPasswordToggle;
        this.tvPasswordError = tvPasswordError;
        this.etCoupon = etCoupon;
        this.tvCouponError = tvCouponError;
        this.btnSubmit = btnSubmit;
        this.progressBar = progressBar;
        this.ivQrCode = ivQrCode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DexSignupFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DexSignupFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root that bind casts to
        // LinearLayout; parent only supplies layout parameters until the root is added.
        View root = inflater.inflate(R.layout.dex_signup_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DexSignupFormBinding bind(View rootView) {
        // Views are looked up in argument order, so the first missing id is the one reported. Each
        // lookup is cast to the type of the constructor parameter it fills, and a mismatch throws
        // ClassCastException.
        return new DexSignupFormBinding((LinearLayout) rootView, find(rootView, R.id.etFirstName), find(rootView, R.id.tvFirstNameError), find(rootView, R.id.etMiddleName), find(rootView, R.id.etLastName), find(rootView, R.id.tvLastNameError), find(rootView, R.id.etEmail), find(rootView, R.id.etMobile), find(rootView, R.id.tvMobileError), find(rootView, R.id.passwordContainer), find(rootView, R.id.etPassword), find(rootView, R.id.passwordToggle), find(rootView, R.id.ivPasswordToggle), find(rootView, R.id.tvPasswordError), find(rootView, R.id.etCoupon), find(rootView, R.id.tvCouponError), find(rootView, R.id.btnSubmit), find(rootView, R.id.progressBar), find(rootView, R.id.ivQrCode));
    }

    /**
     * Throws NullPointerException naming the id's resource, so a binding is never made with a null
     * field.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
