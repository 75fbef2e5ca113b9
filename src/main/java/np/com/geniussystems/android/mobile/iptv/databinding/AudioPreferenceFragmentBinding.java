/*
 * Binds the audio_preference_fragment layout, whose root is a CardView that holds a RecyclerView
 * with the ID audio_recycler_view. inflate always builds the view detached, adds it to the parent
 * only when asked, and passes it to bind. bind exposes the root twice, as the private rootView and
 * the public cardView, and throws a NullPointerException naming audio_recycler_view when that
 * child is missing.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioPreferenceFragmentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RecyclerView recyclerView;

    private AudioPreferenceFragmentBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioPreferenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the CardView root itself, not the parent.
        View root = inflater.inflate(R.layout.audio_preference_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioPreferenceFragmentBinding bind(@NonNull View rootView) {
        // cardView is the root itself rather than a child, so rootView and cardView point to the
        // same object; this cast runs before any lookup, so a non-CardView root fails with
        // ClassCastException before the ID check.
        CardView cardView = (CardView) rootView;

        int id;
        // The labeled block sends a failed lookup straight to the error path, with id still
        // holding the missing ID.
        missingId: {
            id = R.id.audio_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new AudioPreferenceFragmentBinding((CardView) rootView, cardView, recyclerView);
        }
        // getResourceName turns the numeric ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
