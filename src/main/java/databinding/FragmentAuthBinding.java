/*
 * Wraps an inflated fragment_auth layout with a LinearLayout root and three required children: two
 * TextViews and a Button. The inflate methods build the tree and pass its root to bind(). bind()
 * looks the children up and hands them to the private constructor, so every field is set before
 * the binding exists.
 */
package databinding;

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
 * Binds the views of layout fragment_auth; bind() fails when one of them is missing.
 */
public final class FragmentAuthBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView statusText;
    public final TextView detailText;
    public final Button backButton;

    private FragmentAuthBinding(LinearLayout rootView, TextView statusText, TextView detailText, Button backButton) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.detailText = detailText;
        this.backButton = backButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auth, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAuthBinding bind(View rootView) {
        // Java evaluates arguments left to right, so the root is cast first and the lookups follow
        // in order. The first missing ID throws, and later ones are never checked.
        return new FragmentAuthBinding((LinearLayout) rootView, find(rootView, R.id.statusText), find(rootView, R.id.detailText), find(rootView, R.id.backButton));
    }

    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the constructor parameter the result fills. A view of another class
        // fails with ClassCastException in bind().
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
