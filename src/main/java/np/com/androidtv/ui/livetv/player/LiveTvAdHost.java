/*
 * Gives Media3 ad playback the view group to draw ads into, which it takes from the wrapped
 * LiveTVPlayer through that class's static getAdContainer accessor. Overlay info is left to the
 * interface's default.
 */
package np.com.androidtv.ui.livetv.player;

import android.view.ViewGroup;

import androidx.media3.common.AdViewProvider;

import java.util.List;

public final class LiveTvAdHost implements AdViewProvider {

    public final LiveTVPlayer player;

    public LiveTvAdHost(LiveTVPlayer liveTVPlayer) {
        this.player = liveTVPlayer;
    }

    @Override
    public final ViewGroup getAdViewGroup() {
        return LiveTVPlayer.getAdContainer(player);
    }

    @Override
    public List getAdOverlayInfos() {
        return AdViewProvider.super.getAdOverlayInfos();
    }
}
