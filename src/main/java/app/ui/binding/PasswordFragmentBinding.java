/*
 * Holds typed references to the login form's views under one vertical root: username and password
 * fields with their labels, a password toggle with its icon, letter and digit lists with case
 * buttons, a next button and a reseller list. A caller gets an instance either from inflate, which
 * inflates the layout first, or from bind on a root that is already inflated. Each view is looked
 * up once by id under that root. A missing view stops creation with an exception naming its id, so
 * screen code can read the public fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout password_fragment; bind() fails when one of them is missing.
 */
public final class PasswordFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts whatever root it is given to LinearLayout, so a root of
     * another type fails with ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView tvUsernameLabel;
    public final EditText etUsername;
    public final TextView tvPasswordLabel;
    public final EditText etPassword;
    public final FrameLayout btnTogglePassword;
    public final ImageView ivTogglePassword;
    public final LinearLayout layoutKeyboardOptions;
    public final Button btnLowerCase;
    public final Button btnUpperCase;
    public final RecyclerView rvAlphabets;
    public final RecyclerView rvNumerics;
    public final Button btnNext;
    public final TextView tvSelectReseller;
    public final RecyclerView rvResellers;

    private PasswordFragmentBinding(LinearLayout rootView, TextView tvUsernameLabel, EditText etUsername, TextView tvPasswordLabel, EditText etPassword, FrameLayout btnTogglePassword, ImageView ivTogglePassword, LinearLayout layoutKeyboardOptions, Button btnLowerCase, Button btnUpperCase, RecyclerView rvAlphabets, RecyclerView rvNumerics, Button btnNext, TextView tvSelectReseller, RecyclerView rvResellers) {
        this.rootView = rootView;
        this.tvUsernameLabel = tvUsernameLabel;
        this.etUsername = etUsername;
        this.tvPasswordLabel = tvPasswordLabel;
        this.etPassword = etPassword;
        this.btnTogglePassword = btnTogglePassword;
        this.ivTogglePassword = ivTogglePassword;
        this.layoutKeyboardOptions = layoutKeyboardOptions;
        this.btnLowerCase = btnLowerCase;
        this.btnUpperCase = btnUpperCase;
        this.rvAlphabets = rvAlphabets;
        this.rvNumerics = rvNumerics;
        this.btnNext = btnNext;
        this.tvSelectReseller = tvSelectReseller;
        this.rvResellers = rvResellers;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the inflated root are not applied until it is
     * added somewhere.
     */
    public static PasswordFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false and adds the root by hand afterwards. The XML layout params
     * are still built for parent, and bind receives the layout's own root rather than the parent
     * that inflate returns when attaching. A null parent with attachToParent true fails at
     * addView.
     */
    public static PasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.password_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Views are looked up in argument order, and the first missing id throws, so no partly filled
     * binding is ever built.
     */
    public static PasswordFragmentBinding bind(View rootView) {
        return new PasswordFragmentBinding((LinearLayout) rootView, find(rootView, R.id.tvUsernameLabel), find(rootView, R.id.etUsername), find(rootView, R.id.tvPasswordLabel), find(rootView, R.id.etPassword), find(rootView, R.id.btnTogglePassword), find(rootView, R.id.ivTogglePassword), find(rootView, R.id.layoutKeyboardOptions), find(rootView, R.id.btnLowerCase), find(rootView, R.id.btnUpperCase), find(rootView, R.id.rvAlphabets), find(rootView, R.id.rvNumerics), find(rootView, R.id.btnNext), find(rootView, R.id.tvSelectReseller), find(rootView, R.id.rvResellers));
    }

    /**
     * T is inferred from each constructor parameter, so the cast happens at the call in bind. A
     * view of the wrong class under an id fails there with ClassCastException, not here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its readable type/name form so the message
            // names the view. It can itself throw if these resources do not know the id.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
