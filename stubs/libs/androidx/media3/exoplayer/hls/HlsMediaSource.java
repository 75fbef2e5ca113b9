// Stand-in for androidx.media3:media3-exoplayer-hls (no registry serves it): HlsMediaSource loads the
// playlist, takes a master playlist's first variant and plays the media playlist's segments in order through
// one progressive media source that reads them back to back (segments a progressive extractor reads as one
// stream, e.g. ADTS AAC or TS): a VOD playlist's (EXT-X-ENDLIST) as a stream of known length, seekable; a live
// one's from near its end, the playlist reloaded as its target duration says. No alternative renditions,
// keys, byte ranges or discontinuities.
package androidx.media3.exoplayer.hls;

import android.net.Uri;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UriUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike media3's HlsMediaSource, which extends BaseMediaSource and builds its own HLS media
 * periods from a playlist tracker, this stub is a CompositeMediaSource that hands period creation
 * and release to one progressive child.
 */
public final class HlsMediaSource extends CompositeMediaSource<Void> implements Loader.Callback<ParsingLoadable<HlsMediaSource.Playlist>> {

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final Factory factory;
    private Loader loader;
    private MediaSource child;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, Factory factory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.factory = factory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    // On the playback thread: the playlist loads on the loader's thread and comes back here.
    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        loader = new Loader("HlsMediaSource");
        load(mediaItem.localConfiguration.uri);
    }

    private void load(Uri uri) {
        ParsingLoadable<Playlist> loadable = new ParsingLoadable<>(dataSourceFactory.createDataSource(), uri, C.DATA_TYPE_MANIFEST, Playlist::parse);
        loader.startLoading(loadable, this, factory.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(C.DATA_TYPE_MANIFEST));
    }

    @Override
    public void onLoadCompleted(ParsingLoadable<Playlist> loadable, long elapsedRealtimeMs, long loadDurationMs) {
        Playlist playlist = loadable.getResult();
        if (playlist.variant != null) {
            load(playlist.variant);
            return;
        }
        // One progressive source keeps this media item (one period, as HLS has): its data source reads the media
        // playlist's segments back to back, and their extractor is chosen by the segments' file type (not the
        // playlist's). A VOD stream's length is known, so an ADTS stream is seekable by its constant bitrate.
        Uri media = loadable.getUri();
        Uri segment = playlist.segments.isEmpty() ? media : playlist.segments.get(0);
        DefaultExtractorsFactory extractors = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(playlist.ended);
        ExtractorsFactory bySegment = new ExtractorsFactory() {
            @Override
            public Extractor[] createExtractors() {
                return extractors.createExtractors();
            }

            @Override
            public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
                return extractors.createExtractors(segment, responseHeaders);
            }
        };
        child = factory.progressive(() -> new Segments(dataSourceFactory.createDataSource(), media), bySegment).createMediaSource(mediaItem);
        prepareChildSource(null, child);
    }

    @Override
    public void onLoadCanceled(ParsingLoadable<Playlist> loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public Loader.LoadErrorAction onLoadError(ParsingLoadable<Playlist> loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        LoadEventInfo event = new LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadable.getUri(), loadable.getResponseHeaders(),
                elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded());
        long retryDelayMs = factory.loadErrorHandlingPolicy.getRetryDelayMsFor(
                new LoadErrorHandlingPolicy.LoadErrorInfo(event, new MediaLoadData(loadable.type), error, errorCount));
        return retryDelayMs == C.TIME_UNSET ? Loader.DONT_RETRY_FATAL : Loader.createRetryAction(false, retryDelayMs);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        loader.maybeThrowError();
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        // The timeline passed on is the progressive child's, so it carries no HLS manifest, unlike
        // media3, whose HLS timeline holds the parsed playlists for the player's current manifest.
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return child.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        child.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        super.releaseSourceInternal();
        loader.release();
        child = null;
    }

    /** A master playlist's first variant, or a media playlist's segments. */
    static final class Playlist {
        Uri variant;
        final List<Uri> segments = new ArrayList<>();
        long mediaSequence;
        long targetDurationMs;
        boolean ended;

        static Playlist parse(Uri uri, InputStream in) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line = reader.readLine();
            if (line == null || !line.trim().equals("#EXTM3U")) throw ParserException.createForMalformedManifest("Not a playlist: " + uri, null);
            Playlist playlist = new Playlist();
            boolean variantNext = false;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    variantNext = true;
                } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                    playlist.targetDurationMs = Long.parseLong(line.substring(22)) * 1000;
                } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                    playlist.mediaSequence = Long.parseLong(line.substring(22));
                } else if (line.equals("#EXT-X-ENDLIST")) {
                    playlist.ended = true;
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    // EXTINF and every other tag not tested above are skipped, so durations come
                    // from the bytes the extractor reads; media3 builds an HLS timeline from the
                    // playlist's EXTINF durations.
                    Uri resolved = UriUtil.resolveToUri(uri.toString(), line);
                    if (variantNext) {
                        // Playback stays on this single variant; media3 switches among a master
                        // playlist's variants by bandwidth.
                        playlist.variant = resolved;
                        return playlist;
                    }
                    playlist.segments.add(resolved);
                }
            }
            return playlist;
        }
    }

    /**
     * A media playlist's segments, read back to back as one stream. A VOD playlist's stream has a known length
     * (the segments' lengths, asked once) and opens at any position; a live one starts at the third segment
     * before the playlist's end, as HLS starts a live stream, and the playlist is reloaded for the next segment
     * every target duration until it lists it; an ended playlist's stream ends with its last segment.
     */
    static final class Segments implements DataSource {
        private final DataSource upstream;
        private final Uri playlistUri;
        private Playlist playlist;
        private long[] lengths;
        private long next;
        private long skip;
        private boolean segmentOpen;

        Segments(DataSource upstream, Uri playlistUri) {
            this.upstream = upstream;
            this.playlistUri = playlistUri;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            upstream.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            if (playlist == null || !playlist.ended) playlist = ParsingLoadable.load(upstream, Playlist::parse, playlistUri, C.DATA_TYPE_MANIFEST);
            if (!playlist.ended) {
                next = playlist.mediaSequence + Math.max(0, playlist.segments.size() - 3);
                skip = 0;
                // Returning an unknown length makes a live stream unseekable here, unlike media3,
                // which lets a live HLS stream seek within its playlist's window.
                return C.LENGTH_UNSET;
            }
            if (lengths == null) {
                lengths = new long[playlist.segments.size()];
                for (int i = 0; i < lengths.length; i++) {
                    lengths[i] = upstream.open(new DataSpec(playlist.segments.get(i)));
                    upstream.close();
                }
            }
            long total = 0;
            next = -1;
            for (int i = 0; i < lengths.length; i++) {
                if (lengths[i] == C.LENGTH_UNSET) throw new IOException("Segment length unknown: " + playlist.segments.get(i));
                if (next < 0 && dataSpec.position < total + lengths[i]) {
                    next = playlist.mediaSequence + i;
                    skip = dataSpec.position - total;
                }
                total += lengths[i];
            }
            if (next < 0) next = playlist.mediaSequence + lengths.length;
            return total - dataSpec.position;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            while (true) {
                if (segmentOpen) {
                    int read = upstream.read(buffer, offset, length);
                    if (read != C.RESULT_END_OF_INPUT) return read;
                    upstream.close();
                    segmentOpen = false;
                    next++;
                }
                long index = next - playlist.mediaSequence;
                if (index < 0) {
                    // Fell behind the live window: on from its first segment.
                    next = playlist.mediaSequence;
                } else if (index < playlist.segments.size()) {
                    upstream.open(new DataSpec.Builder().setUri(playlist.segments.get((int) index)).setPosition(skip).build());
                    skip = 0;
                    segmentOpen = true;
                } else if (playlist.ended) {
                    return C.RESULT_END_OF_INPUT;
                } else {
                    try {
                        // The live playlist reload blocks the loading thread inside read, whereas
                        // media3 refreshes playlists on its own loader, apart from segment
                        // loading.
                        Thread.sleep(playlist.targetDurationMs);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                    }
                    playlist = ParsingLoadable.load(upstream, Playlist::parse, playlistUri, C.DATA_TYPE_MANIFEST);
                }
            }
        }

        @Override
        public Uri getUri() {
            return playlistUri;
        }

        @Override
        public void close() throws IOException {
            if (segmentOpen) upstream.close();
            segmentOpen = false;
        }
    }

    /**
     * Only the DRM provider and load-error policy can be set on this factory; media3's
     * HlsMediaSource.Factory also takes an extractor factory, a playlist parser, a playlist
     * tracker and other options.
     */
    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private DrmSessionManagerProvider drmSessionManagerProvider;
        private LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            drmSessionManagerProvider = provider;
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            loadErrorHandlingPolicy = policy;
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory, this);
        }

        ProgressiveMediaSource.Factory progressive(DataSource.Factory segments, ExtractorsFactory extractors) {
            ProgressiveMediaSource.Factory progressive = new ProgressiveMediaSource.Factory(segments, extractors)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
            if (drmSessionManagerProvider != null) progressive.setDrmSessionManagerProvider(drmSessionManagerProvider);
            return progressive;
        }
    }
}
