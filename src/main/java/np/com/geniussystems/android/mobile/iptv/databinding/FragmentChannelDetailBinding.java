/*
 * Binds the fragment_channel_detail layout: a LinearLayout root containing a content_layout
 * LinearLayout, a channel_recycler_view RecyclerView and a main_text TextView. inflate always
 * builds the view detached, adds it to the parent only when asked, then calls bind. bind looks up
 * the three children in that order and returns a binding only when every one is present; the first
 * missing ID is turned into its resource name and thrown in a NullPointerException, so later
 * lookups never run after a failure.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChannelDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    private FragmentChannelDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root; attachment to the parent happens
        // separately below.
        View root = inflater.inflate(R.layout.fragment_channel_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChannelDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so the error path reports the one that failed: if
        // content_layout and channel_recycler_view exist but main_text does not, the message names
        // main_text.
        missingId: {
            id = R.id.content_layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.channel_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.main_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new FragmentChannelDetailBinding((LinearLayout) rootView, layout, recyclerView,
                    textView);
        }
        // getResourceName gives the ID's readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
