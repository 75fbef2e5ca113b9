/*
 * Binds the fragment_more_episodes layout, a LinearLayout root holding two BrowseFrameLayouts, an
 * episodes LinearLayout, a ProgressBar, a RelativeLayout, two plain Views, five TextViews and a
 * FrameLayout. Callers use the one-argument inflate for a detached view or the three-argument form
 * to attach to a parent; both end in bind. bind performs twelve ID lookups in a fixed order and
 * stops at the first miss, throwing a NullPointerException that names that ID, so a returned
 * binding always has every field filled. One field, secondLayout, is not looked up at all but is
 * the root itself.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMoreEpisodesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Both BrowseFrameLayout fields come from separate IDs, first_browse_frame and
     * second_browse_frame, checked in that order.
     */
    @NonNull
    public final BrowseFrameLayout firstFrame;
    @NonNull
    public final BrowseFrameLayout secondFrame;
    @NonNull
    public final LinearLayout layout;
    /**
     * secondLayout always refers to the same object as rootView, since bind fills it by casting
     * the root.
     */
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * firstView and secondView are typed as plain View, so callers needing a narrower type must
     * cast them.
     */
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * fourthTextView is backed by main_text, not by a numbered text ID as the other TextViews are.
     */
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;

    /**
     * The parameter order must match the argument order in bind exactly; several parameters share
     * a type, so a swap would compile but attach the wrong views.
     */
    private FragmentMoreEpisodesBinding(@NonNull LinearLayout rootView,
            @NonNull BrowseFrameLayout firstFrame, @NonNull BrowseFrameLayout secondFrame,
            @NonNull LinearLayout layout, @NonNull LinearLayout secondLayout,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout,
            @NonNull View firstView, @NonNull View secondView, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull FrameLayout frameLayout, @NonNull TextView fourthTextView,
            @NonNull TextView fifthTextView) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.layout = layout;
        this.secondLayout = secondLayout;
        this.progressBar = progressBar;
        this.relativeLayout = relativeLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.frameLayout = frameLayout;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root's layout attributes are not resolved
        // against any container until the caller adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreEpisodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the LinearLayout root that bind casts, not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_more_episodes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreEpisodesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and id is set before each one, so the message names the first
        // failure: with both browse frames present but episodes_layout missing, the throw names
        // episodes_layout and the remaining nine lookups never run.
        missingId: {
            id = R.id.first_browse_frame;
            BrowseFrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.second_browse_frame;
            BrowseFrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.episodes_layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            // This cast happens after three successful lookups, so a non-LinearLayout root throws
            // ClassCastException here only when those children exist; otherwise the missing-ID
            // error comes first.
            LinearLayout secondLayout = (LinearLayout) rootView;

            id = R.id.episodes_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.episodes_relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // first_view and second_view are fetched as plain View, so findChildViewById accepts
            // any view type under these IDs.
            id = R.id.first_view;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.second_view;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.text_frame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // main_text fills fourthTextView, placed between text_frame and fifth_text in the
            // lookup order.
            id = R.id.main_text;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.fifth_text;
            TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as secondLayout, followed by the children
            // in constructor order.
            return new FragmentMoreEpisodesBinding((LinearLayout) rootView, firstFrame, secondFrame,
                    layout, secondLayout, progressBar, relativeLayout, firstView, secondView,
                    firstTextView, secondTextView, thirdTextView, frameLayout, fourthTextView,
                    fifthTextView);
        }
        // getResourceName turns the numeric ID into its resource name so the message identifies
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
