/*
 * Holds typed references to the views of layout dex_signup_verify, whose root must be a
 * LinearLayout. Both inflate() overloads end in bind(), which looks up the six child views through
 * find(); the first missing one stops binding with a NullPointerException that names the id's
 * resource. The fields are set once in the constructor and point at the same views for the life of
 * the binding.
 */
package app.ui.binding;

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
 * Binds the views of layout dex_signup_verify; bind() fails when one of them is missing.
 */
public final class DexSignupVerifyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView mobileText;
    public final EditText codeInput;
    public final TextView timerText;
    public final Button verifyButton;
    public final Button resendButton;
    public final ProgressBar progress;

    private DexSignupVerifyBinding(LinearLayout rootView, TextView mobileText, EditText codeInput, TextView timerText, Button verifyButton, Button resendButton, ProgressBar progress) {
        this.rootView = rootView;
        this.mobileText = mobileText;
        this.codeInput = codeInput;
        this.timerText = timerText;
        this.verifyButton = verifyButton;
        this.resendButton = resendButton;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DexSignupVerifyBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to resolve against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static DexSignupVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, even when asked to attach, and then adds the root itself.
        // This way the returned root is always the layout's own LinearLayout, never the parent.
        // When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dex_signup_verify, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DexSignupVerifyBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before find() is reached.
        return new DexSignupVerifyBinding((LinearLayout) rootView, find(rootView, R.id.mobileText), find(rootView, R.id.codeInput), find(rootView, R.id.timerText), find(rootView, R.id.verifyButton), find(rootView, R.id.resendButton), find(rootView, R.id.progress));
    }

    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the constructor parameter, so a view of the wrong class fails with
        // ClassCastException in bind(), not here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the id into package:type/name text for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
