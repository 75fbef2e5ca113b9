/*
 * Plays one movie in a Leanback video fragment through an ExoPlayer adapter wrapped by a controls
 * glue, and reports the viewing to several services. onStart builds the adapter and glue;
 * preparePlayback then signs the source path with a Nimble token, taken from NimbleRepo or
 * requested, and playUri sets the source and plays once the glue is prepared. Callbacks from the
 * glue and adapter start and stop CDR sessions, feed TRP content and state logs, and save a resume
 * point both locally in MovieRepository and as a server continue-watching record. onPause defers
 * teardown by three seconds so onResume can cancel it, and onStop finishes it at once if it is
 * still pending.
 */
package np.com.androidtv.ui.movie

import ads.player.ExoPlayerAdapter
import ads.player.PlaybackControlsGlue
import ads.player.ThumbnailFrameProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.SparseIntArray
import android.view.View
import android.widget.Toast
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.PlaybackGlue
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.PlaybackControlsRowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import androidx.media3.ui.R as Media3UiR
import servicerecord.UserServiceRecordRequest
import app.errors.SdkConfig
import app.ui3.QualityPickerActivity
import app.ui3.SubtitleSettingsActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.MovieDetailHolder
import nav.NavConstants
import nimble.api.NimbleApiClient
import nimble.api.NimbleTokenManager
import org.greenrobot.eventbus.EventBus
import nimble.callback.NimbleEventListener
import java.util.concurrent.TimeUnit
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.movie.media.MappedTrackData
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.movie.models.MovieBanner
import np.com.androidtv.ui.movie.repository.MovieRepository
import np.com.androidtv.utils.Events
import np.com.androidtv.utils.MessageEvent
import np.com.geniussystems.android.cdr.lib.CDR
import np.com.geniussystems.android.cdr.lib.Config
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.implemetor.ChannelListImplementor
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.view.ChannelListPresenter
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.view.NimbleTokenCallback
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken
import np.com.geniussystems.library.client_sdk_android.model.movie.Category
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserOptions
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.nimble.response.Nimble
import np.com.geniussystems.trp.data.core.trp.TrpSettings
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpContentDetail
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import io.reactivex.disposables.CompositeDisposable
import androidx.leanback.app.VideoSupportFragment

/**
 * Registers itself with the adapter and the glue in createPlayer and createPlayerManager, so the
 * overrides below receive their playback, track and error events; the AnalyticsListener overrides
 * pass bandwidth and buffering state on to TRP.
 */
class VideoConsumptionExampleWithExoPlayerFragment : VideoSupportFragment(),
        PlaybackControlsGlue.PlaybackCallback,
        ExoPlayerAdapter.PlaybackCallbacks,
        ExoPlayerAdapter.TrackListener,
        AnalyticsListener {
    /**
     * Null until init runs in onStart, and stays null when the fragment has no activity; most uses
     * go through safe calls.
     */
    private var playerManager: PlaybackControlsGlue<ExoPlayerAdapter>? = null
    /**
     * Format string that takes the album name and a frame number; set by setSeekProvider and
     * reused when a banner screenshot is built.
     */
    private var seekPath: String ?= null

    // Renderer type mapping reported by the last track group change.
    private var rendererMapping = SparseIntArray()
    /**
     * Holds the token request made in onError; onStop clears it, which disposes any request still
     * pending.
     */
    private val disposables = CompositeDisposable()
    /**
     * When non-zero, playerListener seeks here after playback starts.
     */
    private var playbackPosition : Long = 0
    private var startPending = true
    /**
     * Either a two-character group-and-track string or the player UI's auto or none label from the
     * quality picker; kept across recreation through onSaveInstanceState and onActivityCreated.
     */
    private var videoQualityIndex: String? = null
    /**
     * Created in onCreate only when isTrailer is set and is not 1; when null, every CDR start,
     * stop, close and release call is skipped.
     */
    private var cdrClient: CDR? = null
    /**
     * Set false by onEnded, so a later pause or stop does not write a resume point back after the
     * completion records were deleted.
     */
    private var shouldSaveDuration = true
    /**
     * The delayed teardown started by onPause; onResume cancels it, and onStop, if it is still
     * active, cancels it and does its work immediately.
     */
    private var pauseJob: Job? = null

    private var mediaMetaData: MediaMetaData? = null
    /**
     * Recorded by startPlayback; onError re-prepares from mediaMetaData rather than from this
     * field.
     */
    private var mediaSourcePath: String? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Display title for the media session; createPlayerManager replaces it with the item title,
     * falling back to "Movies" when that is null.
     */
    private var sessionTitle = "Movies"

    /**
     * Allows a single token refresh after an error; playerListener sets it back to true each time
     * a source finishes preparing.
     */
    private var canRetry = true
            private var nimbleToken: NimbleToken? = null
    /**
     * Asked for a token only when NimbleRepo holds none.
     */
    private var tokenPresenter: ChannelListPresenter = ChannelListImplementor()

    /**
     * Returns early until init has built the glue and onCreate has loaded metadata. It probes
     * frame 1 of the formatted path with Glide: if the image loads, the path-based thumbnail
     * provider is attached, otherwise the default one.
     */
    fun setSeekProvider (path: String){
        if (playerManager == null || mediaMetaData == null || context == null) return
        this.seekPath  = path
        "Movies  " + seekPath
        if (seekPath != null && context != null) {
            // The first placeholder receives the album name and the second the frame number, so a
            // path with a string and an integer placeholder becomes the album's first frame.
            val loadPath = String.format(seekPath!!, mediaMetaData?.mediaAlbumName, 1)
            Glide.with(requireContext())
                    .load(loadPath)
                    .listener(object: RequestListener<Drawable>{
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Both listener methods return false, so Glide still completes its own
                            // handling after the provider is chosen.
                            ThumbnailFrameProvider.FACTORY.attach(playerManager!!, requireContext())
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {

                            // The unformatted path goes to the provider along with the album name,
                            // or an empty name when the album is null.
                            ThumbnailFrameProvider.FACTORY.attachWithPath(playerManager!!,requireContext(), path, mediaMetaData?.mediaAlbumName?:"")
                            return false
                        }

                    }).submit()
        }
        else
            ThumbnailFrameProvider.FACTORY.attach(playerManager!!, requireContext())
    }

    /**
     * Builds options holding the position in seconds and the percent watched, serializes them with
     * Gson into the record, and posts it to the movie service for the Movies tab. Only
     * saveLastPlayedDuration calls this, and only below 96 percent.
     */
    private fun addUserServiceRecordForContinueWatching() {
        val accessToken =
                PrefsHelper.getString(requireContext(), "access_token", "")

        var percentage = 1
        try {
            val duration = playerManager?.getHostImpl()?.currentPosition?:0L
            val totalDuration = playerManager?.duration?:0L
            // For example, 45,000 ms of 100,000 ms gives 100,000 / 100 = 1,000 and 45,000 / 1,000
            // = 45. A total under 100 ms makes the divisor 0, and the ArithmeticException leaves
            // the percentage at 1.
            percentage = (duration / (totalDuration/100).toInt()).toInt()
        } catch (e: Exception) {
            percentage = 1
        }


        // Milliseconds are converted to whole seconds; without a glue this stays null and is
        // serialized that way.
        val position =  playerManager?.getHostImpl()?.currentPosition?.let { TimeUnit.MILLISECONDS.toSeconds(it) }
        val continueWatchingOptions = UserOptions(null, position, null, percentage)

        // Nothing is sent without metadata; the request runs in lifecycleScope, so it is cancelled
        // when the fragment's lifecycle is destroyed.
        mediaMetaData?.let { data ->
            lifecycleScope.launch {
                // Positional arguments follow the request constructor's order; the title, album
                // art URL, serial, Movies tab id, JSON options, media id and album name come from
                // this item and the access token.
                val continueWatchingRequest: UserServiceRecordRequest =
                        UserServiceRecordRequest(
                                null,
                                data.mediaTitle,
                                data.mediaAlbumArtUrl,
                                0,
                                AppUtils.getSerial(accessToken),
                                2,
                                0,
                                NavConstants.getMoviesTabId(),
                                Gson().toJson(continueWatchingOptions),
                                data.id,
                                null,
                                null,
                                data.mediaAlbumName
                        )
                try {
                    // Identity fields are decoded from the stored access token each time; the
                    // reseller id is sent as a string here.
                    SdkConfig.instance.movieService().addUserServiceRecordForContinueWatching(
                            resellerId = AppUtils.getResellerId(accessToken).toString(),
                            subscriberId = AppUtils.getUserId(accessToken),
                            serial = AppUtils.getSerial(accessToken),
                            serviceId = NavConstants.getMoviesTabId(),
                            record = continueWatchingRequest
                    ) {
                        if (it?.hasData() != true) {
                            (it?.error as APIError?)?.message
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }


            }
        }
    }

    /**
     * The same instance is passed to requestAudioFocus in init and to abandonAudioFocus in onStop,
     * which releases focus by matching this listener.
     */
    private var onAudioFocusChangeListener = object: AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) = onAudioFocusChanged(focusChange)
    }

    /**
     * Called from onCreate, so each movie opens without the subtitle choice saved for a previous
     * one.
     */
    private fun clearSubtitlePreference() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        with (sharedPreferences.edit()) {
            remove("prefs_subtitle_key")
            apply()
        }
    }
    /**
     * Starts a CDR session tagged with the media id and title, plus device model, SDK level,
     * serial and reseller id. Skipped when there is no CDR client or no media id; play and
     * onResumed call it.
     */
    private fun sendCdrRecord() {
        val sharedPreferences =
                PrefsHelper.getString(requireContext(), "access_token", "")
        val tag = mediaMetaData?.id
        val name = mediaMetaData?.mediaTitle?:""
        cdrClient?.let {
            tag?.let {  tag ->
                it.start(
                        resId = tag, resName = name, platform = "ANDROID_TV",
                        model = Build.MODEL, version = Build.VERSION.SDK_INT.toString(), serial = AppUtils.getSerial(sharedPreferences),
                        resellerId = AppUtils.getResellerId(sharedPreferences)
                )
            }

        }
    }
    companion object {
        /**
         * Tag for the media session created in initializeMediaSession.
         */
        val TAG = VideoConsumptionExampleWithExoPlayerFragment::class.java.simpleName
        val tag: String
            get() = TAG
    }

    fun getCdr() = cdrClient
    /**
     * Read by playerListener to decide whether to seek after preparation.
     */
    fun getPlaybackPosition() : Long = playbackPosition

    /**
     * At over 95 percent watched the movie counts as finished, so the local and server records are
     * deleted. Otherwise a continue-watching record is sent and a MovieBanner is saved locally
     * with the current position and, when a seek path is known, a screenshot frame. Any exception,
     * including a total under 100 ms, is caught and nothing is saved.
     */
    private fun saveLastPlayedDuration() {
        if (shouldSaveDuration) {
            mediaMetaData?.let { data ->
                lifecycleScope.launch {
                    try {
                        val duration = playerManager?.getHostImpl()?.currentPosition?:0L
                        val totalDuration = playerManager?.duration?:0L
                        val percentage = (duration / (totalDuration/100).toInt()).toInt()

                        // For example, 96,000 of 100,000 ms gives 96, which is over 95, so the
                        // records are deleted instead of being updated.
                        if (percentage > 95) {
                            val movieRepo = activity?.let { MovieRepository(it) }
                            movieRepo?.deleteMovie(data.id.toLong())
                            movieRepo?.close()
                            deleteAfterCompletion()
                            return@launch
                        }
                        val movieRepo = activity?.let { MovieRepository(it) }
                        addUserServiceRecordForContinueWatching()

                        if(movieRepo != null) {
                            val movieBanner = MovieBanner()
                            movieBanner.id = data.id.toLong()
                            // The local banner keeps the position in milliseconds, whereas the
                            // server record holds seconds.
                            movieBanner.lastUpdated =
                                playerManager?.getHostImpl()?.currentPosition?:0L
                            movieBanner.name = data.mediaTitle ?: ""
                            movieBanner.banner = data.mediaAlbumArtUrl ?: ""
                            movieBanner.slug = data.mediaAlbumName ?: ""

                            if (seekPath != null) {
                                try {
                                    val duration = playerManager?.getHostImpl()?.currentPosition?:0L
                                    val totalDuration = playerManager?.duration?:0L
                                    val percentage = (duration / (totalDuration/100).toInt()).toInt()
                                    // Frame numbers start at 1, the frame setSeekProvider probes,
                                    // so 45 percent gives frame 46 and priority 46.
                                    movieBanner.screenshot = String.format(seekPath?:"", data.mediaAlbumName, percentage + 1)
                                    movieBanner.priority = percentage + 1
                                } catch (e: Exception) {
                                    // If this fails, the screenshot stays unset and the priority
                                    // drops to 1.
                                    movieBanner.priority = 1
                                }

                            }
                            // The banner is saved only when an activity was attached to build the
                            // repository.
                            movieRepo.save(movieBanner)
                        }


                    }catch (e: Exception){e.toString()}

                }


            }
        }
    }

    /**
     * Removes the server continue-watching record for this item; onEnded and the over-95-percent
     * branch of saveLastPlayedDuration call it.
     */
    private fun deleteAfterCompletion() {
        val accessToken =
                PrefsHelper.getString(requireContext(), "access_token", "")
        mediaMetaData?.let { data ->
            lifecycleScope.launch {
                try {
                    // The record id goes in the identifier place and the tab id in the category
                    // place, in ApiInterface's order.
                    SdkConfig.instance.movieService().deleteUserServiceRecord(
                            AppUtils.getResellerId(accessToken),
                            Integer.valueOf(AppUtils.getUserId(accessToken)),
                            AppUtils.getSerial(accessToken),
                            Integer.valueOf(data.id),
                            NavConstants.getMoviesTabId()
                    ) {
                        // The call counts as failed when the response has no data or its status is
                        // not 200.
                        if (it?.hasData() != true || it.data?.status != 200) {
                            (it?.error as APIError?).toString()
                        }
                    }
                }catch (e: Exception){

                }

            }

        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the light background style behind the video and controls.
        backgroundType = BG_LIGHT
    }

    /**
     * Overrides the track of the renderer with the given type. A two-digit index gives the
     * group and the track; the "none" label clears the override.
     */
    private fun selectTrack(type: Int, index: String?) {
        if (context == null) return
        // The mapping from the last onTrackGroupsChanged turns a track type into a renderer index;
        // types the current media lacks are -1.
        val groupIndex = rendererMapping.get(type, -1)

        if (groupIndex == -1) {
            return // Do nothing because the track type is not supported.
        }
        var trackGroupIndex = -1
        var trackIndex = -1
        var clear = false
        // Auto leaves both indices at -1 with clear false.
        if (index.equals(requireContext().getString(Media3UiR.string.exo_track_selection_auto), true)) {
            trackIndex = -1
        } else if (index.equals(requireContext().getString(Media3UiR.string.exo_track_selection_none), true)) {
            clear = true
        } else {
            // For example, "12" selects group 1 and track 2. Any string not exactly two characters
            // long leaves both indices at -1, which behaves like auto.
            if (index != null && index.toCharArray().size == 2) {
                trackGroupIndex = index[0].toString().toInt()
                trackIndex = index[1].toString().toInt()
            }
        }
        // The renderer index is passed first, followed by the group, track and clear flag.
        playerManager?.playerAdapter?.setTrackOverride(groupIndex, trackGroupIndex, trackIndex, clear)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearSubtitlePreference()
        // The hosting activity must put this extra on its intent; the cast to a non-null type
        // throws when it is absent.
        mediaMetaData =
            activity?.intent?.getSerializableExtra("VideoExampleActivity") as MediaMetaData
        // Trailers (isTrailer == 1) and items with no isTrailer value get no CDR client.
        mediaMetaData?.isTrailer?.let {
            if (it != 1) {
                cdrClient = createCdr()
            }
        }

    }

    /**
     * Runs on every onStart. Because onStop destroys the adapter, each start builds a new adapter
     * and glue, requests audio focus, and begins playback when the source path is not blank.
     */
    private fun init() {
        val subtitles = mediaMetaData?.subtitles
        val exoPlayerAdapter = createPlayer(subtitles, mediaMetaData?.adUrls)
        playerManager = exoPlayerAdapter?.let { createPlayerManager(it, mediaMetaData?.mediaTitle) }
        val manager = activity?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        manager?.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (this.mediaMetaData != null && this.mediaMetaData?.mediaSourcePath?.isNotBlank() == true) {
            startPlayback(this.mediaMetaData?.mediaSourcePath!!)
        }
    }



    /**
     * Builds the TRP content detail from the metadata and from the movie detail currently held in
     * MovieDetailHolder, then starts TRP content. playUri calls this before each source it sets.
     */
    private fun initTrp () {
        TrpSettings.sessionKey = "Movies"
        val mediaTitle = mediaMetaData?.mediaTitle

        val movieDetailModel = MovieDetailHolder.movieDetailLiveData.value
        val className = "VideoConsumptionExampleWithExoPlayerFragment"
        val movieTitle = movieDetailModel?.movieHeader?.name
        val categoryString = formatCategories(movieDetailModel?.categories)
        val language = movieDetailModel?.languages
        // Only the first language's name is reported, and "N/A" is used for a null or empty list.
        val languages = if (language != null) {
            if (language.isNotEmpty()) {
                language[0]?.name.toString()
            } else {
                "N/A"
            }
        } else {
            "N/A"
        }

        val channelId = mediaMetaData?.identifier
        val videoId = mediaMetaData?.mediaTitle
        var movieId: Int ?= null
        // A non-numeric id reports movie id 0; a null id stays null.
        try {
            movieId = mediaMetaData?.id?.toInt()
        }catch (e: Exception) {
            movieId = 0
        }

        // Arguments go by position; nulls and "N/A" fill the fields this screen does not provide.
        val trpContentDetail = TrpContentDetail.createDetail(
                mediaTitle,
                className,
                movieTitle,
                categoryString,
                null,
                null,
                null,
                languages,
                null,
                1,
                "movie",
                null,
                "N/A",
                "N/A",
                videoId,
                channelId,
                movieId
        )


        val trp = TVMainActivity.getTrp()
        trp?.startContent(trpContentDetail)
    }
    private fun formatCategories (categories: List<Category>?) : String {
        // toSet drops repeated names but keeps their first order, so Drama, Action, Drama gives
        // "Drama, Action"; a null or empty list gives "N/A".
        val  categoryStringSet = categories?.map { it.name }?.toSet()
        return if (categoryStringSet?.isNotEmpty() == true) {
            categoryStringSet.joinToString(", ")
        } else "N/A"
    }
    override fun onStart() {
        super.onStart()
        init()
    }
    /** Initialize the media session and metadata for the media session.  */
    private fun initializeMediaSession(title: String) {
        // preparePlayback calls this on every prepare, including the retry after an error, so the
        // earlier session is released before a new one is made.
        mediaSession?.let {
            it.release()
            mediaSession = null
        }

        // The host must be MovieExoPlayerActivity; the cast throws otherwise.
        mediaSession = MediaSessionCompat(activity as MovieExoPlayerActivity, TAG)
        mediaSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        mediaSession?.isActive = true
        // Registers the session's controller on the activity so media buttons and transport
        // controls reach this session.
        MediaControllerCompat.setMediaController(activity as MovieExoPlayerActivity, mediaSession?.controller)
        val metaData = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            .build()

        mediaSession?.setMetadata(metaData)

    }

/**
 * Returns null when the glue is missing or the current media has no renderer for the type; the
 * skip handlers then return without opening a picker.
 */
private fun getTrackList(type: Int): ArrayList<MappedTrackData>? {

    playerManager ?: return null
     val index = rendererMapping.get(type, -1)
    return if (index != -1) {
        playerManager!!.getHostImpl().getTrackList(index)
    } else {
        null
    }
}


    override fun onTrackGroupsChanged(rendererMapping: SparseIntArray) {
        // Kept for selectTrack and getTrackList, which both look up renderer indices here.
        this.rendererMapping = rendererMapping
        // Clear all the existing track actions.
        playerManager?.removeSkipActions() ?: return
        for (i in 0 until rendererMapping.size()) {
            rendererMapping.keyAt(i)
        }
    }


    /** Plays the upcoming video.  */
    fun playUri(uri: Uri) {
        // If the glue is already prepared the new source plays at once; otherwise playerListener
        // is added and starts it when preparation completes.
        initTrp()
        playerManager?.let { manager ->
            manager.playerAdapter?.setSource(uri)
            if (manager.isPrepared) {
                manager.play()
            } else {
                manager.addPlayerCallback(playerListener)
            }
        }
    }
    /**
     * The top-level adapter holds an empty nested ArrayObjectAdapter first and the given row
     * second, using a selector that maps ListRow and PlaybackControlsRow to their presenters.
     */
    fun setupRows(row: ListRow) {
        val presenter = ClassPresenterSelector()
        presenter.addClassPresenter(ListRow::class.java, ListRowPresenter())
        presenter.addClassPresenter(PlaybackControlsRow::class.java, PlaybackControlsRowPresenter())
        val adapter = ArrayObjectAdapter(presenter)
            adapter.add(ArrayObjectAdapter())
        adapter.add(row)
        setAdapter(adapter)
    }
    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        // TRP receives the bitrate estimate through updatePosition.
        TVMainActivity.getTrp()?.updatePosition(bitrateEstimate)
    }


    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
        // Buffering pauses the TRP log and ready resumes it; other states leave it unchanged.
        when(playbackState) {
            Player.STATE_BUFFERING -> {TVMainActivity.getTrp()?.onPause()}
            Player.STATE_READY -> {TVMainActivity.getTrp()?.onResume()}
        }
       }

    /** Starts playing the video.  */
    private fun startPlayback(mediaSourcePath: String) {
        this.mediaSourcePath = mediaSourcePath
        preparePlayback(mediaSourcePath)

    }

    /** Creates a player for playing the video.  */
    private fun createPlayer(
            subtitles: HashMap<String, String>?,
            adUrls: List<String>?,
    ): ExoPlayerAdapter? {

        // Returns null without an activity, so init then leaves playerManager null and playback
        // does not start.
        if (activity != null ) {
            // Ad playback uses the view that the host activity exposes as vastAdsFragmentView.
            val videoExampleFragmentView = (activity as MovieExoPlayerActivity).vastAdsFragmentView
            val exoPlayerAdapter = ExoPlayerAdapter(
                    activity!!, videoExampleFragmentView)
            exoPlayerAdapter.setTrackListener(this)
            exoPlayerAdapter.setPlaybackCallbacks(this)
            exoPlayerAdapter.setRequestHeaders(subtitles)
            // Only the first ad URL is used; with no ads an empty Uri is set.
            val tagUri = if (adUrls != null && adUrls.isNotEmpty()) Uri.parse(adUrls[0]) else Uri.parse("")
            exoPlayerAdapter.setAdTagUri(tagUri)
            return exoPlayerAdapter
        }
        return null
    }
    /** Creates a player manager for controlling the player and UX.  */
    private fun createPlayerManager(
            exoPlayerAdapter: ExoPlayerAdapter,
            title: String?
    ): PlaybackControlsGlue<ExoPlayerAdapter>? {
        if (activity != null) {
            // The glue is hosted in this fragment through VideoSupportFragmentGlueHost and reports
            // transport actions back through setPlaybackCallback.
            val playerManager = PlaybackControlsGlue(activity!!, exoPlayerAdapter)

            playerManager.setHost(
                    VideoSupportFragmentGlueHost(this)
            )

            playerManager.setPlaybackCallback(this)
            playerManager.title = title
            sessionTitle = title?:"Movies"

            return playerManager
        }
        return null
    }
/**
 * Once preparation completes, this removes itself so it runs once per playUri, starts playback,
 * re-enables the error retry, and seeks when a stored position is set.
 */
private val playerListener = object : PlaybackGlue.PlayerCallback() {
    override fun onPreparedStateChanged(glue: PlaybackGlue?) {
        if (glue != null && glue.isPrepared) {
            glue.removePlayerCallback(this)
            glue.play()
            canRetry = true
            if (getPlaybackPosition() != 0L) {
                playerManager?.playerAdapter?.seekTo(getPlaybackPosition())
            }
        }
    }
}

    private fun applyVideoQuality() {
        if (context == null) return
        // Re-applies the stored quality choice to the video renderer.
        selectTrack(C.TRACK_TYPE_VIDEO, videoQualityIndex)
    }

    /**
     * The glue's skip-previous action opens the subtitle picker with the text tracks, using
     * request code 1001.
     */
    override fun skipPrevious() {
        val mappedTrackData = getTrackList(C.TRACK_TYPE_TEXT) ?: return
        val intent = Intent(context, SubtitleSettingsActivity::class.java)
        intent.putExtra("ARGS_MEDIA_SUBTITLES", mappedTrackData)
        startActivityForResult(intent, 1001)
    }

    /**
     * The glue's skip-next action opens the quality picker with the video tracks, using request
     * code 1002; its index comes back in onActivityResult.
     */
    override fun skipNext() {
        val mappedTrackData = getTrackList(C.TRACK_TYPE_VIDEO) ?: return

        val intent = Intent(context, QualityPickerActivity::class.java)
        intent.putExtra("ARGS_VIDEO_QUALITY", mappedTrackData)
        startActivityForResult(intent, 1002)
    }

    override fun play() {
        // Each play from the glue starts a new CDR session, and pause stops it.
        sendCdrRecord()
    }

    override fun pause() {
            cdrClient?.stop()
    }

    override fun adsLoadedOrStarted() {
        // When ads load or start, the controls overlay is hidden at once, without animation.
        if (isControlsOverlayVisible) {
            hideControlsOverlay(false)
        }
    }

    // Audio focus changes are not acted on.
    private fun onAudioFocusChanged(focusChanged: Int) {
    }

    /**
     * getOrCreate receives the access token without its "Bearer " prefix, service id 2,
     * non-realtime mode, and sync intervals of 100 seconds to the server and 20 seconds for
     * duration. A non-numeric user id makes toInt throw.
     */
    private fun createCdr(): CDR {
        val sharedPreferences = PrefsHelper.getString(requireContext(), "access_token", "")
        return CDR.getOrCreate(
                context = requireContext(), config = Config(
                token = sharedPreferences.replace("Bearer ", ""),
                baseURL = SdkConfig.getPlatform(),
                serial = AppUtils.getSerial(sharedPreferences),
                resellerId = AppUtils.getResellerId(sharedPreferences),
                subscriberId = AppUtils.getUserId(sharedPreferences).toInt(),
                serviceId = 2,
                realtime = false,
                serverSyncIntervalSeconds = 100,
                durationSyncIntervalSeconds = 20
        )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the quality index saved by onSaveInstanceState.
            videoQualityIndex = savedInstanceState.getString("videoTrackIndex")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Any successful result re-applies the quality index, including a subtitle result with
        // request code 1001, which does not change it.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A successful quality result must carry data, because the intent is dereferenced
                // with !!.
                1002 -> videoQualityIndex = intent!!.getStringExtra("EXTRA_VIDEO_QUALITY_INDEX")
            }
            applyVideoQuality()
        }

        // After any picker returns, playback resumes if the adapter is not playing.
        if (playerManager?.playerAdapter?.isPlaying == false)
           playerManager?.play()

        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * With the defaults the toast reads the 404 code, a colon, then the playback error text. The
     * toast and back navigation happen only while the activity's content view exists; the glue is
     * paused in every case.
     */
    private fun handleError(errorCode: Int? = 404, errorMsg: String? = getString(R.string.playback_error)) {
        if (activity != null) {
            val isFragmentAttached = activity?.findViewById<View?>(android.R.id.content) != null

            if (isFragmentAttached) {
                Toast.makeText(
                        context,
                        "$errorCode: $errorMsg",
                        Toast.LENGTH_LONG
                ).show()
                requireActivity().onBackPressed()
            }

        }
        playerManager?.pause()
    }


    /**
     * Stops CDR first. The first error after a successful prepare requests a fresh token and then
     * re-prepares, while a second error before the next successful prepare, or a failed token
     * request, goes to handleError.
     */
    override fun onError(e: Throwable?) {
        val sharedPreferences = PrefsHelper.getString(requireContext(), "access_token", "")
        cdrClient?.stop()


        if (canRetry) {
            canRetry = false
            val apiClient = NimbleApiClient(
                    baseURL = SdkConfig.getPlatform(),
                    authorizationToken = sharedPreferences.replace("Bearer ", "")
            )
            val nimbleTokenManager = NimbleTokenManager(
                    apiService = apiClient
            )
            nimbleTokenManager.let {manager ->
                disposables.add(manager.requestToken(requireContext().applicationContext, object : NimbleEventListener {
                    override fun onNimbleTokenSuccess(nimble: Nimble) {
                        // preparePlayback signs the URL with the token from NimbleRepo or the
                        // presenter, not with the object passed to this callback.
                        preparePlayback(mediaMetaData?.mediaSourcePath)
                    }

                    override fun onNimbleTokenFailure(error: Throwable) { handleError() }
                }))
            }
        } else handleError()

    }

    override fun onStop() {
        super.onStop()
        // An active job means the stop came within three seconds of onPause, so its pause, CDR
        // stop and save run here instead.
        if (pauseJob?.isActive == true) {
            pauseJob?.cancel()
            playerManager?.pause()
            getCdr()?.stop()
            // Only trailers skip the save; with null metadata the check passes, but
            // saveLastPlayedDuration does nothing.
            if (mediaMetaData == null || mediaMetaData?.isTrailer != 1) {
                saveLastPlayedDuration()
            }
        }
        (activity?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.abandonAudioFocus(onAudioFocusChangeListener)
        // The rest of onStop always runs: audio focus is abandoned, requests are disposed, the
        // listener and callbacks are detached, the adapter is destroyed and a TRP end log is sent.
        disposables.clear()
        playerManager?.removePlayerCallback(playerListener)
        playerManager?.playerAdapter?.setPlaybackCallbacks(null)
        playerManager?.playerAdapter?.destroy()
        TVMainActivity.getTrp()?.sendEndLog(TrpInterim.createError(false, 0, ""), true)

    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The progress bar is disabled in picture-in-picture and enabled again outside it.
        val progressBarManager = progressBarManager
        if (isInPictureInPictureMode)
            progressBarManager.disableProgressBar()
        else
            progressBarManager.enableProgressBar()

        // The current URI is replayed and then seeked back to the position read before playUri, so
        // playback resumes from the same point, for example 120,000 ms.
        val uri = playerManager?.getHostImpl()?.getMediaUri()
        if (uri != null) {
            val currentPosition = playerManager?.getHostImpl()?.getPlayer()?.currentPosition?:0L
            playUri(uri)
            playerManager?.getHostImpl()?.getPlayer()?.seekTo(currentPosition)
        }
    }

    override fun onPause() {
        super.onPause()
        // Three-second grace period: onResume within it cancels the job. If the activity is not in
        // picture-in-picture when it ends, playback pauses, CDR stops, the resume point is saved
        // and the adapter is destroyed.
        pauseJob = lifecycleScope.launch {
            delay(3000)
            // The host must be MovieExoPlayerActivity; being in picture-in-picture keeps playback
            // running through the pause.
            if (!(activity as MovieExoPlayerActivity).mInPiPMode) {
                playerManager?.pause()
                getCdr()?.stop()
                if (mediaMetaData == null || mediaMetaData?.isTrailer != 1) {
                    saveLastPlayedDuration()
                }

                playerManager?.playerAdapter?.destroy()
            }
        }

    }


    override fun onResume() {
        super.onResume()
        pauseJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the CDR client and media session that the fragment keeps across start and stop.
        cdrClient?.release()
        mediaSession?.release()
        mediaSession = null
    }

    override fun onPaused() {
        // The adapter's paused callback closes the CDR client, whereas the glue's pause action in
        // pause() stops it.
        cdrClient?.close()
    }

    override fun onEnded() {
            // Set first so that any later save attempt is skipped after the records below are
            // removed.
            shouldSaveDuration = false
        // Deletes the local banner and the server record, since the movie played to its end.
        mediaMetaData?.let { data ->
            lifecycleScope.launch {
                val movieRepo = activity?.let { MovieRepository(it) }
                movieRepo?.deleteMovie(data.id.toLong())
                movieRepo?.close()
                deleteAfterCompletion()
            }
        }
        // Three seconds after the end, the ITEM_CLICK event is posted on the default EventBus, but
        // only while the activity is in picture-in-picture.
        lifecycleScope.launch {
            delay(3000)
            with(activity) {
                val iState = (this as MovieExoPlayerActivity).mInPiPMode
                if (iState)
                        EventBus.getDefault()
                            .post(MessageEvent(Events.ITEM_CLICK))
            }

        }

    }

    fun hideController() {
        // Turns off seeking and hides the overlay with animation.
        playerManager?.isSeekEnabled = false
        hideControlsOverlay(true)
    }

    override fun onResumed() {
        // CDR restarts only when the player exists and is not playing an ad.
        if (playerManager?.playerAdapter?.getPlayer()?.isPlayingAd == false) {
            sendCdrRecord()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // Restored in onActivityCreated.
            putString("videoTrackIndex", videoQualityIndex)
        }
    }


    private fun preparePlayback( mediaSourcePath: String?) {
        // The media session is recreated on every prepare; a null or blank path stops after that
        // step.
        initializeMediaSession(sessionTitle)
        mediaSourcePath?.let {mediaSource ->
            if (mediaSource.isNotBlank()) {
                // A token already held by NimbleRepo is used directly; otherwise one is requested
                // and playback starts in the callback.
                val tokenFromViewModel = NimbleRepo.tokenLiveData?.value

                nimbleToken = tokenFromViewModel
                if (nimbleToken == null) {

                    tokenPresenter.requestNimbleToken(object :
                            NimbleTokenCallback {
                        override fun onTokenReceived(nimbleToken: NimbleToken) {
                            this@VideoConsumptionExampleWithExoPlayerFragment.nimbleToken = nimbleToken
                            // The token is appended as the wmsAuthSign query parameter, giving the
                            // source path, then "?wmsAuthSign=", then the token.
                            val signedUrl = mediaSource + "?wmsAuthSign=" + nimbleToken?.nimbleToken

                            playUri(Uri.parse(signedUrl))
                        }
                    })
                } else {
                    val signedUrl = mediaSource + "?wmsAuthSign=" + nimbleToken?.nimbleToken

                    playUri(Uri.parse(signedUrl))
                }
            }
        }

    }

}
