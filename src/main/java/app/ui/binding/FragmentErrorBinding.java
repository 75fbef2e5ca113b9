/*
 * Holds typed references to the error text, password text, retry button and wifi button of layout
 * fragment_error, whose root must be a LinearLayout. inflate() builds the layout and passes its
 * root to bind(), which fills the fields through find(); they stay fixed afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds the views of layout fragment_error; bind() fails when one of them is missing.
 */
public final class FragmentErrorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView errorText;
    public final TextView passwordText;
    public final Button retryButton;
    public final Button wifiButton;

    private FragmentErrorBinding(LinearLayout rootView, TextView errorText, TextView passwordText, Button retryButton, Button wifiButton) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.passwordText = passwordText;
        this.retryButton = retryButton;
        this.wifiButton = wifiButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so bind() always receives the
        // LinearLayout itself; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_error, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentErrorBinding bind(View rootView) {
        // A root of any other class fails on the cast; a view of the wrong class fails on the cast
        // to its field type.
        return new FragmentErrorBinding((LinearLayout) rootView, find(rootView, R.id.errorText), find(rootView, R.id.passwordText), find(rootView, R.id.retryButton), find(rootView, R.id.wifiButton));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Thrown at the first missing id in argument order, with its resource name, so no
            // half-filled binding is returned.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
