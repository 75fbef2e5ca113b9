/*
 * Captures the full argument list of a video player composable call and, when invoked as a
 * two-argument function with a Composer and an Integer, passes every captured value plus those two
 * straight to VideoPlayerKt.videoPlayerRestart and returns its result. The constructor only stores
 * values, and invoke does the work. Since the fields are final, each invoke repeats the same call
 * with the same captured values.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import np.com.geniussystems.android.stb.player_compose.player.config.DrmConfig;
import np.com.geniussystems.android.stb.player_compose.player.config.FilmStripConfig;
import np.com.geniussystems.android.stb.player_compose.player.config.MediaMetadataConfig;
import np.com.geniussystems.android.stb.player_compose.player.config.SubtitleConfig;
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel;

public final class VideoPlayerContent
    implements Function2 {

    public final String mediaUrl;
    public final VideoPlayerViewModel viewModel;
    public final DrmConfig drmConfig;
    public final SubtitleConfig subtitleConfig;
    public final MediaMetadataConfig metadataConfig;
    public final FilmStripConfig filmStripConfig;
    public final Function2 onBack;
    public final Function2 onError;
    public final Function2 onFullscreen;
    public final Function1 onPositionChange;
    public final PlayerAd playerAd;
    public final int initialPositionMs;
    public final int repeatMode;
    public final int scaleMode;

    /**
     * Stores each argument as given, with no checks, so nulls and any int values reach
     * videoPlayerRestart unchanged on every invoke.
     */
    public VideoPlayerContent(String mediaUrl,
            VideoPlayerViewModel viewModel,
            DrmConfig drmConfig,
            SubtitleConfig subtitleConfig,
            MediaMetadataConfig metadataConfig,
            FilmStripConfig filmStripConfig,
            Function2 onBack,
            Function2 onError,
            Function2 onFullscreen,
            Function1 onPositionChange,
            PlayerAd playerAd,
            int initialPositionMs,
            int repeatMode,
            int scaleMode) {
        this.mediaUrl = mediaUrl;
        this.viewModel = viewModel;
        this.drmConfig = drmConfig;
        this.subtitleConfig = subtitleConfig;
        this.metadataConfig = metadataConfig;
        this.filmStripConfig = filmStripConfig;
        this.onBack = onBack;
        this.onError = onError;
        this.onFullscreen = onFullscreen;
        this.onPositionChange = onPositionChange;
        this.playerAd = playerAd;
        this.initialPositionMs = initialPositionMs;
        this.repeatMode = repeatMode;
        this.scaleMode = scaleMode;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // The arguments must stay in the callee's parameter order. Three Function2 callbacks and
        // three ints share types, so a swap would still compile but route the wrong callback or
        // value. If p1 is not a Composer or p2 is not an Integer, the cast throws
        // ClassCastException.
        return VideoPlayerKt.videoPlayerRestart(mediaUrl, viewModel, drmConfig, subtitleConfig, metadataConfig, filmStripConfig, onBack, onError, onFullscreen, onPositionChange, playerAd, initialPositionMs, repeatMode, scaleMode, (Composer) p1, (Integer) p2);
    }
}
