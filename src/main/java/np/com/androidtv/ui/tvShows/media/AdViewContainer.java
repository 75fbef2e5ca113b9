/*
 * Hands Media3 ad playback a FrameLayout as the ad view group, upcast through the adapter's
 * helper, and leaves ad overlay info to the interface default.
 */
package np.com.androidtv.ui.tvShows.media;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.AdViewProvider;

import java.util.List;

public final class AdViewContainer implements AdViewProvider {

    public final FrameLayout frameLayout;


    public AdViewContainer(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    @Override
    public final ViewGroup getAdViewGroup() {
        return TvShowsExoPlayerAdapter.asViewGroup(frameLayout);
    }

    @Override
    public List getAdOverlayInfos() {
        return AdViewProvider.super.getAdOverlayInfos();
    }
}
