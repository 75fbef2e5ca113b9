/*
 * Gives typed access to the dex_forgot_password layout: a LinearLayout root holding the email
 * field, its error text, a progress bar and the submit button. inflate inflates without attaching,
 * adds the root to parent when asked, and calls bind, which resolves the four views once through
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout dex_forgot_password; bind() fails when one of them is missing.
 */
public final class DexForgotPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText email;
    public final TextView emailError;
    public final ProgressBar progress;
    public final Button submitButton;

    private DexForgotPasswordBinding(LinearLayout rootView, EditText email, TextView emailError, ProgressBar progress, Button submitButton) {
        this.rootView = rootView;
        this.email = email;
        this.emailError = emailError;
        this.progress = progress;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DexForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DexForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dex_forgot_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DexForgotPasswordBinding bind(View rootView) {
        // Arguments are resolved left to right, so the first missing id, starting with email, is
        // the one reported; each view's class comes from the constructor parameter it fills.
        return new DexForgotPasswordBinding((LinearLayout) rootView, find(rootView, R.id.email), find(rootView, R.id.emailError), find(rootView, R.id.progress), find(rootView, R.id.submitButton));
    }

    /**
     * Throws NullPointerException with the id's resource name instead of returning null, so every
     * field of a made binding is set.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
