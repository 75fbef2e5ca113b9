package np.com.androidtv.ui.livetv.player;

import android.view.ViewGroup;

import java.util.List;

public final class LiveTvAdHost implements U0.d_2 {

    public final LiveTVPlayer player;

    public LiveTvAdHost(LiveTVPlayer liveTVPlayer) {
        this.player = liveTVPlayer;
    }

    @Override
    public final ViewGroup getAdViewGroup() {
        // The container is looked up through the player on every call, not stored in this object.
        return LiveTVPlayer.getAdContainer(player);
    }

    @Override
    public List getAdOverlayInfos() {
        return U0.c_2.a(this);
    }
}
