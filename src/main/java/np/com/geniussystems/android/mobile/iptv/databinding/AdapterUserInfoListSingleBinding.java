/*
 * Wraps the adapter_user_info_list_single layout: a LinearLayoutCompat root with two TextViews,
 * item_text stored as firstTextView and secondary_text as secondTextView. inflate always builds
 * the view detached, adds it to the parent only when asked, then passes it to bind. bind checks
 * the two IDs in that order and throws a NullPointerException naming the first missing one, so a
 * returned binding always has both TextViews.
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

public final class AdapterUserInfoListSingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    private AdapterUserInfoListSingleBinding(@NonNull LinearLayoutCompat rootView,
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
    public static AdapterUserInfoListSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind then casts; the
        // parent gets the view only through addView below.
        View root = inflater.inflate(R.layout.adapter_user_info_list_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterUserInfoListSingleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike the two-line list binding, item_text here fills firstTextView, so code moving
            // between the two classes must not assume the fields line up.
            id = R.id.item_text;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            // If item_text is found but secondary_text is not, id now equals secondary_text and
            // the thrown message names it.
            id = R.id.secondary_text;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The cast assumes a LinearLayoutCompat root; another root type fails with
            // ClassCastException.
            return new AdapterUserInfoListSingleBinding((LinearLayoutCompat) rootView, firstTextView,
                    secondTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
