/*
 * Binds the fragment_customize_channel layout: a LinearLayout root with a content_layout
 * LinearLayout, a progress_bar ProgressBar and a customize_recycler_view RecyclerView. inflate
 * always builds the view detached, adds it to the parent only when asked, and passes it to bind.
 * bind fills the fields in order, and secondLayout is not a looked-up child but the root itself,
 * so rootView and secondLayout hold the same object. A missing child ends bind with a
 * NullPointerException naming the first ID not found.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomizeChannelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentCustomizeChannelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout secondLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layout = layout;
        this.progressBar = progressBar;
        this.secondLayout = secondLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomizeChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the LinearLayout root that bind casts
        // twice.
        View root = inflater.inflate(R.layout.fragment_customize_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomizeChannelBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path with id holding the
        // missing ID.
        missingId: {
            id = R.id.content_layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // This cast runs only after content_layout and progress_bar are found, so a wrong root
            // type shows up as ClassCastException here only when those two children exist.
            LinearLayout secondLayout = (LinearLayout) rootView;

            // If customize_recycler_view is missing, id has moved on from progress_bar, so the
            // message names the recycler view and not an earlier child.
            id = R.id.customize_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The same root is passed as both rootView and secondLayout.
            return new FragmentCustomizeChannelBinding((LinearLayout) rootView, layout, progressBar,
                    secondLayout, recyclerView);
        }
        // getResourceName converts the numeric ID into its resource name so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
