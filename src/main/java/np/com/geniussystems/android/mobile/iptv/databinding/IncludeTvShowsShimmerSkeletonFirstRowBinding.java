/*
 * Implements ViewBinding with a single LinearLayout root field returned by getRoot; its empty
 * constructor leaves that field unassigned.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludeTvShowsShimmerSkeletonFirstRowBinding implements ViewBinding {

    private LinearLayout rootView;

    public IncludeTvShowsShimmerSkeletonFirstRowBinding() {

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
