package np.com.androidtv.utils;

import J0.f_2;

import U0.A_2;
import U0.D_2;
import U0.E_2;
import U0.F_2;
import U0.K_2;
import U0.N_2;
import U0.S_2;
import U0.o_2;
import U0.x_2;
import U0.z_2;

import X0.O_2;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import np.com.androidtv.main.TVMainActivity;

/**
 * Wraps a player for a J0.e_2 host. As a Runnable it reposts itself on the handler to push
 * periodic updates while visible.
 */
public final class PlayerWrapper extends J0.e_2 implements Runnable {
    private final E_2 player;
    private final Context context;
    private final int updateIntervalMs;
    /**
     * Last value reported by A(). listener.h fires only when the value changes.
     */
    private boolean lastReadyState;
    private boolean surfaceReady;
    private final Handler handler;
    private final PlayerWrapper.PlayerListener playerListener;
    private f_2 pendingSource;

    public PlayerWrapper(Context context, E_2 player, int updateIntervalMs) {
        this.context = context;
        this.player = player;
        this.updateIntervalMs = updateIntervalMs;
        this.handler = O_2.C();
        this.playerListener = new PlayerWrapper.PlayerListener(this);
    }

    private void notifyStateChanged(J0.e_2.a_2 listener) {
        boolean isReady = this.A();
        if (this.lastReadyState != isReady) {
            this.lastReadyState = isReady;
            listener.h(this);
        }

    }

    private static void detachSource(f_2 source) {
        source.a(null);
    }

    /**
     * True unless the player is in state 1. Once D has kept a source, it is also true only while a
     * surface is set.
     */
    public boolean A() {
        return this.player.c() != 1 && (this.pendingSource == null || this.surfaceReady);
    }

    /**
     * Only an f_2 source is kept and given the listener. Any other source still gets the state
     * push and the player listener.
     */
    public void D(J0.c_2 source) {
        if (source instanceof f_2) {
            this.pendingSource = (f_2) source;
            this.pendingSource.a(this.playerListener);
        }

        this.updateState();
        this.player.m0(this.playerListener);
    }

    /**
     * Undoes D. It removes the player listener, detaches the source by handing it null, and clears
     * surfaceReady before reporting state.
     */
    public void E() {
        this.player.L(this.playerListener);
        if (this.pendingSource != null) {
            detachSource(this.pendingSource);
            this.pendingSource = null;
        }

        this.surfaceReady = false;
        J0.e_2.a_2 listener = this.q();
        listener.b(this, false);
        listener.g(this);
        this.notifyStateChanged(listener);
    }

    public void F() {
        if (this.player.U(1)) {
            this.player.pause();
            this.q().g(this);
        }

    }

    /**
     * From state 1 the player gets a() first, and from state 4 it gets k0 with the current F().
     * Both happen before the U(1) check.
     */
    public void G() {
        if (this.player.c() == 1) {
            this.player.a();
        } else if (this.player.c() == 4) {
            this.player.k0(this.player.F());
        }

        if (this.player.U(1)) {
            this.player.f();
            this.q().g(this);
        }

    }

    public void I(long positionMs) {
        long diff = positionMs - this.getPlayer().I();

        // Tell the main activity which way the seek goes
        if (TVMainActivity.Companion.getTrp() != null) {
            // A zero diff takes the backward branch. For example, current 10000 and target 4000
            // give onSeekBackward(-6000), so the value passed is negative.
            if (diff > 0) {
                TVMainActivity.Companion.getTrp().onSeekForward(diff);
            } else {
                TVMainActivity.Companion.getTrp().onSeekBackward(diff);
            }
        }

        this.player.b0(this.player.F(), positionMs);
    }

    /**
     * Removing first keeps at most one pending run. Posting without it would stack loops and
     * multiply the update rate.
     */
    public void L(boolean visible) {
        this.handler.removeCallbacks(this);
        if (visible) {
            this.handler.post(this);
        }

    }

    public long p() {
        return this.player.o0();
    }

    /**
     * Reposts itself after updateIntervalMs until L(false) removes it. For example, 500 gives two
     * updates per second.
     */
    public void run() {
        J0.e_2.a_2 listener = this.q();
        listener.c(this);
        listener.a(this);
        this.handler.postDelayed(this, (long) this.updateIntervalMs);
    }

    /**
     * -1 while in state 1.
     */
    public long t() {
        return this.player.c() == 1 ? -1L : this.player.I();
    }

    /**
     * The sentinel -9223372036854775807 (Long.MIN_VALUE + 1) becomes -1, the same value t() uses.
     */
    public long u() {
        long duration = this.player.getDuration();
        return duration == -9223372036854775807L ? -1L : duration;
    }

    /**
     * False in states 1 and 4, whatever w() returns.
     */
    public boolean v() {
        int playerState = this.player.c();
        return playerState != 1 && playerState != 4 && this.player.w();
    }

    public E_2 getPlayer() {
        return this.player;
    }

    /**
     * Pushes readiness first, then g. b gets true only in state 2, and f is called only in state
     * 4.
     */
    void updateState() {
        int playerState = this.player.c();
        J0.e_2.a_2 listener = this.q();
        this.notifyStateChanged(listener);
        listener.g(this);
        listener.b(this, playerState == 2);
        if (playerState == 4) {
            listener.f(this);
        }

    }

    /**
     * A null surface clears surfaceReady, which makes A() false while a source is kept.
     */
    void setSurface(Surface surface) {
        this.surfaceReady = surface != null;
        this.player.K(surface);
        this.notifyStateChanged(this.q());
    }

    public void stopPlayer() {
        if (player != null) {
            this.player.stop();
        }
    }

    /**
     * Most callbacks forward to F_2. Only the state, error, position, timeline, size and surface
     * callbacks do work here.
     */
    private final class PlayerListener implements E_2.d_2, SurfaceHolder.Callback {
        PlayerWrapper owner;

        public PlayerListener(PlayerWrapper owner) {
            this.owner = owner;
        }

        public void onAudioSessionIdChanged(int i) {
            F_2.b(this, i);
        }

        public void onAvailableCommandsChanged(E_2.b_2 commands) {
            F_2.c(this, commands);
        }

        public void onCues(W0.b_2 cueGroup) {
            F_2.d(this, cueGroup);
        }

        public void onCues(List list) {
            F_2.e(this, list);
        }

        public void onDeviceInfoChanged(o_2 deviceInfo) {
            F_2.f(this, deviceInfo);
        }

        public void onDeviceVolumeChanged(int i, boolean b) {
            F_2.g(this, i, b);
        }

        public void onEvents(E_2 eventPlayer, E_2.c_2 events) {
            F_2.h(this, eventPlayer, events);
        }

        public void onIsLoadingChanged(boolean b) {
            F_2.i(this, b);
        }

        public void onIsPlayingChanged(boolean b) {
            F_2.j(this, b);
        }

        public void onLoadingChanged(boolean b) {
            F_2.k(this, b);
        }

        public void onMediaItemTransition(x_2 mediaItem, int i) {
            F_2.m(this, mediaItem, i);
        }

        public void onMediaMetadataChanged(z_2 mediaMetadata) {
            F_2.n(this, mediaMetadata);
        }

        public void onMetadata(A_2 metadata) {
            F_2.o(this, metadata);
        }

        public void onPlayWhenReadyChanged(boolean b, int i) {
            F_2.p(this, b, i);
        }

        public void onPlaybackParametersChanged(D_2 parameters) {
            F_2.q(this, parameters);
        }

        public void onPlaybackStateChanged(int i) {
            PlayerWrapper.this.updateState();
        }

        public void onPlaybackSuppressionReasonChanged(int i) {
            F_2.s(this, i);
        }

        public void onPlayerError(PlaybackException playbackException) {
            J0.e_2.a_2 listener = PlayerWrapper.this.q();
            // The message is formatted from a string resource, with the error code and a fixed 0
            // as arguments.
            String errorMessage = PlayerWrapper.this.context.getString(
                    G0.k_2.e, Integer.valueOf(playbackException.errorCode), Integer.valueOf(0));
            listener.e(PlayerWrapper.this, playbackException.errorCode, errorMessage);
        }

        public void onPlayerErrorChanged(PlaybackException playbackException) {
            F_2.u(this, playbackException);
        }

        public void onPlayerStateChanged(boolean b, int i) {
            F_2.v(this, b, i);
        }

        public void onPositionDiscontinuity(int i) {
            F_2.x(this, i);
        }

        public void onPositionDiscontinuity(E_2.e_2 oldPosition, E_2.e_2 newPosition, int i) {
            // Pushes the same c and a updates as run(), at once rather than at the next tick.
            J0.e_2.a_2 listener = PlayerWrapper.this.q();
            listener.c(PlayerWrapper.this);
            listener.a(PlayerWrapper.this);
        }

        public void onRenderedFirstFrame() {
            F_2.z(this);
        }

        public void onRepeatModeChanged(int i) {
            F_2.A(this, i);
        }

        public void onShuffleModeEnabledChanged(boolean b) {
            F_2.D(this, b);
        }

        public void onSkipSilenceEnabledChanged(boolean b) {
            F_2.E(this, b);
        }

        public void onSurfaceSizeChanged(int i, int i1) {
            F_2.F(this, i, i1);
        }

        public void onTimelineChanged(K_2 timeline, int i) {
            // The same updates as run(), preceded by d.
            J0.e_2.a_2 listener = PlayerWrapper.this.q();
            listener.d(PlayerWrapper.this);
            listener.c(PlayerWrapper.this);
            listener.a(PlayerWrapper.this);
        }

        public void onTrackSelectionParametersChanged(N_2 parameters) {
            F_2.H(this, parameters);
        }

        public void onTracksChanged(U0.O_2 tracksInfo) {
            F_2.I(this, tracksInfo);
        }

        /**
         * The player given to the constructor must be an ExoPlayer, because this method casts it.
         */
        public void onVideoSizeChanged(S_2 videoSize) {
            ((ExoPlayer)this.owner.player).h(1);
            // Sizes are reported only when a and b are both nonzero. For example, a = 720 and d =
            // 1.3333 give round(959.98) = 960, passed with b unchanged.
            if (videoSize.a != 0 && videoSize.b != 0) {
                // Width is scaled by the pixel aspect ratio
                int scaledWidth = Math.round((float)videoSize.a * videoSize.d);
                J0.e_2.a_2 listener = PlayerWrapper.this.q();
                listener.i(this.owner, scaledWidth, videoSize.b);
            }
        }

        public void onVolumeChanged(float v) {
            F_2.K(this, v);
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
