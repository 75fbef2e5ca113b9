package np.com.androidtv.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import np.com.androidtv.main.TVMainActivity;

/**
 * Wraps a player for a leanback glue host. As a Runnable it reposts itself on the handler to push
 * periodic updates while visible.
 */
public final class PlayerWrapper extends PlayerAdapter implements Runnable {
    private final Player player;
    private final Context context;
    private final int updateIntervalMs;
    /**
     * Last value reported by isPrepared(). listener.onPreparedStateChanged fires only when the value changes.
     */
    private boolean lastReadyState;
    private boolean surfaceReady;
    private final Handler handler;
    private final PlayerWrapper.PlayerListener playerListener;
    private SurfaceHolderGlueHost pendingSource;

    public PlayerWrapper(Context context, Player player, int updateIntervalMs) {
        this.context = context;
        this.player = player;
        this.updateIntervalMs = updateIntervalMs;
        this.handler = Util.createHandlerForCurrentOrMainLooper();
        this.playerListener = new PlayerWrapper.PlayerListener(this);
    }

    private void notifyStateChanged(PlayerAdapter.Callback listener) {
        boolean isReady = this.isPrepared();
        if (this.lastReadyState != isReady) {
            this.lastReadyState = isReady;
            listener.onPreparedStateChanged(this);
        }

    }

    private static void detachSource(SurfaceHolderGlueHost source) {
        source.setSurfaceHolderCallback(null);
    }

    /**
     * True unless the player is in STATE_IDLE. Once onAttachedToHost has kept a source, it is also true only while a
     * surface is set.
     */
    public boolean isPrepared() {
        return this.player.getPlaybackState() != Player.STATE_IDLE && (this.pendingSource == null || this.surfaceReady);
    }

    /**
     * Only a SurfaceHolderGlueHost source is kept and given the listener. Any other source still gets the state
     * push and the player listener.
     */
    public void onAttachedToHost(PlaybackGlueHost source) {
        if (source instanceof SurfaceHolderGlueHost) {
            this.pendingSource = (SurfaceHolderGlueHost) source;
            this.pendingSource.setSurfaceHolderCallback(this.playerListener);
        }

        this.updateState();
        this.player.addListener(this.playerListener);
    }

    /**
     * Undoes onAttachedToHost. It removes the player listener, detaches the source by handing it null, and clears
     * surfaceReady before reporting state.
     */
    public void onDetachedFromHost() {
        this.player.removeListener(this.playerListener);
        if (this.pendingSource != null) {
            detachSource(this.pendingSource);
            this.pendingSource = null;
        }

        this.surfaceReady = false;
        PlayerAdapter.Callback listener = this.getCallback();
        listener.onBufferingStateChanged(this, false);
        listener.onPlayStateChanged(this);
        this.notifyStateChanged(listener);
    }

    public void pause() {
        if (this.player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            this.player.pause();
            this.getCallback().onPlayStateChanged(this);
        }

    }

    /**
     * From STATE_IDLE the player is prepared first, and from STATE_ENDED it seeks to the default position of
     * the current item. Both happen before the play/pause command check.
     */
    public void play() {
        if (this.player.getPlaybackState() == Player.STATE_IDLE) {
            this.player.prepare();
        } else if (this.player.getPlaybackState() == Player.STATE_ENDED) {
            this.player.seekToDefaultPosition(this.player.getCurrentMediaItemIndex());
        }

        if (this.player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            this.player.play();
            this.getCallback().onPlayStateChanged(this);
        }

    }

    public void seekTo(long positionMs) {
        long diff = positionMs - this.getPlayer().getCurrentPosition();

        // Tell the main activity which way the seek goes
        if (TVMainActivity.Companion.getTrp() != null) {
            // A zero diff takes the backward branch. For example, current 10000 and target 4000
            // give onSkip(-6000), so the value passed is negative.
            if (diff > 0) {
                TVMainActivity.Companion.getTrp().onSeek(diff);
            } else {
                TVMainActivity.Companion.getTrp().onSkip(diff);
            }
        }

        this.player.seekTo(this.player.getCurrentMediaItemIndex(), positionMs);
    }

    /**
     * Removing first keeps at most one pending run. Posting without it would stack loops and
     * multiply the update rate.
     */
    public void setProgressUpdatingEnabled(boolean visible) {
        this.handler.removeCallbacks(this);
        if (visible) {
            this.handler.post(this);
        }

    }

    public long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    /**
     * Reposts itself after updateIntervalMs until setProgressUpdatingEnabled(false) removes it. For example, 500 gives two
     * updates per second.
     */
    public void run() {
        PlayerAdapter.Callback listener = this.getCallback();
        listener.onCurrentPositionChanged(this);
        listener.onBufferedPositionChanged(this);
        this.handler.postDelayed(this, (long) this.updateIntervalMs);
    }

    /**
     * -1 while in STATE_IDLE.
     */
    public long getCurrentPosition() {
        return this.player.getPlaybackState() == Player.STATE_IDLE ? -1L : this.player.getCurrentPosition();
    }

    /**
     * The sentinel C.TIME_UNSET (Long.MIN_VALUE + 1) becomes -1, the same value getCurrentPosition() uses.
     */
    public long getDuration() {
        long duration = this.player.getDuration();
        return duration == C.TIME_UNSET ? -1L : duration;
    }

    /**
     * False in STATE_IDLE and STATE_ENDED, whatever getPlayWhenReady() returns.
     */
    public boolean isPlaying() {
        int playerState = this.player.getPlaybackState();
        return playerState != Player.STATE_IDLE && playerState != Player.STATE_ENDED && this.player.getPlayWhenReady();
    }

    public Player getPlayer() {
        return this.player;
    }

    /**
     * Pushes readiness first, then the play state. Buffering is true only in STATE_BUFFERING, and completion
     * is reported only in STATE_ENDED.
     */
    void updateState() {
        int playerState = this.player.getPlaybackState();
        PlayerAdapter.Callback listener = this.getCallback();
        this.notifyStateChanged(listener);
        listener.onPlayStateChanged(this);
        listener.onBufferingStateChanged(this, playerState == Player.STATE_BUFFERING);
        if (playerState == Player.STATE_ENDED) {
            listener.onPlayCompleted(this);
        }

    }

    /**
     * A null surface clears surfaceReady, which makes isPrepared() false while a source is kept.
     */
    void setSurface(Surface surface) {
        this.surfaceReady = surface != null;
        this.player.setVideoSurface(surface);
        this.notifyStateChanged(this.getCallback());
    }

    public void stopPlayer() {
        if (player != null) {
            this.player.stop();
        }
    }

    /**
     * Most callbacks forward to the listener defaults. Only the state, error, position, timeline, size and surface
     * callbacks do work here.
     */
    private final class PlayerListener implements Player.Listener, SurfaceHolder.Callback {
        PlayerWrapper owner;

        public PlayerListener(PlayerWrapper owner) {
            this.owner = owner;
        }

        public void onAudioSessionIdChanged(int audioSessionId) {
            Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
        }

        public void onAvailableCommandsChanged(Player.Commands commands) {
            Player.Listener.super.onAvailableCommandsChanged(commands);
        }

        public void onCues(CueGroup cueGroup) {
            Player.Listener.super.onCues(cueGroup);
        }

        public void onCues(List list) {
            Player.Listener.super.onCues(list);
        }

        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            Player.Listener.super.onDeviceInfoChanged(deviceInfo);
        }

        public void onDeviceVolumeChanged(int volume, boolean muted) {
            Player.Listener.super.onDeviceVolumeChanged(volume, muted);
        }

        public void onEvents(Player eventPlayer, Player.Events events) {
            Player.Listener.super.onEvents(eventPlayer, events);
        }

        public void onIsLoadingChanged(boolean isLoading) {
            Player.Listener.super.onIsLoadingChanged(isLoading);
        }

        public void onIsPlayingChanged(boolean isPlaying) {
            Player.Listener.super.onIsPlayingChanged(isPlaying);
        }

        public void onLoadingChanged(boolean isLoading) {
            Player.Listener.super.onLoadingChanged(isLoading);
        }

        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        }

        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
        }

        public void onMetadata(Metadata metadata) {
            Player.Listener.super.onMetadata(metadata);
        }

        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        }

        public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            Player.Listener.super.onPlaybackParametersChanged(parameters);
        }

        public void onPlaybackStateChanged(int playbackState) {
            PlayerWrapper.this.updateState();
        }

        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        }

        public void onPlayerError(PlaybackException playbackException) {
            PlayerAdapter.Callback listener = PlayerWrapper.this.getCallback();
            // The message is formatted from a string resource, with the error code and a fixed 0
            // as arguments.
            String errorMessage = PlayerWrapper.this.context.getString(
                    androidx.leanback.R.string.lb_media_player_error, Integer.valueOf(playbackException.errorCode), Integer.valueOf(0));
            listener.onError(PlayerWrapper.this, playbackException.errorCode, errorMessage);
        }

        public void onPlayerErrorChanged(PlaybackException playbackException) {
            Player.Listener.super.onPlayerErrorChanged(playbackException);
        }

        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
        }

        public void onPositionDiscontinuity(int reason) {
            Player.Listener.super.onPositionDiscontinuity(reason);
        }

        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Pushes the same position updates as run(), at once rather than at the next tick.
            PlayerAdapter.Callback listener = PlayerWrapper.this.getCallback();
            listener.onCurrentPositionChanged(PlayerWrapper.this);
            listener.onBufferedPositionChanged(PlayerWrapper.this);
        }

        public void onRenderedFirstFrame() {
            Player.Listener.super.onRenderedFirstFrame();
        }

        public void onRepeatModeChanged(int repeatMode) {
            Player.Listener.super.onRepeatModeChanged(repeatMode);
        }

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }

        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        public void onSurfaceSizeChanged(int width, int height) {
            Player.Listener.super.onSurfaceSizeChanged(width, height);
        }

        public void onTimelineChanged(Timeline timeline, int reason) {
            // The same updates as run(), preceded by the duration.
            PlayerAdapter.Callback listener = PlayerWrapper.this.getCallback();
            listener.onDurationChanged(PlayerWrapper.this);
            listener.onCurrentPositionChanged(PlayerWrapper.this);
            listener.onBufferedPositionChanged(PlayerWrapper.this);
        }

        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            Player.Listener.super.onTrackSelectionParametersChanged(parameters);
        }

        public void onTracksChanged(Tracks tracksInfo) {
            Player.Listener.super.onTracksChanged(tracksInfo);
        }

        /**
         * The player given to the constructor must be an ExoPlayer, because this method casts it.
         */
        public void onVideoSizeChanged(VideoSize videoSize) {
            ((ExoPlayer)this.owner.player).setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            // Sizes are reported only when width and height are both nonzero. For example, a width of 720
            // and a pixel ratio of 1.3333 give round(959.98) = 960, passed with the height unchanged.
            if (videoSize.width != 0 && videoSize.height != 0) {
                // Width is scaled by the pixel aspect ratio
                int scaledWidth = Math.round((float)videoSize.width * videoSize.pixelWidthHeightRatio);
                PlayerAdapter.Callback listener = PlayerWrapper.this.getCallback();
                listener.onVideoSizeChanged(this.owner, scaledWidth, videoSize.height);
            }
        }

        public void onVolumeChanged(float volume) {
            Player.Listener.super.onVolumeChanged(volume);
        }

        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Surface lifetime drives surfaceReady: set on create, cleared on destroy.
            PlayerWrapper.this.setSurface(surfaceHolder.getSurface());
        }

        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            PlayerWrapper.this.setSurface((Surface) null);
        }
    }
}
