/*
 * Wraps the adapter_user_info_list_action_with_icon layout: a LinearLayoutCompat root holding an
 * ImageView found by item_icon and a TextView found by item_text. inflate always builds the view
 * detached, adds it to the parent only when asked, then delegates to bind. bind looks up both
 * children in field order and returns a binding only when both exist; otherwise it throws a
 * NullPointerException whose message carries the full resource name of the first ID it could not
 * find.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterUserInfoListActionWithIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    private AdapterUserInfoListActionWithIconBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterUserInfoListActionWithIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value the layout root itself, so bind receives the
        // view it casts to LinearLayoutCompat.
        View root = inflater.inflate(R.layout.adapter_user_info_list_action_with_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterUserInfoListActionWithIconBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so the error path always reports the lookup that
        // failed: if item_icon is found but item_text is not, id already equals item_text when the
        // break runs.
        missingId: {
            id = R.id.item_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.item_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new AdapterUserInfoListActionWithIconBinding((LinearLayoutCompat) rootView, icon,
                    text);
        }
        // getResourceName turns the numeric ID into its readable resource name, so the message
        // shows the view's name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
