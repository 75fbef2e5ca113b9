/*
 * Plays one TV show episode in a leanback video fragment, with ExoPlayer driven through
 * TvShowsExoPlayerAdapter and TvShowsPlaybackGlue. It reports playback to the CDR session, to an
 * optional Zen OCX tracker and to the TRP log, and it saves continue-watching progress both
 * locally and remotely. onStart reads the MediaMetaData intent extra, then builds the adapter and
 * glue, starts the media, creates the trackers and sets up the controls row. onPause schedules a
 * teardown 3 seconds later unless the activity is in picture-in-picture, onResume cancels it, and
 * onStop releases everything. When an episode ends, the code opens the next one in the episodes
 * list, or the buy page when the episode is paid and the item cannot be watched.
 */
package np.com.androidtv.ui.tvShows.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.PlaybackGlue
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import concurrency.AppExecutors
import app.errors.SdkConfig
import app.history.ContinueWatchingRepository
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nav.NavConstants
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.movie.models.MovieCollection
import np.com.androidtv.ui.tvShows.MoreEpisodesActivity
import np.com.androidtv.ui.tvShows.PlayDirectlyActivity
import np.com.androidtv.ui.tvShows.ThirdPartyVideoLoadActivity
import np.com.androidtv.ui.tvShows.ViewModelFactory
import np.com.androidtv.ui.tvShows.buy.BuyPageDetailActivity
import np.com.androidtv.ui.tvShows.cards.models.ItemCard
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.utils.AppUtils as TvAppUtils
import np.com.androidtv.utils.Events
import np.com.androidtv.utils.MessageEvent
import np.com.geniussystems.android.cdr.lib.AuthConfig
import np.com.geniussystems.android.cdr.lib.BitrateProvider
import np.com.geniussystems.android.cdr.lib.CDR
import np.com.geniussystems.android.cdr.lib.Config
import np.com.geniussystems.android.cdr.lib.ZenOCXConfig
import np.com.geniussystems.android.cdr.lib.ZenOcxCDR
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.SubscriptionConfig
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserOptions
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.trp.data.core.trp.TrpSettings
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpContentDetail
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import kotlin.jvm.internal.Ref
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.PaymentType
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType
import org.greenrobot.eventbus.EventBus
import repository.TvShowRepository
import ads.player.ThumbnailFrameProvider
import zenocx.ZenOcxUrlProvider

/**
 * position is an index into episodes and defaults to 0 wherever it is read as null; episodes feeds
 * the TRP details and the next-episode step at STATE_ENDED, and with no episodes playback just
 * stops at the end.
 */
class TvShowsVideoConsumptionExampleWithExoPlayerFragment(var position: Int? = null, var episodes: List<ChildrenItem>? = null) :
    VideoSupportFragment(),
    TvShowsExoPlayerAdapter.PlayerEventListener,
    Player.Listener,
    AnalyticsListener,
    BitrateProvider {
    /**
     * Set in the analytics onPlayerStateChanged on entering STATE_BUFFERING and read on the next
     * STATE_READY to time the stall.
     */
    var bufferingStartTime: Long = 0
    var isBuffering: Boolean = false
    /**
     * Created by initCDR; until then, and for zenOcxCDR whenever it is not built, every ?. call on
     * these trackers does nothing.
     */
    private var cdr: CDR? = null
    private var zenOcxCDR: ZenOcxCDR? = null

    /**
     * Disposed in the delayed onPause teardown; in RxJava a CompositeDisposable that has been
     * disposed also disposes anything added to it later.
     */
    private val disposable = CompositeDisposable()

    /**
     * Holds the single row shown under the video, the glue's controls row, and is set as the
     * fragment adapter.
     */
    private var mAdapter: ArrayObjectAdapter? = null

    /**
     * Taken from playerAdapter in init, so getBitrate and onPictureInPictureModeChanged need init
     * to have run first.
     */
    private lateinit var player: ExoPlayer
    private val playerCallback: PlaybackGlue.PlayerCallback = object : PlaybackGlue.PlayerCallback() {
        // Starts the CDR session and Zen OCX playback together when the glue is playing, and otherwise
        // stops and pauses both, so the two trackers follow the same state.
        override fun onPlayStateChanged(glue: PlaybackGlue?) {
            super.onPlayStateChanged(glue)
            if (glue != null && glue.isPlaying) {
                // The serial and reseller id read from the token become the last two start
                // arguments, under the local names languageName and countryName.
                val accessToken = PrefsHelper.getString(requireContext(), "access_token", "")
                val languageName = AppUtils.getSerial(accessToken)
                val countryName = AppUtils.getResellerId(accessToken)
                cdr?.start(
                    intentMetaData?.id.toString(),
                    intentMetaData?.mediaTitle ?: "",
                    "ANDROID_TV",
                    Build.MODEL,
                    Build.VERSION.SDK_INT.toString(),
                    languageName,
                    countryName
                )
                zenOcxCDR?.play()
            } else {
                cdr?.stop()
                zenOcxCDR?.pause()
            }
        }

        // Starts playback as soon as the glue becomes prepared; playWhenReady in setUpMedia covers
        // a glue that is already prepared when the callback is added.
        override fun onPreparedStateChanged(glue: PlaybackGlue?) {
            if (glue != null && glue.isPrepared) {
                glue.play()
            }
        }
    }

    /**
     * Set to null by the paused teardown, which is why every later use goes through ?.
     */
    private var mMediaPlayerGlue: TvShowsPlaybackGlue<TvShowsExoPlayerAdapter>? = null
    private lateinit var playerAdapter: TvShowsExoPlayerAdapter
    /**
     * Stored by setSeekProvider when a sprite path is attached.
     */
    var seekPath: String? = null
    private var mSession: MediaSessionCompat? = null
    /**
     * The pending delayed teardown from onPause; onResume cancels it, and onStop runs its save
     * early when it is still active.
     */
    private var pauseJob: Job? = null

    private lateinit var videoUri: Uri
    private lateinit var videoTitle: String
    private lateinit var audioUrl: String
    private var intentMetaData: MediaMetaData? = null

    /**
     * Alternate stream URIs; a 404 on a YouTube video polls the next one, and an empty queue gives
     * null, so nothing is replayed.
     */
    var streams: Queue<Uri> = LinkedList()
    /**
     * Only when true does a 404 move on to the next queued stream instead of ending in
     * handleError.
     */
    private var isYoutubeVideo: Boolean = false
    /**
     * Set at STATE_ENDED so that onPause does not close Zen OCX after playEnd() has already been
     * sent.
     */
    private var isVideoCompleted: Boolean = false
    private var shouldTryAgain: Boolean = true
    /**
     * Reset to true on each READY from the adapter; the first 403 after that only clears it, and a
     * second 403 before the next READY goes to handleError.
     */
    private var shouldLoadWmsFromNetwork: Boolean = true
    private var repository: TvShowRepository? = null

    /**
     * The argument is matched case-sensitively against each config's subscriptionModel; only the
     * first entry of the filtered list fills the service fields. With zero or one config nothing
     * is filtered, and a null selectedItem, config list or id throws through !!.
     */
    private fun getTvService(accessToken: String): TVService {
        // Narrow the subscription configs down to the requested subscription model
        val filteredSubscriptionList: List<SubscriptionConfig> = when {
            // Filtering happens only when there is more than one config, so a single config is
            // used even when its model does not match.
            NavConstants.selectedItem?.movieSubscriptionConfig?.size!! > 1 -> {
                when {
                    // Below API 24 java.util.stream is unavailable, so a loop keeps just the first
                    // match; the stream branch keeps every match, and both use entry 0.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                        val tempList = arrayListOf<SubscriptionConfig>()
                        for (i in 0 until NavConstants.selectedItem?.movieSubscriptionConfig?.size!!) {
                            if (NavConstants.selectedItem?.movieSubscriptionConfig?.get(i)?.subscriptionModel
                                    .equals(accessToken, ignoreCase = false)
                            ) {
                                tempList.clear()
                                NavConstants.selectedItem?.movieSubscriptionConfig?.get(i)?.let { tempList.add(it) }
                                break
                            }
                        }
                        tempList
                    }

                    else -> NavConstants.selectedItem?.movieSubscriptionConfig
                        ?.stream()
                        ?.filter { t -> t.subscriptionModel.equals(accessToken, ignoreCase = false) }!!
                        .collect(Collectors.toList())
                }
            }

            else -> NavConstants.selectedItem?.movieSubscriptionConfig!!
        }
        // An empty filtered list yields price 0.0, empty subscriptionModel and unit, and value 0;
        // a matching entry with a null value throws through !!.
        return TVService().apply {
            title = NavConstants.selectedItem?.name.toString()
            breadCrumb = ""
            id = NavConstants.selectedItem?.getID()?.toLong()!!
            slug = NavConstants.selectedItem?.slug.toString()
            price = if (filteredSubscriptionList.isNotEmpty()) {
                filteredSubscriptionList[0].price ?: 0.0
            } else {
                0.0
            }
            image = NavConstants.selectedItem?.getPerfectImage().toString()
            subscriptionModel = if (filteredSubscriptionList.isNotEmpty()) {
                filteredSubscriptionList[0].subscriptionModel.toString()
            } else {
                ""
            }
            unit = if (filteredSubscriptionList.isNotEmpty()) {
                filteredSubscriptionList[0].unit.toString()
            } else {
                ""
            }
            value = if (filteredSubscriptionList.isNotEmpty()) {
                filteredSubscriptionList[0].value!!
            } else {
                0
            }
        }
    }

    /**
     * Builds the CDR config from the stored access token with its "Bearer " prefix removed; the
     * Zen OCX tracker is created only when its URL resolves.
     */
    private fun initCDR() {
        val accessToken = PrefsHelper.getString(requireContext(), "access_token", "")
        cdr = CDR.getOrCreate(
            requireContext(), Config(
                accessToken.replace("Bearer ", ""),
                SdkConfig.getSdkKey(),
                AppUtils.getSerial(accessToken),
                AppUtils.getResellerId(accessToken),
                AppUtils.getUserId(accessToken).toInt(),
                3,
                false,
                100L,
                20L
            )
        )

        // Zen OCX needs both the feature flag and a non-blank base URL resolved from
        // mediaAlbumArtUrl; otherwise zenOcxCDR stays as it was.
        if (TvAppUtils.isEnabled()) {
            val accessTokenZenOCX =
                ZenOcxUrlProvider.resolveUrl(intentMetaData?.mediaAlbumArtUrl)
            if (!accessTokenZenOCX.isNullOrBlank()) {
                val authConfig = AuthConfig(
                    baseURL = accessTokenZenOCX,
                    token = accessToken.replace("Bearer ", "")
                )
                val zenOcxConfig = ZenOCXConfig(
                    videoId = intentMetaData?.id.toString(),
                    subscriberId = AppUtils.getUserId(accessToken),
                    sessionId = intentMetaData?.mediaArtistName,
                    startHeartBeatDuration = intentMetaData?.startHeartBeatDuration,
                    heartBeatDuration = intentMetaData?.heartBeatDuration,
                    activeDuration = intentMetaData?.activeDuration,
                    language = intentMetaData?.language,
                    deviceMake = Build.DEVICE
                )
                // The fragment itself is passed as playbackInfo, so the tracker reads the bitrate
                // through getBitrate.
                zenOcxCDR = ZenOcxCDR(
                    authConfig = authConfig,
                    config = zenOcxConfig,
                    playbackInfo = this
                )
            }
        }
    }

    /**
     * Wires the adapter and glue and then starts the media; it runs on every onStart, so a player
     * released in onStop or the paused teardown is rebuilt here.
     */
    private fun init() {
        // The host activity must be TVShowsPlayerWithExoPlayerActivity; the cast throws for any
        // other activity.
        playerAdapter = TvShowsExoPlayerAdapter(requireActivity(), (requireActivity() as TVShowsPlayerWithExoPlayerActivity).videoAdsLayout)
        playerAdapter.setListener(this)
        player = playerAdapter.player
        // The fragment listens both as Player.Listener, for onPlayerError, and as
        // AnalyticsListener, for buffering, bandwidth and seek events.
        player.addListener(this)
        player.addAnalyticsListener(this)
        mMediaPlayerGlue = TvShowsPlaybackGlue(requireActivity(), playerAdapter)
        mMediaPlayerGlue?.host = VideoSupportFragmentGlueHost(this)
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The empty focus listener is the same object that onStop abandons, so request and release
        // pair up.
        audioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        mMediaPlayerGlue?.setPlaybackMode(0)

        // A missing source path parses to an empty Uri and a missing title to an empty string, so
        // the lateinit fields are always set before the launch below.
        videoUri = Uri.parse(intentMetaData?.mediaSourcePath ?: "")
        videoTitle = intentMetaData?.mediaTitle ?: ""

        // Media setup runs in the view model's coroutine scope rather than the fragment's
        // lifecycle scope.
        viewModel.viewModelScope.launch {
            videoUri = Uri.parse(intentMetaData?.mediaSourcePath.toString())
            setUpMedia(videoUri, videoTitle)
        }
    }

    /**
     * The payment type string is handed to getTvService as the subscription model to match,
     * alongside box details built from the token, with request code 200.
     */
    private fun startWizardActivityForBuy(paymentType: String) {
        val intent = Intent(activity, BuyPageDetailActivity::class.java)
        intent.putExtra(BuyPageActivity.tvServiceKey, getTvService(paymentType))
        intent.putExtra(BuyPageActivity.boxDetailsKey, getBoxDetail())
        intent.putExtra("message", "")
        intent.putExtra(BuyPageActivity.serviceTypeKey, ServiceType.TV_SHOWS)
        intent.putExtra("ARGS_PAYMENT_TYPE", PaymentType.BUY)
        intent.putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.TV_SHOW_SUBSCRIPTION)

        startActivityForResult(intent, 200)
    }

    /**
     * Every field comes from the stored access token; getUserId is converted with toInt, so the
     * token must carry a numeric user id.
     */
    private fun getBoxDetail(): BoxDetail {
        val accessToken = PrefsHelper.getString(requireContext(), "access_token", "")
        return BoxDetail(
            accessToken.replace("Bearer ", ""),
            AppUtils.getUsername(accessToken),
            AppUtils.getSerial(accessToken),
            AppUtils.getResellerName(accessToken),
            AppUtils.getUserId(accessToken).toInt(),
            AppUtils.getResellerId(accessToken),
            AppUtils.getDetailsSuffix(accessToken),
            SdkConfig.getSdkKey()
        )
    }

    /**
     * This also runs on every picture-in-picture change and every 404 retry. Each run replaces the
     * media session with a new one and re-registers playerCallback once.
     */
    private fun setUpMedia(videoUri: Uri, videoTitle: String? = null, thumbnailUrl: String? = null) {
        // The same steps run for the first start, for a picture-in-picture change and for a 404
        // retry: set the sources, try to play, replace the media session and start a fresh TRP
        // content log.
        mMediaPlayerGlue?.title = videoTitle
        // A non-blank third argument is handed to the adapter as its audio URI; the PiP path
        // passes null and leaves it unchanged.
        if (!thumbnailUrl.isNullOrBlank()) {
            (mMediaPlayerGlue?.playerAdapter as? TvShowsExoPlayerAdapter)?.setAudioUri(Uri.parse(thumbnailUrl))
        }
        (mMediaPlayerGlue?.playerAdapter as? TvShowsExoPlayerAdapter)?.setSources(videoUri, Uri.parse(""))
        // This plays only when the glue is already prepared; otherwise onPreparedStateChanged in
        // playerCallback starts playback later.
        playWhenReady(mMediaPlayerGlue)
        initializeMediaSession(videoTitle ?: "Shows")
        initTrp()
        mMediaPlayerGlue?.removePlayerCallback(playerCallback)
        mMediaPlayerGlue?.addPlayerCallback(playerCallback)
        setBackgroundType(2)
    }

    /**
     * Collects TRP content details from NavConstants.selectedItem, the episode at position (0 when
     * null) and the activity's args_category extra, then starts a TRP content session.
     */
    private fun initTrp() {
        TrpSettings.sessionKey = "TVShows"
        val name = NavConstants.selectedItem?.name
        val title = this.videoTitle
        // Only the contentId lookup below is wrapped in try; these other episodes?.get calls throw
        // when position is outside the list.
        val episodeName = episodes?.get(position ?: 0)?.name
        val category = requireActivity().intent.getStringExtra("args_category")
        val genres = NavConstants.selectedItem?.genres.toString()
        // Uses the first language entry of the selected item, or "N/A" when the list is null or
        // empty.
        val language =
            if (NavConstants.selectedItem?.languages.orEmpty()
                    .isNotEmpty()) NavConstants.selectedItem?.languages.orEmpty()[0]?.language.toString() else "N/A"
        val desc = "N/A"
        val episodeSlug = episodes?.get(position ?: 0)?.slug
        val contentType = NavConstants.selectedItem?.type
        val videoTitle = episodes?.get(position ?: 0)?.name
        val contentProvider = "N/A"
        // Any exception while reading the episode id turns contentId into 0.
        val contentId = try {
            episodes?.get(position ?: 0)?.getID()
        } catch (e: Exception) {
            0
        }
        val data = TrpContentDetail.createDetail(
            title,
            "TvShowsVideoConsumptionExampleWithExoPlayerFragment",
            episodeName,
            category,
            genres,
            null,
            null,
            language,
            null,
            1,
            contentType,
            videoTitle,
            contentProvider,
            desc,
            name,
            episodeSlug,
            contentId
        )
        TVMainActivity.getTrp()?.startContent(data)
    }

    /**
     * Releases any previous session before creating the new one, so at most one session from this
     * fragment is active; the title appears as display-title metadata.
     */
    private fun initializeMediaSession(sessionName: String) {
        mSession?.release()
        mSession = MediaSessionCompat(activity as TVShowsPlayerWithExoPlayerActivity, TAG)
        mSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        mSession?.isActive = true
        MediaControllerCompat.setMediaController(activity as TVShowsPlayerWithExoPlayerActivity, mSession?.controller)
        val metadata = MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, sessionName).build()
        mSession?.setMetadata(metadata)
    }

    /**
     * The view model is created here with a factory over the local TV show database, so it exists
     * before onStart calls init and launches in its scope.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val db = TvShowsDatabase.getDatabase(requireContext())
        val repository = TvShowRepository(db.getTvShowDao())
        viewModel = ViewModelProvider(this, ViewModelFactory(repository)).get(VideoPlayerActivityViewModel::class.java)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private var mOnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }

    private lateinit var viewModel: VideoPlayerActivityViewModel
    private var firstBoot = true
    /**
     * The fields repository and intentMetaData are refreshed each time the fragment starts, and
     * the order matters: metadata first, because init, initCDR and the glue all read it.
     */
    override fun onStart() {
        super.onStart()
        context?.let {
            val db = TvShowsDatabase.getDatabase(it)
            repository = TvShowRepository(db.getTvShowDao())
        }
        // Anything other than a MediaMetaData under this key leaves intentMetaData null, and then
        // the source, title and tracker ids fall back to defaults or null.
        intentMetaData = activity?.intent?.getSerializableExtra("VideoExampleWithExoPlayerActivity") as? MediaMetaData
        init()
        initCDR()
        preparePlaylistDesign()
    }

    /**
     * Builds an adapter with one ListRow presenter and puts only the glue's controls row in it.
     */
    private fun preparePlaylistDesign() {
        val presenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(ListRow::class.java, ListRowPresenter())
        }
        val adapter = ArrayObjectAdapter(presenterSelector)
        this.mAdapter = adapter
        mAdapter!!.add(mMediaPlayerGlue?.controlsRow)
        setPlaylistProgressLayout()
    }

    private fun setPlaylistProgressLayout() {
        setOnItemViewClickedListener(onClickListener)
        setAdapter(mAdapter)
    }

    /**
     * Runs the teardown at once: it releases audio focus and the media session, closes and
     * disposes both trackers, releases the player and ends the TRP log as a non-error.
     */
    override fun onStop() {
        super.onStop()
        (requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(mOnAudioFocusChangeListener)
        mSession?.release()
        mSession = null
        // A teardown still waiting saves now, before the player below is released.
        if (pauseJob?.isActive == true) {
            pauseJob?.cancel()
            saveLastPlayedDuration()
        }
        zenOcxCDR?.close()
        cdr?.release()
        zenOcxCDR?.dispose()
        // The paused teardown may already have released this adapter.
        playerAdapter.release()
        TVMainActivity.getTrp()?.sendEndLog(TrpInterim.createError(isError = false, code = 0, reason = ""), terminate = true)
    }

    /**
     * The 3-second delay lets a quick pause and resume, which cancels this job, keep the player;
     * in picture-in-picture the job does nothing, so playback continues.
     */
    override fun onPause() {
        super.onPause()
        pauseJob = lifecycleScope.launch {
            delay(timeMillis = 3000)
            if (!(activity as TVShowsPlayerWithExoPlayerActivity).mInPiPMode) {
                // Once STATE_ENDED has called playEnd(), Zen OCX is not also stopped here.
                if (!isVideoCompleted)
                    zenOcxCDR?.close()
                saveLastPlayedDuration()
                mMediaPlayerGlue?.removePlayerCallback(playerCallback)
                mMediaPlayerGlue?.host = null
                // With the glue gone, later ?. calls on mMediaPlayerGlue are skipped until onStart
                // builds a new one.
                mMediaPlayerGlue = null
                disposable.dispose()
                playerAdapter.release()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pauseJob?.cancel()
    }

    /**
     * A card whose type is exactly "vod" (case-sensitive) opens PlayDirectlyActivity; any other
     * card opens MoreEpisodesActivity, and items that are not ItemCard are ignored.
     */
    private val onClickListener = OnItemViewClickedListener { _, item, _, _ ->
        when (item) {
            is ItemCard -> {
                if (item.cardContentType.equals("vod", ignoreCase = false)) {
                    val intent = Intent(context, PlayDirectlyActivity::class.java)
                    intent.putExtra("slug", item.slug)
                    intent.putExtra("id", item.id)
                    intent.putExtra("type", item.type)
                    startActivity(intent)
                } else {
                    val intent = Intent(context, MoreEpisodesActivity::class.java)
                    intent.putExtra("id", item.id)
                    intent.putExtra("slug", item.slug)
                    intent.putExtra("name", item.title)
                    intent.putExtra("type", item.cardContentType)
                    intent.putExtra("image", item.imageUrl)
                    startActivity(intent)
                }
            }

            else -> {}
        }
    }

    /**
     * Analytics callback for buffering and end-of-playback; the adapter's two-argument
     * onPlayerStateChanged below is a separate callback.
     */
    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        super<AnalyticsListener>.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
        if (playbackState == Player.STATE_BUFFERING) {
            isBuffering = true
            TVMainActivity.getTrp()?.onBufferStart()
            bufferingStartTime = Calendar.getInstance().timeInMillis
        } else if (playbackState == Player.STATE_READY) {
            // onBufferEnd is sent only after a matching onBufferStart. A READY state without
            // an earlier BUFFERING state reports nothing.
            if (isBuffering) {
                isBuffering = false
                TVMainActivity.getTrp()?.onBufferEnd()
                // Stall time in whole seconds, truncated: 2500 ms gives 2 and is reported to Zen
                // OCX, while 1900 ms gives 1 and is not, since only values above 1 are sent.
                val bufferingDuration = ((Calendar.getInstance().timeInMillis - bufferingStartTime) / 1000).toInt()
                if (bufferingDuration > 1) {
                    zenOcxCDR?.buffer(bufferingDuration)
                }
            }
        } else if (playbackState == Player.STATE_ENDED) {
            // Ending turns off progress saving, so a later onPause or onStop does not write a
            // position back for the finished episode, and its continue-watching row is deleted.
            zenOcxCDR?.playEnd()
            shouldTrackProgress = false
            isVideoCompleted = true
            viewModel.viewModelScope.launch {
                val db = TvShowsDatabase.getDatabase(requireContext())
                // intentMetaData must be set here; a null value throws inside this coroutine.
                ContinueWatchingRepository(db.getEpisodeDao()).delete(
                    intentMetaData!!.id
                )
            }
            // Continue with the next episode, wrapping around to the first one
            if (episodes != null && this.position != null && this.position!! > -1) {
                // This local position shadows the field; for example, with 5 episodes and field
                // position 4, the index 5 is not below 5, so it becomes 0 and episode 0 is opened.
                var position: Int
                val type = object : TypeToken<ArrayList<String?>>() {}.type
                // Gson returns null for a null JSON string, so missing playEpisodes becomes an
                // empty list here.
                val episodesId: ArrayList<String?> = Gson().fromJson<ArrayList<String?>>(intentMetaData?.playEpisodes, type) ?: arrayListOf()
                val childrenItem = if (this.position!! + 1 >= episodes!!.size) {
                    position = 0
                    episodes!![0]
                } else {
                    position = this.position!! + 1
                    episodes!![position]
                }
                // Overwrites the last id in the played-episodes list rather than appending. A
                // missing or empty list gets the id added as its only entry.
                if (episodesId.isEmpty()) episodesId.add(childrenItem.getIdAsString()) else episodesId[episodesId.size - 1] = childrenItem.getIdAsString()
                // With the feature flag on, the next episode opens without the paywall check; both
                // branches build the same ThirdPartyVideoLoadActivity intent and finish the
                // current activity.
                if (TvAppUtils.isEnabled()) {
                    val intent = Intent(context, ThirdPartyVideoLoadActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
                    intent.putExtra("args_url", childrenItem.url)
                    intent.putExtra("args_title", childrenItem.name ?: "")
                    intent.putExtra("args_id", childrenItem.getIdAsString())
                    intent.putExtra("args_slug", childrenItem.slug)
                    intent.putExtra("args_parent_id", intentMetaData?.id)
                    intent.putExtra("args_language", childrenItem.languages?.getOrNull(0)?.language)
                    intent.putExtra("args_episodes", episodes as Serializable)
                    intent.putExtra("args_position", position)
                    intent.putExtra("args_image", childrenItem.getPerfectImage())
                    intent.putExtra("args_play_episodes", Gson().toJson(episodesId))
                    context?.startActivity(intent)
                    (context as Activity).finish()
                } else {
                    // A paid episode (isFree not "1") opens the buy page unless canWatch() is
                    // true; a null selected item also counts as not watchable.
                    if (childrenItem.isFree != "1" && NavConstants.selectedItem?.canWatch() != true) {
                        startWizardActivityForBuy("buy")
                    } else {
                        val intent = Intent(context, ThirdPartyVideoLoadActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
                        intent.putExtra("args_url", childrenItem.url)
                        intent.putExtra("args_title", childrenItem.name ?: "")
                        intent.putExtra("args_id", childrenItem.getIdAsString())
                        intent.putExtra("args_slug", childrenItem.slug)
                        intent.putExtra("args_parent_id", intentMetaData?.id)
                        intent.putExtra("args_language", childrenItem.languages?.getOrNull(0)?.language)
                        intent.putExtra("args_episodes", episodes as Serializable)
                        intent.putExtra("args_position", position)
                        intent.putExtra("args_image", childrenItem.getPerfectImage())
                        intent.putExtra("args_play_episodes", Gson().toJson(episodesId))
                        context?.startActivity(intent)
                        (context as Activity).finish()
                    }
                }
            }
            // One second after the end, when the activity is in picture-in-picture, PLAY_COMPLETED
            // is posted on the EventBus for whoever handles it.
            lifecycleScope.launch {
                delay(timeMillis = 1000)
                if ((activity as TVShowsPlayerWithExoPlayerActivity).mInPiPMode) {
                    EventBus.getDefault().post(MessageEvent(Events.PLAY_COMPLETED))
                }
            }
        }
    }

    /**
     * Adapter-level state callback; its only job is to re-arm the 403 handling each time the
     * player becomes ready.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (Player.STATE_READY == playbackState) {
            shouldLoadWmsFromNetwork = true
        }
    }

    /**
     * A 403 fails straight away only when it follows an earlier 403 with no READY in between; a
     * 404 retries only YouTube streams, and every other code goes to handleError.
     */
    override fun onError(source: PlayerAdapter?, errorCode: Int, cause: String?) {
        if (errorCode == 403) {
            if (shouldLoadWmsFromNetwork) {
                viewModel.viewModelScope.launch {
                    shouldLoadWmsFromNetwork = false
                }
            } else {
                handleError(errorCode, cause)
            }
        } else if (errorCode == 404) {
            // Set on every 404.
            shouldTryAgain = true
            if (isYoutubeVideo) {
                val uri = streams.poll()
                uri?.let {
                    setUpMedia(it, videoTitle, audioUrl)
                }
            } else {
                handleError(errorCode, cause)
            }
        } else {
            handleError(errorCode, cause)
        }
    }

    /**
     * Closes Zen OCX, shows a toast such as "404: " followed by the cause or the default error
     * text, and then leaves the screen through the activity's back action.
     */
    private fun handleError(errorCode: Int? = -1, cause: String? = null) {
        zenOcxCDR?.close()
        val message = StringBuilder()
        message.append(errorCode).append(": ").append(cause ?: getString(R.string.error_default))
        Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()
        (context as? Activity)?.onBackPressed()
    }

    /**
     * The progress bar is disabled while in picture-in-picture and enabled again when leaving it.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) progressBarManager.disableProgressBar() else progressBarManager.enableProgressBar()
        // The current media is set up again and the position captured beforehand is restored with
        // seekTo.
        if (mMediaPlayerGlue?.playerAdapter?.mediaUri != null) {
            val currentTime = player.currentPosition
            setUpMedia(mMediaPlayerGlue?.playerAdapter?.mediaUri!!, videoTitle = null, thumbnailUrl = null)
            player.seekTo(currentTime)
        }
    }

    /**
     * TRP receives ExoPlayer's bitrate estimate through updatePosition.
     */
    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        TVMainActivity.getTrp()?.updatePosition(bitrateEstimate)
    }

    /**
     * Each position update from the adapter is sent as a Zen OCX heartbeat, with 0 when the
     * adapter is null.
     */
    override fun onCurrentPositionChanged(player: PlayerAdapter?) {
        zenOcxCDR?.heartBeat(player?.currentPosition ?: 0L)
    }

    /**
     * Returns an empty string when no video format is known yet.
     */
    override fun getBitrate(): String {
        return player.videoFormat?.bitrate?.toString() ?: ""
    }

    /**
     * Every player error ends the TRP session as an error, with the ExoPlayer error code and the
     * message, or an empty reason when there is no message.
     */
    override fun onPlayerError(error: PlaybackException) {
        TVMainActivity.getTrp()?.sendEndLog(TrpInterim.createError(isError = true, code = error.errorCode, reason = error.message.orEmpty()), terminate = true)
        super<Player.Listener>.onPlayerError(error)
    }

    /**
     * Only the first track change seeks to the saved continue-watching position; firstBoot is
     * cleared inside the coroutine, so calls made before the lookup finishes each start their own
     * lookup, and a fragment restarted through onStart does not seek again.
     */
    override fun onTrackChange() {
        if (firstBoot) {
            viewModel.viewModelScope.launch {
                val db = TvShowsDatabase.getDatabase(requireContext())
                val duration = ContinueWatchingRepository(db.getEpisodeDao())
                duration.getLastPosition(intentMetaData!!.id)?.let {
                    (mMediaPlayerGlue?.playerAdapter as? TvShowsExoPlayerAdapter)?.player?.seekTo(it)
                }
                firstBoot = false
            }
        }
    }

    /**
     * Hides the controls overlay without animation when the adapter reports that ads have loaded
     * or started.
     */
    override fun adsLoadedOrStarted() {
        if (isControlsOverlayVisible) hideControlsOverlay(false)
    }

    /**
     * Cleared at STATE_ENDED and never set back in this fragment, so a finished episode is not
     * saved again.
     */
    private var shouldTrackProgress: Boolean = true
    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        super.onSeekStarted(eventTime)
        // Records the playback position at which the seek began.
        seekStartTime = eventTime.currentPlaybackPositionMs
    }

    private var seekStartTime: Long = 0

    /**
     * Saves only while progress tracking is on and metadata exists.
     */
    private fun saveLastPlayedDuration() {
        if (shouldTrackProgress && intentMetaData != null) {
            viewModel.viewModelScope.launch {
                addUserServiceRecordForContinueWatching()
            }
        }
    }

    /**
     * Turns off auto-hide before hiding the overlay with animation.
     */
    fun hideController() {
        mMediaPlayerGlue?.isControlsOverlayAutoHideEnabled = false
        hideControlsOverlay(true)
    }

    companion object {
        const val TAG = "VideoConsumptionExampleWithExoPlayerFragment"
    }

    /**
     * Does nothing when the glue is null or not yet prepared.
     */
    private fun playWhenReady(glue: TvShowsPlaybackGlue<TvShowsExoPlayerAdapter>?) {
        if (glue != null && glue.isPrepared) {
            glue.play()
        }
    }

    /**
     * Saves the episode to the local continue-watching table on a background executor and sends
     * the same progress to the remote overload of this method, which takes the metadata, token,
     * profile and sdk ids and options.
     */
    private fun addUserServiceRecordForContinueWatching() {
        val accessToken = PrefsHelper.getString(requireContext(), "access_token", "")
        intentMetaData?.let {
            // Watched share of the content in percent; falls back to 1 when it cannot be computed
            val playTime = try {
                ((mMediaPlayerGlue?.playerAdapter?.currentPosition ?: 0L) / ((mMediaPlayerGlue?.duration ?: 0L) / 100).toInt()).toInt()
            } catch (e: Exception) {
                1
            }
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            // Options carry the position in whole seconds, the played-episode ids parsed from JSON
            // (empty when none), the watched percentage and the content id.
            val options = UserOptions(
                null,
                mMediaPlayerGlue?.playerAdapter?.currentPosition?.let { position -> TimeUnit.MILLISECONDS.toSeconds(position) },
                if (!it.playEpisodes.isNullOrEmpty()) Gson()
                    .fromJson<ArrayList<String>>(
                        it.playEpisodes,
                        listType
                    ) else arrayListOf<String>(),
                playTime,
                it.id
            )
            val profileId: Int
            val sdkId: Int
            // With the flag on, episodes select the settings tab with the continue-shows id, and
            // no episodes select the favorites tab with the continue-movies id; with the flag off,
            // the search tab and the shows tab id are used.
            if (TvAppUtils.isEnabled()) {
                if (episodes != null) {
                    profileId = NavConstants.settingsTabId
                    sdkId = NavConstants.continueShowsId
                } else {
                    profileId = NavConstants.favoritesTabId
                    sdkId = NavConstants.continueMoviesId
                }
            } else {
                profileId = NavConstants.searchTabId
                sdkId = NavConstants.getShowsTabId()
            }
            val db = TvShowsDatabase.getDatabase(requireContext())
            val repository = ContinueWatchingRepository(db.getEpisodeDao())
            // The position is read here on the calling thread, before the background task uses it.
            val lastPosition = mMediaPlayerGlue?.playerAdapter?.currentPosition ?: 0L
            AppExecutors.background().execute {
                try {
                    val continueWatching = MovieCollection()
                    continueWatching.id = it.id
                    continueWatching.screenshot = it.mediaAlbumArtUrl ?: ""
                    continueWatching.slug = it.mediaAlbumName ?: ""
                    continueWatching.timestamp = lastPosition
                    continueWatching.name = it.mediaTitle ?: ""
                    continueWatching.banner = it.image ?: ""
                    // The save time, formatted as text, is stored in trailerUrl, while priority
                    // holds the watched percentage and sortOrder holds the profile id.
                    continueWatching.trailerUrl = SimpleDateFormat("yyyy-MM-dd HH:mm:ss a").format(Date())
                    continueWatching.playEpisodes = it.playEpisodes ?: ""
                    continueWatching.subtitle = it.parentID
                    continueWatching.priority = playTime
                    continueWatching.sortOrder = profileId
                    continueWatching.type = it.type ?: ""
                    repository.save(continueWatching)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            intentMetaData?.let { movies ->
                lifecycleScope.launch {
                    addUserServiceRecordForContinueWatching(
                        movies,
                        accessToken,
                        Ref.IntRef().apply { element = profileId },
                        Ref.IntRef().apply { element = sdkId },
                        options
                    )
                }
            }
        }
    }

    /**
     * Attaches seek thumbnails only when the glue and metadata exist; the sprite path is passed
     * with mediaAlbumName to ThumbnailFrameProvider.
     */
    fun setSeekProvider(seekSpritePath: String) {
        if (mMediaPlayerGlue == null || intentMetaData == null) return
        this.seekPath = seekSpritePath
        if (this.seekPath != null) {
            ThumbnailFrameProvider.FACTORY.attachWithPath(mMediaPlayerGlue!!, context, seekSpritePath, intentMetaData?.mediaAlbumName)
        }
    }

}
