/*
 * Adapts an ExoPlayer with IMA ad insertion to the Leanback PlayerAdapter contract, so a transport
 * glue drives playback and receives state through getCallback(). setSources stores the URIs and
 * starts playback: the old state is stopped, a source is built from the URI, the player is
 * prepared and loading is reported. Player state callbacks then set prepared on the first ready
 * state, index the mapped tracks and tell the glue. Readiness also waits for the host surface
 * reported by SurfaceCallback. While progress updating is on, mainHandler polls positions, and an
 * owner-set PlayerEventListener receives position, error, ad and track events.
 */
package np.com.androidtv.ui.tvShows.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.TrackNameProvider;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import np.com.androidtv.main.TVMainActivity;
import np.com.geniussystems.android.mobile.iptv.R;
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim;

public class TvShowsExoPlayerAdapter extends PlayerAdapter implements Player.Listener {

    /**
     * Held weakly, so getContext() can return null once the context is gone; buildMediaSource and
     * the error fallback in onPlayerError read it through this reference.
     */
    WeakReference<Context> contextRef;
    ExoPlayer player;
    Uri mediaUri;
    SurfaceHolderGlueHost videoView;
    MediaSource mediaSource;
    /**
     * Reposts itself every getPollIntervalMs() until setProgressUpdatingEnabled(false) removes it. A listener must be set
     * before polling starts, because getListener() is dereferenced here.
     */
    final Runnable positionPoller = new Runnable() {
        @Override
        public void run() {
            getCallback().onCurrentPositionChanged(TvShowsExoPlayerAdapter.this);

            getCallback().onBufferedPositionChanged(TvShowsExoPlayerAdapter.this);
            getListener().onCurrentPositionChanged(TvShowsExoPlayerAdapter.this);

            mainHandler.postDelayed(this, getPollIntervalMs());
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread constructing the adapter, so
     * positionPoller runs there.
     */
    final Handler mainHandler = new Handler();
    boolean buffering;
    /**
     * Set on the first STATE_READY after a start and cleared by stopPlayback; play, seekTo and the
     * position getters act only while it is true.
     */
    boolean prepared = false;
    /**
     * True between surfaceCreated and surfaceDestroyed on the host surface; release also clears
     * it.
     */
    boolean surfaceReady;
    /**
     * Stored by setSources even when it returns false; buildMediaSource uses it as the ads tag URI
     * of the media item.
     */
    Uri subtitleUri = null;
    Uri audioUri = null;
    HashMap<String, String> requestHeaders = null;
    private TrackGroupArray audioTrackGroups;
    private TrackGroupArray textTrackGroups;
    private TrackGroupArray videoTrackGroups;
    /**
     * These label-to-index maps are only ever added to, so labels from an earlier item stay, and a
     * label seen twice keeps the last index written.
     */
    private HashMap<String, Integer> textTrackIndices = new HashMap<>();
    private HashMap<String, Integer> audioTrackIndices = new HashMap<>();
    private HashMap<String, Integer> videoTrackIndices = new HashMap<>();
    private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.ParametersBuilder trackSelectionParameters;
    private ExoTrackSelection.Factory trackSelectionBuilder;
    private TrackNameProvider textFormatter;
    /**
     * Must be set through setListener before ads load, an error arrives or polling starts, because
     * those paths call it directly; onTracksChanged alone allows null.
     */
    private PlayerEventListener listener = null;
    private ImaAdsLoader adsLoader;
    private int seekForwardIncrementMs;
    private int seekBackIncrementMs;

    /**
     * The player is built with a factory that hands out adsLoader, and adsLoader.setPlayer can run
     * only once that player exists, so the steps below keep this order.
     */
    public TvShowsExoPlayerAdapter(Context context, FrameLayout frameLayout) {
        contextRef = new WeakReference<>(context);

        trackSelectionBuilder = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, trackSelectionBuilder);
        trackSelectionParameters = new DefaultTrackSelector.ParametersBuilder();
        textFormatter = new DefaultTrackNameProvider(context.getResources());
        trackSelector.setParameters(trackSelectionParameters);


        // The ads loader waits 3000 ms for a VAST response; LOADED and STARTED events reach
        // listener.adsLoadedOrStarted(), and completion and error events are ignored.
        adsLoader = new ImaAdsLoader.Builder(context)
                .setVastLoadTimeoutMs(3000)
                .setAdEventListener(new AdEvent.AdEventListener() {
                    // AdEvent.AdEventListener implementation
                    @Override
                    public void onAdEvent(AdEvent adEvent) {
                        if (adEvent.getType() == AdEvent.AdEventType.LOADED || adEvent.getType() == AdEvent.AdEventType.STARTED) {
                            listener.adsLoadedOrStarted();
                        } else if (adEvent.getType() == AdEvent.AdEventType.COMPLETED) {

                        } else if (adEvent.getType() == AdEvent.AdEventType.ALL_ADS_COMPLETED) {

                        }
                    }
                }).setFocusSkipButtonWhenAvailable(true).setAdErrorListener(new AdErrorEvent.AdErrorListener() {
                    // AdErrorEvent.AdErrorListener implementation
                    @Override
                    public void onAdError(AdErrorEvent adErrorEvent) {
                    }
                }).build();
        // Every ads configuration gets the one shared adsLoader via getAdsLoader, and ads render
        // into frameLayout through AdViewContainer.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(new DefaultDataSourceFactory(context)).setAdsLoaderProvider(this::getAdsLoader).setAdViewProvider(new AdViewContainer(frameLayout));
        player = new ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).setTrackSelector(trackSelector).build();
        PlaybackParameters parameters = new PlaybackParameters(1.0f);
        player.setPlaybackParameters(parameters);

        // Registered before any media is set, so onPlayerStateChanged sees the first STATE_READY.
        player.addListener(this);
        adsLoader.setPlayer(player);
        seekForwardIncrementMs = 15 * 1000;
        seekBackIncrementMs = 5 * 1000;
    }

    /**
     * Exposes the private upcast so AdViewContainer can return its FrameLayout as the ad view
     * group.
     */
    public static ViewGroup asViewGroup(FrameLayout frameLayout) {
        return toViewGroup(frameLayout);
    }

    private PlayerEventListener getListener() {
        return listener;
    }

    /**
     * Ignores the configuration and returns the same loader for every item.
     */
    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration ignoredMediaItem) {
        return adsLoader;
    }

    private static ViewGroup toViewGroup(FrameLayout frameLayout) {
        return frameLayout;
    }

    /**
     * Walks audioTrackGroups and maps each track's display label to its group index in
     * audioTrackIndices, skipping empty groups and labels equal to unknown in any case. For
     * example, a label found in groups 0 and 2 ends up mapped to 2.
     */
    private void indexTextTracks() {
        if (audioTrackGroups == null)
            return;
        for (int groupIndex = 0; groupIndex < audioTrackGroups.length; groupIndex++) {
            TrackGroup group = audioTrackGroups.get(groupIndex);
            if (group.length <= 0)
                continue;

            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                String label = textFormatter.getTrackName(group.getFormat(trackIndex));
                if (label.equalsIgnoreCase("unknown"))
                    continue;
                audioTrackIndices.put(label, groupIndex);
            }

        }


    }

    /**
     * Same walk over textTrackGroups, filling textTrackIndices with label to group index; a null
     * group array leaves the map untouched.
     */
    private void indexAudioTracks() {
        if (textTrackGroups == null)
            return;
        for (int groupIndex = 0; groupIndex < textTrackGroups.length; groupIndex++) {
            TrackGroup group = textTrackGroups.get(groupIndex);
            if (group.length <= 0)
                continue;

            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                String trackLabel = textFormatter.getTrackName(group.getFormat(trackIndex));
                if (trackLabel.equalsIgnoreCase("unknown"))
                    continue;
                textTrackIndices.put(trackLabel, groupIndex);
            }

        }

        textTrackIndices.size();
    }

    /**
     * Unlike the other two walks, this stores the track's index within its group, not the group
     * index; for example, the third track of group 1 is stored as 2.
     */
    private void indexVideoTracks() {
        //Aggregating indices of all video tracks
        if (videoTrackGroups == null)
            return;
        for (int groupIndex = 0; groupIndex < videoTrackGroups.length; groupIndex++) {
            TrackGroup group = videoTrackGroups.get(groupIndex);
            if (group.length <= 0)
                continue;

            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                String label = textFormatter.getTrackName(group.getFormat(trackIndex));
                if (label.equalsIgnoreCase("unknown"))
                    continue;
                videoTrackIndices.put(label, trackIndex);
            }

        }

        videoTrackIndices.size();
    }

    /**
     * stopPlayer runs first so prepared is false before the new source is built; a leftover true
     * flag would skip the STATE_READY handling that indexes tracks and reports preparation.
     */
    private void startPlayback() {

        stopPlayer();
        if (mediaUri != null) {
            // The HLS path has already handed its media item, with the ads configuration, to the
            // player. Any other returned source is set on the player here.
            MediaSource source = buildMediaSource(mediaUri);
            if (!(source instanceof HlsMediaSource))
                player.setMediaSource(source);
            player.prepare();
            // prepared is false here, so this reports loading as true until the player reaches
            // STATE_READY.
            updateLoadingState();

            getCallback().onPlayStateChanged(this);
        }
    }

    /**
     * With no surface host attached, videoView is null and readiness depends on prepared alone.
     */
    @Override
    public boolean isPrepared() {

        return prepared && (videoView == null || surfaceReady);
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost holder) {
        // Only a SurfaceHolderGlueHost gets the surface callback; for other hosts videoView stays
        // null.
        if (holder instanceof SurfaceHolderGlueHost) {
            videoView = (SurfaceHolderGlueHost) holder;
            videoView.setSurfaceHolderCallback(new SurfaceCallback());
        }
    }

    @Override
    public void onDetachedFromHost() {

    }

    @Override
    public void pause() {
        // Acts only while isPlaying() holds, so pausing an already paused or unprepared player does
        // nothing and logs nothing.
        if (isPlaying()) {
            // The object from TVMainActivity.Companion.getTrp() is informed only when present;
            // playback control does not depend on it.
            if (TVMainActivity.Companion.getTrp() != null)
                TVMainActivity.Companion.getTrp().onPause();
            player.setPlayWhenReady(false);
            getCallback().onPlayStateChanged(this);
        }
    }

    @Override
    public void play() {
        // Requires a prepared player that is not already playing, so repeated play() calls report
        // state once.
        if (prepared && !isPlaying()) {
            player.setPlayWhenReady(true);
            getCallback().onPlayStateChanged(this);
            getCallback().onCurrentPositionChanged(this);
            if (TVMainActivity.Companion.getTrp() != null)
                TVMainActivity.Companion.getTrp().onResume();
        }
    }

    @Override
    public void seekTo(long newPosition) {
        if (!prepared)
            return;
        // The sign of the jump picks the report: from 10000 to 25000 the diff is 15000 and goes to
        // onSeek; to 4000 it is -6000 and goes to onSkip, as does a zero diff.
        long diff = newPosition - player.getCurrentPosition();

        if (TVMainActivity.Companion.getTrp() != null) {
            if (diff > 0)
                TVMainActivity.Companion.getTrp().onSeek(diff);
            else
                TVMainActivity.Companion.getTrp().onSkip(diff);
        }
        player.seekTo(newPosition);
    }

    @Override
    public void setProgressUpdatingEnabled(boolean running) {
        // The callback is removed first, so repeated setProgressUpdatingEnabled(true) calls never leave two pollers
        // running.
        mainHandler.removeCallbacks(positionPoller);
        if (!running) {
            return;
        }
        mainHandler.postDelayed(positionPoller, getPollIntervalMs());
    }

    /**
     * Acts only when prepared: clears it, reports loading, and reports a prepared-state change
     * only if the surface was ready, matching when isPrepared() had reported true.
     */
    void stopPlayback() {
        if (prepared) {
            prepared = false;
            updateLoadingState();

            if (surfaceReady) {
                getCallback().onPreparedStateChanged(this);
            }
        }
    }

    public Context getContext() {
        return contextRef.get();
    }

    int getPollIntervalMs() {
        // 16 ms, about 60 position updates a second while progress updating is on.
        return 16;
    }

    void updateLoadingState() {
        // Loading while buffering or not yet prepared; for example, prepared and not buffering
        // gives false.
        boolean isLoading = buffering || !prepared;
        getCallback().onBufferingStateChanged(this, isLoading);
    }

    void updatePlaybackState() {
        // Reads the live player state, so buffering is reported as true only for STATE_BUFFERING
        // and completion only for STATE_ENDED.
        int state = player.getPlaybackState();

        PlayerAdapter.Callback c = getCallback();
        c.onPlayStateChanged(this);
        c.onBufferingStateChanged(this, state == Player.STATE_BUFFERING);

        if (state == Player.STATE_ENDED) {
            c.onPlayCompleted(this);
        }
    }

    /**
     * Returns the source for uri and, on every path except the token one, first sets the media
     * item on the player, which is all the HLS path needs, as startPlayback relies on.
     */
    public MediaSource buildMediaSource(Uri uri) {
        String userAgent = Util.getUserAgent(contextRef.get(), "TvShowsExoPlayerAdapter");
        Uri audioUri = this.audioUri;
        Uri subtitleUri = this.subtitleUri;
        MediaItem mediaItem;
        DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(contextRef.get(), Util.getUserAgent(contextRef.get(), "mediaPlayerSample"), new DefaultBandwidthMeter.Builder(getContext()).build());
        // A non-null subtitleUri becomes the ads tag URI of the item, so the player's media source
        // factory attaches adsLoader to it.
        if (subtitleUri != null) {
            MediaItem.AdsConfiguration configuration = new MediaItem.AdsConfiguration.Builder(subtitleUri).build();
            mediaItem = new MediaItem.Builder().setUri(uri).setAdsConfiguration(configuration).build();
        } else
            mediaItem = new MediaItem.Builder().setUri(uri).build();
        // A token query parameter is sent as the Authorization header on a plain progressive
        // source; this path returns before setMediaItem, so startPlayback sets this source
        // instead.
        String token = uri.getQueryParameter("token");
        if (token != null) {
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", token);
            httpDataSourceFactory.setDefaultRequestProperties(headers);
            return new ProgressiveMediaSource.Factory(httpDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }

        player.setMediaItem(mediaItem);

        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null) {
            // The extension is the text after the first dot: movie.mp4 gives mp4, a segment with
            // no dot gives the whole segment (indexOf -1 plus 1 is 0), and a.b.mp4 gives b.mp4,
            // which falls through to HLS.
            String extension = lastPathSegment.substring(lastPathSegment.indexOf(".") + 1);

            switch (extension) {
                case "mp4":
                case "videoplayback":
                    MediaSource[] sources;
                    // One slot for the video, plus a second progressive source for audioUri when
                    // set, merged so both play together.
                    if (audioUri == null) {
                        sources = new MediaSource[1];
                    } else {
                        sources = new MediaSource[2];
                        sources[1] = new ProgressiveMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(audioUri));

                    }

                    sources[0] = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(contextRef.get(), userAgent)).createMediaSource(MediaItem.fromUri(uri));
                    return new MergingMediaSource(sources);

            }
        }
        // Every other extension, and a URI with no path segment, is treated as HLS and built from
        // the same item already set on the player.
        return new HlsMediaSource.Factory(dataSource).createMediaSource(mediaItem);
    }

    public void destroy() {
        // The surface callback is detached before release, because after release player is null
        // and a late surface event would reach player.setVideoSurfaceHolder.
        if (videoView != null) {
            videoView.setSurfaceHolderCallback(null);
            videoView = null;
        }
        stopPlayer();
        release();
    }

    /**
     * Used both at the start of startPlayback and in destroy; the null check lets it run after
     * release.
     */
    public void stopPlayer() {
        stopPlayback();
        if (player != null)
            player.stop();
    }

    /**
     * Read by buildMediaSource when playback starts, so it must be set before setSources to apply.
     */
    public void setAudioUri(Uri audioUri) {
        this.audioUri = audioUri;
    }

    /**
     * Returns false and starts nothing when mediaUri is null; otherwise replaces the current media
     * and restarts playback at once.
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
        // Acts only when readiness flips, so repeated surfaceCreated calls neither reset the
        // player's surface nor repeat the callback.
        boolean surfaceWasReady = surfaceReady;
        surfaceReady = surfaceHolder != null;
        if (surfaceWasReady == surfaceReady) {
            return;
        }

        player.setVideoSurfaceHolder(surfaceHolder);
        // Both directions report a prepared-state change when prepared, since isPrepared() flips
        // with surfaceReady in either case.
        if (surfaceReady) {
            if (prepared) {
                getCallback().onPreparedStateChanged(this);
            }
        } else {
            if (prepared) {
                getCallback().onPreparedStateChanged(this);
            }
        }
    }

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    /**
     * This and the other overrides that only call the Player.Listener default, as well as the
     * empty ones, leave those events unhandled.
     */
    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(CueGroup cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player.Listener.super.onPlaybackStateChanged(state);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Sends an end log built from the error code and message through the object from getTrp(),
        // when present, before the listener is told.
        if (TVMainActivity.Companion.getTrp() != null)
            TVMainActivity.Companion.getTrp().sendEndLog(TrpInterim.Companion.createError(true, error.errorCode, error.getMessage()), true, false);
        try {
            // If the cause is an InvalidResponseCodeException its HTTP status and message are
            // passed on; any other cause makes the cast or dereference throw, and the catch
            // reports code 0 with the default error string.
            int errorCode = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode;
            String errorMessage = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseMessage;

            listener.onError(this, errorCode, errorMessage);
        } catch (Exception e) {
            listener.onError(this, 0, getContext().getString(R.string.error_default));
        }
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // Cleared on every callback and set again only for STATE_BUFFERING, so buffering always reflects
        // the latest state.
        buffering = false;

        // Only the first STATE_READY after a start is handled here; later ready states, after a
        // seek or rebuffer, skip track indexing.
        if (playbackState == Player.STATE_READY && !prepared) {
            prepared = true;
            mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            player.getDuration();
            if (mappedTrackInfo != null) {
                // Renderer index 0 is stored as the video groups, 1 as audio and 2 as text.
                audioTrackGroups = mappedTrackInfo.getTrackGroups(1);
                textTrackGroups = mappedTrackInfo.getTrackGroups(2);
                videoTrackGroups = mappedTrackInfo.getTrackGroups(0);
                indexVideoTracks();
                indexTextTracks();
                indexAudioTracks();
            }
            // Same condition as isPrepared(), so the callback below fires only when isPrepared() would report true.
            if (videoView == null || surfaceReady) {
                getCallback().onPreparedStateChanged(this);
            }

        } else if (playbackState == Player.STATE_BUFFERING) {
            buffering = true;
        } else if (playbackState == Player.STATE_ENDED) {
            getCallback().onPlayStateChanged(this);
        }

        // Both run on every state change; updatePlaybackState comes last, so its buffering report,
        // true only for STATE_BUFFERING, is the one the glue sees last.
        updateLoadingState();
        updatePlaybackState();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    /**
     * Fired on every track change; unlike the other listener calls it checks for null.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {
        if (listener != null)
            listener.onTrackChange();

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Reapplied on every size change, so the video always scales to fit the surface.
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // A zero width or height is skipped. Otherwise the width is scaled by the pixel ratio and
        // rounded; for example, 720 × 1.333 gives 960.
        if (videoSize.width != 0 && videoSize.height != 0) {
            int height = videoSize.height;
            int width = Math.round(videoSize.width * videoSize.pixelWidthHeightRatio);
            getCallback().onVideoSizeChanged(this, width, height);
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public long getBufferedPosition() {
        // Returns 0 after release, when player is null.
        return player != null ? player.getBufferedPosition() : 0;
    }


    /**
     * surfaceReady is cleared directly so that a later surfaceCreated counts as a change.
     * Afterwards player is null: getBufferedPosition() and isPlaying() check for that, while getCurrentPosition() and getDuration() rely on prepared
     * being false.
     */
    public void release() {
        stopPlayback();
        surfaceReady = false;
        if (player != null) {
            player.release();
            player = null;
        }
        adsLoader.release();
        mediaSource = null;
        trackSelector = null;
    }

    @Override
    public long getCurrentPosition() {
        // -1 marks an unprepared player; the glue tests getDuration() >= 0 before capping seeks.
        return prepared ? player.getCurrentPosition() : -1;
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    @Override
    public boolean isPlaying() {
        // True only with a live player in STATE_READY, playWhenReady true, and prepared set.
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady() && prepared;
    }

    /**
     * Owner-side callbacks: position on every poll, errors with an HTTP code or 0, ad load or
     * start, and track changes.
     */
    interface PlayerEventListener {


        void onCurrentPositionChanged(PlayerAdapter adapter);

        void onError(PlayerAdapter adapter, int errorCode, String errorDescription);

        void adsLoadedOrStarted();

        void onTrackChange();

    }

    /**
     * Turns host surface creation and destruction into onSurfaceChanged calls; size or format
     * changes are ignored since they leave readiness unchanged.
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
