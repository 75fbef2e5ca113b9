/*
 * Inflates the adapter_user_info_list_action_options layout and wraps its root LinearLayoutCompat
 * and the item_text TextView in one object, so callers reach both without their own findViewById
 * calls. inflate always builds the view detached, adds it to the parent only when asked, then
 * passes it to bind, which finds the child and fails at once with a NullPointerException naming
 * the missing ID.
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

public final class AdapterUserInfoListActionOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TextView textView;

    private AdapterUserInfoListActionOptionsBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterUserInfoListActionOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout's own root rather
        // than the parent, which bind needs for its cast.
        View root = inflater.inflate(R.layout.adapter_user_info_list_action_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterUserInfoListActionOptionsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path while id still
        // holds the ID that was not found.
        missingId: {
            id = R.id.item_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
            // ClassCastException here.
            return new AdapterUserInfoListActionOptionsBinding((LinearLayoutCompat) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
