/*
 * Wraps an inflated login_with_phone layout with a LinearLayout root and twelve required children:
 * six TextViews, two EditTexts, a Button and three RecyclerViews. The inflate methods create the
 * tree and pass its root to bind(). bind() looks up every child and gives them all to the private
 * constructor in one call. Callers then use the public final fields directly. None of these fields
 * is null, because a missing child stops bind() before the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout login_with_phone; bind() fails when one of them is missing.
 */
public final class LoginWithPhoneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView usernameTitle;
    public final TextView mobileNoLabel;
    public final EditText etMobileNo;
    public final TextView otpHintLabel;
    public final EditText etOtp;
    public final TextView messageText;
    public final RecyclerView keypad;
    public final Button continueButton;
    public final TextView resendText;
    public final TextView usernameLabel;
    public final RecyclerView usernameList;
    public final RecyclerView resellerList;

    private LoginWithPhoneBinding(LinearLayout rootView, TextView usernameTitle, TextView mobileNoLabel, EditText etMobileNo, TextView otpHintLabel, EditText etOtp, TextView messageText, RecyclerView keypad, Button continueButton, TextView resendText, TextView usernameLabel, RecyclerView usernameList, RecyclerView resellerList) {
        this.rootView = rootView;
        this.usernameTitle = usernameTitle;
        this.mobileNoLabel = mobileNoLabel;
        this.etMobileNo = etMobileNo;
        this.otpHintLabel = otpHintLabel;
        this.etOtp = etOtp;
        this.messageText = messageText;
        this.keypad = keypad;
        this.continueButton = continueButton;
        this.resendText = resendText;
        this.usernameLabel = usernameLabel;
        this.usernameList = usernameList;
        this.resellerList = resellerList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginWithPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. When it is false, a parent only lends
     * layout parameters to the inflated root, and a null parent lends none.
     */
    public static LoginWithPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_with_phone, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LoginWithPhoneBinding bind(View rootView) {
        // Each find() call's type is inferred from the constructor parameter in the same position,
        // so the call order must match the parameter order. IDs are checked left to right, and the
        // first missing one throws.
        return new LoginWithPhoneBinding((LinearLayout) rootView, find(rootView, R.id.usernameTitle), find(rootView, R.id.mobileNoLabel), find(rootView, R.id.etMobileNo), find(rootView, R.id.otpHintLabel), find(rootView, R.id.etOtp), find(rootView, R.id.messageText), find(rootView, R.id.keypad), find(rootView, R.id.continueButton), find(rootView, R.id.resendText), find(rootView, R.id.usernameLabel), find(rootView, R.id.usernameList), find(rootView, R.id.resellerList));
    }

    private static <T extends View> T find(View rootView, int id) {
        // The cast to T is unchecked at this point and takes effect where the result is passed on.
        // A child of the wrong class therefore throws ClassCastException in bind().
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
