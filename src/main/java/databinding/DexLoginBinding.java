/*
 * Gives typed access to the dex_login layout under a LinearLayout root: username and password
 * fields, the password toggle with its icon and underline, the login button and the
 * forgot-password link. bind resolves all seven views once through find and passes them to the
 * private constructor. inflate inflates without attaching and adds the root to parent itself when
 * asked.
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
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout dex_login; bind() fails when one of them is missing.
 */
public final class DexLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText usernameInput;
    public final EditText passwordInput;
    /**
     * The toggle is a FrameLayout container, and its icon is bound separately.
     */
    public final FrameLayout passwordToggle;
    public final ImageView passwordToggleIcon;
    /**
     * Typed as plain View, so any view class is accepted for this id.
     */
    public final View passwordUnderline;
    public final Button loginButton;
    public final TextView forgotPasswordLink;

    private DexLoginBinding(LinearLayout rootView, EditText usernameInput, EditText passwordInput, FrameLayout passwordToggle, ImageView passwordToggleIcon, View passwordUnderline, Button loginButton, TextView forgotPasswordLink) {
        this.rootView = rootView;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.passwordToggleIcon = passwordToggleIcon;
        this.passwordUnderline = passwordUnderline;
        this.loginButton = loginButton;
        this.forgotPasswordLink = forgotPasswordLink;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DexLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DexLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dex_login, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DexLoginBinding bind(View rootView) {
        // Each find call takes its view class from the matching constructor parameter, so a view
        // of a different class fails with ClassCastException; the first missing id in argument
        // order is the one reported.
        return new DexLoginBinding((LinearLayout) rootView, find(rootView, R.id.usernameInput), find(rootView, R.id.passwordInput), find(rootView, R.id.passwordToggle), find(rootView, R.id.passwordToggleIcon), find(rootView, R.id.passwordUnderline), find(rootView, R.id.loginButton), find(rootView, R.id.forgotPasswordLink));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
