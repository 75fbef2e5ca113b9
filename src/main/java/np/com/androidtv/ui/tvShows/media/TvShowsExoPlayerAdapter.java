package np.com.androidtv.ui.tvShows.media;

import J0.f_2;

import Ld.g_2;

import U0.D_2;
import U0.E_2;
import U0.K_2;
import U0.L_2;
import U0.N_2;
import U0.S_2;
import U0.o_2;
import U0.x_2;
import U0.z_2;

import W0.b_2;

import X0.O_2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.C_2;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.j_2;
import androidx.media3.exoplayer.source.s_2;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import e2.F_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import m1.y_2;

import np.com.androidtv.main.TVMainActivity;
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim;

import q1.A_2;

/**
 * Adapts an ExoPlayer instance to the glue base class. The state reported upward comes from three
 * flags: prepared, buffering and surfaceReady.
 */
public class TvShowsExoPlayerAdapter extends J0.e_2 implements E_2.d_2 {

    /**
     * Held weakly so the adapter does not keep the context alive. getContext() may return null
     * once it is collected.
     */
    WeakReference<Context> contextRef;
    ExoPlayer player;
    Uri mediaUri;
    f_2 videoView;
    s_2 mediaSource;
    /**
     * Reposts itself every getPollIntervalMs() until L(false) removes it. A listener must be set
     * before polling starts, because getListener() is dereferenced here.
     */
    final Runnable positionPoller = new Runnable() {
        @Override
        public void run() {
            q().c(TvShowsExoPlayerAdapter.this);

            q().a(TvShowsExoPlayerAdapter.this);
            getListener().onCurrentPositionChanged(TvShowsExoPlayerAdapter.this);

            mainHandler.postDelayed(this, getPollIntervalMs());
        }
    };
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the adapter must
     * be built on a looper thread.
     */
    final Handler mainHandler = new Handler();
    boolean buffering;
    /**
     * Becomes true only on the first ready state after a stop, and is cleared by stopPlayback().
     */
    boolean prepared = false;
    boolean surfaceReady;
    Uri subtitleUri = null;
    Uri audioUri = null;
    HashMap<String, String> requestHeaders = null;
    private y_2 audioTrackGroups;
    private y_2 textTrackGroups;
    private y_2 videoTrackGroups;
    /**
     * Keys are formatted track labels. A repeated label overwrites the earlier entry, and the maps
     * are never cleared between media.
     */
    private HashMap<String, Integer> textTrackIndices = new HashMap<>();
    private HashMap<String, Integer> audioTrackIndices = new HashMap<>();
    private HashMap<String, Integer> videoTrackIndices = new HashMap<>();
    private A_2.a_2 mappedTrackInfo;
    private q1.n_2 trackSelector;
    private q1.n_2.f_2 trackSelectionParameters;
    private q1.y_2.b_2 trackSelectionBuilder;
    private F_2 textFormatter;
    private PlayerEventListener listener = null;
    private g1.e_2 adsLoader;
    private int seekForwardIncrementMs;
    private int seekBackIncrementMs;

    public TvShowsExoPlayerAdapter(Context context, FrameLayout frameLayout) {
        contextRef = new WeakReference<>(context);

        trackSelectionBuilder = new q1.a_2.b_2();
        trackSelector = new q1.n_2(context, trackSelectionBuilder);
        trackSelectionParameters = new q1.n_2.f_2();
        textFormatter = new e2.f_2(context.getResources());
        trackSelector.k0(trackSelectionParameters);


        adsLoader = new g1.e_2.b_2(context)
                .e(3000)
                .c(new AdEvent.AdEventListener() {
                    // AdEvent.AdEventListener implementation
                    @Override
                    public void onAdEvent(AdEvent adEvent) {
                        if (adEvent.getType() == AdEvent.AdEventType.LOADED || adEvent.getType() == AdEvent.AdEventType.STARTED) {
                            // The listener must already be set when ads load, because it is
                            // dereferenced without a check.
                            listener.adsLoadedOrStarted();
                        } else if (adEvent.getType() == AdEvent.AdEventType.COMPLETED) {

                        } else if (adEvent.getType() == AdEvent.AdEventType.ALL_ADS_COMPLETED) {

                        }
                    }
                }).d(true).b(new AdErrorEvent.AdErrorListener() {
                    // AdErrorEvent.AdErrorListener implementation
                    @Override
                    public void onAdError(AdErrorEvent adErrorEvent) {
                    }
                }).a();
        // Every media item resolves to the same ads loader, and ad views go into the given frame
        // layout.
        j_2 mediaSourceFactory = new j_2(new Z0.j_2(context)).r(this::getAdsLoader).q(new AdViewContainer(frameLayout));
        player = new ExoPlayer.b_2(context).x(mediaSourceFactory).k();
        D_2 parameters = new D_2(1.0f);
        player.i(parameters);

        player.m0(this);
        adsLoader.m(player);
        seekForwardIncrementMs = 15 * 1000;
        seekBackIncrementMs = 5 * 1000;
    }

    public static ViewGroup asViewGroup(FrameLayout frameLayout) {
        return toViewGroup(frameLayout);
    }

    private PlayerEventListener getListener() {
        return listener;
    }

    private androidx.media3.exoplayer.source.ads.a_2 getAdsLoader(x_2.b_2 ignoredMediaItem) {
        return adsLoader;
    }

    private static ViewGroup toViewGroup(FrameLayout frameLayout) {
        return frameLayout;
    }

    /**
     * Fills audioTrackIndices from audioTrackGroups. It skips empty groups and labels equal to
     * "unknown" in any case, and maps each label to its group index.
     */
    private void indexTextTracks() {
        if (audioTrackGroups == null)
            return;
        for (int groupIndex = 0; groupIndex < audioTrackGroups.a; groupIndex++) {
            L_2 group = audioTrackGroups.b(groupIndex);
            if (group.a <= 0)
                continue;

            for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                String label = textFormatter.a(group.a(trackIndex));
                if (label.equalsIgnoreCase("unknown"))
                    continue;
                audioTrackIndices.put(label, groupIndex);
            }

        }


    }

    /**
     * Fills textTrackIndices from textTrackGroups, using the same skipping rules, and maps each
     * label to its group index.
     */
    private void indexAudioTracks() {
        if (textTrackGroups == null)
            return;
        for (int groupIndex = 0; groupIndex < textTrackGroups.a; groupIndex++) {
            L_2 group = textTrackGroups.b(groupIndex);
            if (group.a <= 0)
                continue;

            for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                String trackLabel = textFormatter.a(group.a(trackIndex));
                if (trackLabel.equalsIgnoreCase("unknown"))
                    continue;
                textTrackIndices.put(trackLabel, groupIndex);
            }

        }

        textTrackIndices.size();
    }

    /**
     * Unlike the other two indexers, it stores the track index within the group, so equal
     * positions in different groups map to the same number.
     */
    private void indexVideoTracks() {
        //Aggregating indices of all video tracks
        if (videoTrackGroups == null)
            return;
        for (int groupIndex = 0; groupIndex < videoTrackGroups.a; groupIndex++) {
            L_2 group = videoTrackGroups.b(groupIndex);
            if (group.a <= 0)
                continue;

            for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                String label = textFormatter.a(group.a(trackIndex));
                if (label.equalsIgnoreCase("unknown"))
                    continue;
                videoTrackIndices.put(label, trackIndex);
            }

        }

        videoTrackIndices.size();
    }

    private void startPlayback() {

        // Stopping first clears prepared, so the next ready state reruns track indexing and
        // surface setup.
        stopPlayer();
        if (mediaUri != null) {
            // The returned source is discarded. Only the non-token path hands the media item to
            // the player.
            buildMediaSource(mediaUri);
            player.a();
            updateLoadingState();

            q().g(this);
        }
    }

    @Override
    public boolean A() {

        // With no video view attached, being prepared is enough. With a view, its surface must
        // also exist.
        return prepared && (videoView == null || surfaceReady);
    }

    @Override
    public void D(J0.c_2 holder) {
        // Other holder types get no surface callback, so surfaceReady stays false for them.
        if (holder instanceof f_2) {
            videoView = (f_2) holder;
            videoView.a(new SurfaceCallback());
        }
    }

    @Override
    public void E() {

    }

    @Override
    public void F() {
        // Acts only while v() holds, so pausing an already paused or unprepared player does
        // nothing and logs nothing.
        if (v()) {
            if (TVMainActivity.Companion.getTrp() != null)
                TVMainActivity.Companion.getTrp().logPause();
            player.o(false);
            q().g(this);
        }
    }

    @Override
    public void G() {
        // Requires prepared, so calls made before the first ready state are dropped.
        if (prepared && !v()) {
            player.o(true);
            q().g(this);
            q().c(this);
            if (TVMainActivity.Companion.getTrp() != null)
                TVMainActivity.Companion.getTrp().logPlay();
        }
    }

    @Override
    public void I(long newPosition) {
        // Seeks are ignored before the first ready state.
        if (!prepared)
            return;
        // For example, moving from 60000 to 45000 gives -15000, which is logged as a backward
        // seek. A zero difference is also logged as backward.
        long diff = newPosition - player.I();

        if (TVMainActivity.Companion.getTrp() != null) {
            if (diff > 0)
                TVMainActivity.Companion.getTrp().logSeekForward(diff);
            else
                TVMainActivity.Companion.getTrp().logSeekBackward(diff);
        }
        player.A(newPosition);
    }

    @Override
    public void L(boolean running) {
        // The callback is removed first, so repeated L(true) calls never leave two pollers
        // running.
        mainHandler.removeCallbacks(positionPoller);
        if (!running) {
            return;
        }
        mainHandler.postDelayed(positionPoller, getPollIntervalMs());
    }

    void stopPlayback() {
        // The guard makes repeated stops report the change only once. updateLoadingState() then
        // reports loading, because prepared is false.
        if (prepared) {
            prepared = false;
            updateLoadingState();

            if (surfaceReady) {
                q().h(this);
            }
        }
    }

    public Context getContext() {
        return contextRef.get();
    }

    int getPollIntervalMs() {
        // 16 ms gives roughly 60 position updates per second.
        return 16;
    }

    void updateLoadingState() {
        boolean isLoading = buffering || !prepared;
        q().b(this, isLoading);
    }

    void updatePlaybackState() {
        int state = player.c();

        J0.e_2.a_2 c = q();
        c.g(this);
        // State 2 is buffering, following the state codes noted in onPlayerStateChanged.
        c.b(this, state == 2);

        if (state == 4) {
            c.f(this);
        }
    }

    /**
     * Takes one of three paths. A "token" query parameter gives a header-authorized progressive
     * source built from the URI alone, ignoring subtitles and separate audio. An "mp4" or
     * "videoplayback" extension gives a merged video and optional audio source. Anything else
     * gives an HLS source that carries the subtitle configuration.
     */
    public s_2 buildMediaSource(Uri uri) {
        String userAgent = O_2.v0(contextRef.get(), "TvShowsExoPlayerAdapter");
        Uri audioUri = this.audioUri;
        Uri subtitleUri = this.subtitleUri;
        x_2 mediaItem;
        Z0.j_2 dataSource = new Z0.j_2(contextRef.get(), O_2.v0(contextRef.get(), "mediaPlayerSample"), new r1.j_2.b_2(getContext()).a());
        if (subtitleUri != null) {
            x_2.b_2 configuration = new x_2.b_2.a_2(subtitleUri).c();
            mediaItem = new x_2.c_2().i(uri).b(configuration).a();
        } else
            mediaItem = new x_2.c_2().i(uri).a();
        // The raw token value is sent as the Authorization header.
        String token = uri.getQueryParameter("token");
        if (token != null) {
            Z0.k_2.b_2 httpDataSourceFactory = new Z0.k_2.b_2();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", token);
            httpDataSourceFactory.d(headers);
            return new C_2.b_2(httpDataSourceFactory).f(x_2.b(uri));
        }

        player.M(mediaItem);

        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null) {
            // Takes the text after the first dot. For example, "clip.mp4" gives "mp4" and
            // "a.b.mp4" gives "b.mp4". With no dot, indexOf gives -1, so the whole segment is
            // used; that is how "videoplayback" matches.
            String extension = lastPathSegment.substring(lastPathSegment.indexOf(".") + 1);

            switch (extension) {
                case "mp4":
                case "videoplayback":
                    s_2[] sources;
                    if (audioUri == null) {
                        sources = new s_2[1];
                    } else {
                        sources = new s_2[2];
                        // The separate audio track uses the data source built with the bandwidth
                        // meter. The video track below uses a plain one.
                        sources[1] = new C_2.b_2(dataSource).f(x_2.b(audioUri));

                    }

                    sources[0] = new C_2.b_2(new Z0.j_2(contextRef.get(), userAgent)).f(x_2.b(uri));
                    return new MergingMediaSource(sources);

            }
        }
        return new HlsMediaSource.Factory(dataSource).f(mediaItem);
    }

    public void destroy() {
        // The surface callback is detached before release, because after release player is null
        // and a late surface event would reach player.Q.
        if (videoView != null) {
            videoView.a(null);
            videoView = null;
        }
        stopPlayer();
        release();
    }

    public void stopPlayer() {
        stopPlayback();
        // Guarded because release() nulls the player, and stopPlayer() is also reached from
        // destroy().
        if (player != null)
            player.stop();
    }

    public void setAudioUri(Uri audioUri) {
        this.audioUri = audioUri;
    }

    /**
     * The subtitle URI is stored even when mediaUri is null and nothing starts. setAudioUri must
     * be called beforehand, because startPlayback reads audioUri.
     */
    public boolean setSources(Uri mediaUri, Uri subtitleUri) {
        this.subtitleUri = subtitleUri;
        if (mediaUri == null)
            return false;
        this.mediaUri = mediaUri;
        startPlayback();
        return true;
    }

    void onSurfaceChanged(SurfaceHolder surfaceHolder) {
        boolean surfaceWasReady = surfaceReady;
        surfaceReady = surfaceHolder != null;
        // Only ready/not-ready transitions are forwarded. A repeated create or destroy returns
        // here.
        if (surfaceWasReady == surfaceReady) {
            return;
        }

        player.Q(surfaceHolder);
        if (surfaceReady) {
            if (prepared) {
                q().h(this);
            }
        } else {
            if (prepared) {
                q().h(this);
            }
        }
    }

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        U0.F_2.b(this, i);
    }

    @Override
    public void onAvailableCommandsChanged(E_2.b_2 availableCommands) {
        U0.F_2.c(this, availableCommands);
    }

    @Override
    public void onCues(b_2 cues) {
        U0.F_2.d(this, cues);
    }

    @Override
    public void onCues(List list) {
        U0.F_2.e(this, list);
    }

    @Override
    public void onDeviceInfoChanged(o_2 deviceInfo) {
        U0.F_2.f(this, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
        U0.F_2.g(this, i, b);
    }

    @Override
    public void onEvents(E_2 player, E_2.c_2 events) {
        U0.F_2.h(this, player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
        U0.F_2.i(this, b);
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        U0.F_2.j(this, b);
    }

    @Override
    public void onLoadingChanged(boolean b) {

    }

    @Override
    public void onMediaItemTransition(x_2 mediaItem, int i) {
        U0.F_2.m(this, mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(z_2 mediaMetadata) {
        U0.F_2.n(this, mediaMetadata);
    }

    @Override
    public void onMetadata(U0.A_2 metadata) {
        U0.F_2.o(this, metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
        U0.F_2.p(this, b, i);
    }

    @Override
    public void onPlaybackParametersChanged(D_2 playbackParameters) {

    }

    @Override
    public void onPlaybackStateChanged(int state) {
        U0.F_2.r(this, state);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        U0.F_2.s(this, i);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (TVMainActivity.Companion.getTrp() != null)
            TVMainActivity.Companion.getTrp().logInterim(TrpInterim.Companion.create(true, error.errorCode, error.getMessage()), true, false);
        // Only HTTP response failures carry a status code. Any other cause fails the cast and
        // falls through to code 0 with a generic message.
        try {
            int errorCode = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode;
            String errorMessage = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseMessage;

            listener.onError(this, errorCode, errorMessage);
        } catch (Exception e) {
            listener.onError(this, 0, getContext().getString(g_2.i));
        }
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        U0.F_2.u(this, error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // Cleared on every callback and set again only for state 2, so buffering always reflects
        // the latest state.
        buffering = false;

        // 3: ready, 2: buffering, 4: ended
        if (playbackState == 3 && !prepared) {
            prepared = true;
            mappedTrackInfo = trackSelector.o();
            player.getDuration();
            if (mappedTrackInfo != null) {
                // Renderer indices 1, 2 and 0 are read as the audio, text and video groups.
                audioTrackGroups = mappedTrackInfo.f(1);
                textTrackGroups = mappedTrackInfo.f(2);
                videoTrackGroups = mappedTrackInfo.f(0);
                indexVideoTracks();
                indexTextTracks();
                indexAudioTracks();
            }
            // Same condition as A(), so the callback below fires only when A() would report true.
            if (videoView == null || surfaceReady) {
                q().h(this);
            }

        } else if (playbackState == 2) {
            buffering = true;
        } else if (playbackState == 4) {
            q().g(this);
            q().f(this);
        }

        // Loading state is pushed before playback state, which reads the player's state directly.
        updateLoadingState();
        updatePlaybackState();
    }

    @Override
    public void onPositionDiscontinuity(int i) {

    }

    @Override
    public void onPositionDiscontinuity(E_2.e_2 oldPosition, E_2.e_2 newPosition, int reason) {
        U0.F_2.y(this, oldPosition, newPosition, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        U0.F_2.z(this);
    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean b) {
        U0.F_2.E(this, b);
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i1) {
        U0.F_2.F(this, i, i1);
    }

    @Override
    public void onTimelineChanged(K_2 timeline, int reason) {
        U0.F_2.G(this, timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(N_2 parameters) {
        U0.F_2.H(this, parameters);
    }

    @Override
    public void onTracksChanged(U0.O_2 tracks) {

    }

    @Override
    public void onVideoSizeChanged(S_2 videoSize) {
        player.h(1);
        // A zero width or height is skipped. Otherwise the width is scaled by videoSize.d and
        // rounded; for example, 720 × 1.333 gives 960.
        if (videoSize.a != 0 && videoSize.b != 0) {
            int height = videoSize.b;
            int width = Math.round(videoSize.a * videoSize.d);
            q().i(this, width, height);
        }
    }

    @Override
    public void onVolumeChanged(float v) {
        U0.F_2.K(this, v);
    }

    @Override
    public long p() {
        // Returns 0 once release() has nulled the player.
        return player != null ? player.o0() : 0;
    }


    /**
     * surfaceReady is cleared directly so that a later surfaceCreated counts as a change.
     * Afterwards player is null: p() and v() check for that, while t() and u() rely on prepared
     * being false.
     */
    public void release() {
        stopPlayback();
        surfaceReady = false;
        if (player != null) {
            player.release();
            player = null;
        }
        mediaSource = null;
        trackSelector = null;
    }

    @Override
    public long t() {
        // Returns -1 until the first ready state.
        return prepared ? player.I() : -1;
    }

    @Override
    public long u() {
        return prepared ? player.getDuration() : -1;
    }

    @Override
    public boolean v() {
        // True only with a live player in state 3, w() true, and prepared set.
        return player != null && player.c() == 3 && player.w() && prepared;
    }

    interface PlayerEventListener {


        void onCurrentPositionChanged(J0.e_2 adapter);

        void onError(J0.e_2 adapter, int errorCode, String errorDescription);

        void adsLoadedOrStarted();

    }

    /**
     * Creation reports the holder and destruction reports null. Size changes are ignored.
     */
    class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            onSurfaceChanged(surfaceHolder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            onSurfaceChanged(null);
        }
    }
}
