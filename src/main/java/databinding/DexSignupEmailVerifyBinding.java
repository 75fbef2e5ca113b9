/*
 * Gives typed access to the dex_signup_email_verify layout under a LinearLayout root: the email
 * text, the otpInput field, the timer text, the verify, resend and skip buttons, and a loading
 * progress bar. bind resolves all seven views once through find and hands them to the private
 * constructor. inflate inflates without attaching, adds the root to parent when asked, and then
 * binds.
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
 * Binds the views of layout dex_signup_email_verify; bind() fails when one of them is missing.
 */
public final class DexSignupEmailVerifyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emailText;
    public final EditText otpInput;
    public final TextView timerText;
    public final Button verifyButton;
    public final Button resendButton;
    public final Button skipButton;
    public final ProgressBar loadingView;

    private DexSignupEmailVerifyBinding(LinearLayout rootView, TextView emailText, EditText otpInput, TextView timerText, Button verifyButton, Button resendButton, Button skipButton, ProgressBar loadingView) {
        this.rootView = rootView;
        this.emailText = emailText;
        this.otpInput = otpInput;
        this.timerText = timerText;
        this.verifyButton = verifyButton;
        this.resendButton = resendButton;
        this.skipButton = skipButton;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DexSignupEmailVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DexSignupEmailVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dex_signup_email_verify, parent, false);
        // The root is added to parent only after inflation, so bind sees the same view either way.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DexSignupEmailVerifyBinding bind(View rootView) {
        // Lookups run in argument order, so a missing emailText is reported before any later id; a
        // root that is not a LinearLayout fails the cast.
        return new DexSignupEmailVerifyBinding((LinearLayout) rootView, find(rootView, R.id.emailText), find(rootView, R.id.otpInput), find(rootView, R.id.timerText), find(rootView, R.id.verifyButton), find(rootView, R.id.resendButton), find(rootView, R.id.skipButton), find(rootView, R.id.loadingView));
    }

    /**
     * Returns the view typed as the caller expects, or throws NullPointerException naming the id's
     * resource; it never returns null.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
