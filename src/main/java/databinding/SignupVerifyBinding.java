/*
 * Wraps an inflated signup_verify layout: a LinearLayout root with two TextViews, an EditText, two
 * Buttons and a ProgressBar. The inflate methods build the tree, attach it to the parent only on
 * request, and pass the root to bind(). bind() finds all six children and constructs the binding
 * with them.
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
 * Binds the views of layout signup_verify; bind() fails when one of them is missing.
 */
public final class SignupVerifyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emailText;
    public final EditText codeInput;
    public final TextView timerText;
    public final Button verifyButton;
    public final Button resendButton;
    public final ProgressBar progressBar;

    private SignupVerifyBinding(LinearLayout rootView, TextView emailText, EditText codeInput, TextView timerText, Button verifyButton, Button resendButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.emailText = emailText;
        this.codeInput = codeInput;
        this.timerText = timerText;
        this.verifyButton = verifyButton;
        this.resendButton = resendButton;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SignupVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SignupVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.signup_verify, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SignupVerifyBinding bind(View rootView) {
        // The root cast and the six lookups run left to right. The first missing child throws a
        // NullPointerException carrying its resource name, so a binding is only built with every
        // field set.
        return new SignupVerifyBinding((LinearLayout) rootView, find(rootView, R.id.emailText), find(rootView, R.id.codeInput), find(rootView, R.id.timerText), find(rootView, R.id.verifyButton), find(rootView, R.id.resendButton), find(rootView, R.id.progressBar));
    }

    private static <T extends View> T find(View rootView, int id) {
        // Searches the root's subtree by ID. A child whose class differs from the parameter it
        // fills throws ClassCastException back in bind().
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
