/*
 * Holds typed references to the Google sign-in screen's title text, error text and back button
 * under a vertical root. Instances come from inflate, with or without a parent, or from bind on an
 * existing root. bind finds each view once by id and throws, naming the missing id, so every field
 * of a built binding is set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout google_login; bind() fails when one of them is missing.
 */
public final class GoogleLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView errorText;
    public final Button backButton;

    private GoogleLoginBinding(LinearLayout rootView, TextView titleText, TextView errorText, Button backButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.errorText = errorText;
        this.backButton = backButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GoogleLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adding with addView after inflation keeps the binding rooted at the layout's view. Passing
     * true with a null parent fails at addView.
     */
    public static GoogleLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.google_login, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static GoogleLoginBinding bind(View rootView) {
        // The root cast runs first, then the three lookups in field order, so a root of another
        // type fails before any search.
        return new GoogleLoginBinding((LinearLayout) rootView, find(rootView, R.id.titleText), find(rootView, R.id.errorText), find(rootView, R.id.backButton));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
