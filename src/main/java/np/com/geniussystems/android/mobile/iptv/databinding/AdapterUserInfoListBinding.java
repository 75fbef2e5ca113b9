/*
 * Wraps the adapter_user_info_list layout: a LinearLayoutCompat root with two TextViews,
 * label_text stored as firstTextView and item_text as secondTextView. inflate always builds the
 * view detached, adds it to the parent only when asked, then passes it to bind. bind searches for
 * the two children in that order, and if either is absent it resolves that ID to its resource name
 * and throws a NullPointerException, so no binding ever exists with a missing child.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterUserInfoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    private AdapterUserInfoListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterUserInfoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not the parent; attachment
        // happens by hand below.
        View root = inflater.inflate(R.layout.adapter_user_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterUserInfoListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // label_text is looked up first, so when both children are missing the exception names
            // label_text.
            id = R.id.label_text;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            // item_text fills secondTextView here, while other bindings map the same ID to
            // differently named fields.
            id = R.id.item_text;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayoutCompat; any other root type
            // throws ClassCastException.
            return new AdapterUserInfoListBinding((LinearLayoutCompat) rootView, firstTextView,
                    secondTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
