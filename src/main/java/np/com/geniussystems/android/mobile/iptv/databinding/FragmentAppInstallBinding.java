/*
 * Binds the fragment_app_install layout: a RelativeLayout root holding the TextView
 * app_install_text. Callers can use the one-argument inflate for a detached view or the
 * three-argument form to attach it to a parent; both end in bind. bind finds the TextView and
 * returns the binding, or throws a NullPointerException whose message gives the resource name of
 * the missing ID.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppInstallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView textView;

    private FragmentAppInstallBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root's layout attributes are not resolved
        // against any container until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppInstallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the RelativeLayout root that bind casts, not
        // the parent.
        View root = inflater.inflate(R.layout.fragment_app_install, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppInstallBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets the failed lookup break out with id still set, so the message can
        // name the missing view.
        missingId: {
            id = R.id.app_install_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; another root type throws ClassCastException.
            return new FragmentAppInstallBinding((RelativeLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
