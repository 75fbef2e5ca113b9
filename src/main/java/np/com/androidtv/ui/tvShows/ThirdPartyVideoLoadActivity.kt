/*
 * Turns an episode request from the launching intent into a playable stream, then hands off to the
 * ExoPlayer-based player screen, or to the buy page when the server answers 402. onCreate reads
 * the extras and calls fetchPlayUrl, which runs a coroutine in this activity's own scope and asks
 * the player implementor for the stream through an ITvShowsPlayer callback. On success the
 * response and the extras are copied into a MediaMetaData, and launchPlayerIntent forwards it with
 * the episode list, position and category. The job that scopes the coroutine is created in
 * onCreate and cancelled in onPause.
 */
package np.com.androidtv.ui.tvShows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.errors.SdkConfig
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.tvShows.media.TVShowsPlayerWithExoPlayerActivity
import np.com.androidtv.ui.tvShows.model.ChildrenItem
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.player.ITvShowsPlayer
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.player.TvShowsPlayerImplementor
import np.com.geniussystems.library.client_sdk_android.model.tvshows.player.ZenoxResponse
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType

class ThirdPartyVideoLoadActivity : BaseActivity(), CoroutineScope  {


    /**
     * Lateinit, so coroutineContext must not be read before onCreate has assigned it.
     */
    private lateinit var job: Job
    private var episodes: List<ChildrenItem>? = null
    /**
     * Filled from "args_position"; it is -1 when the launching intent did not set it.
     */
    private var position: Int? = null
    private var player: TvShowsPlayerImplementor? = TvShowsPlayerImplementor()
    /**
     * Read-only outside this class; image, type and playEpisodes are set from extras and copied
     * into the MediaMetaData passed to the player.
     */
    var image: String? = null
        private set
    var type: String? = null
        private set
    var playEpisodes: String? = null
        private set

    /**
     * Main plus job: launched work runs on the main thread and stops when job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        val token = PrefsHelper.getString( this, "access_token", "")
        setContentView(R.layout.activity_third_party_video_load)
        // Nothing is fetched unless "args_url" is present; without it the screen only shows its
        // layout.
        var url =  intent?.getStringExtra("args_url")
        if (url != null) {
            val id = intent?.getStringExtra("args_id") ?: ""
            val title = intent?.getStringExtra("args_title") ?: ""
            val slug = intent?.getStringExtra("args_slug") ?: ""
            val parentId = intent?.getStringExtra("args_parent_id") ?: ""
            // Unlike the other string extras, which fall back to "", language falls back to "NA".
            val language = intent?.getStringExtra("args_language") ?: "NA"
            // The episode list is optional and is cast without a type check to List<ChildrenItem>.
            if(intent?.getSerializableExtra("args_episodes") != null){
                episodes = intent?.getSerializableExtra("args_episodes") as List<ChildrenItem>
            }
            position = intent?.getIntExtra("args_position", -1)
            image = intent?.getStringExtra("args_image") ?: ""
            playEpisodes = intent?.getStringExtra("args_play_episodes") ?: ""
            type = intent?.getStringExtra("args_type") ?: ""
            fetchPlayUrl(url, AppUtils.getSerial(token), id, title, slug, parentId, language)
        }
    }

    /**
     * Builds the player intent: "position", the optional "episodes" list, the metadata under
     * "VideoExampleWithExoPlayerActivity", and "args_category" copied unchanged from this
     * activity's own intent.
     */
    private fun launchPlayerIntent(context: Context, data: MediaMetaData?) {
        val intent = Intent(context, TVShowsPlayerWithExoPlayerActivity::class.java).apply {
            putExtra("position", position)
            // When episodes is null the "episodes" extra is left out entirely, so the player
            // receives no list.
            episodes?.let {
                putExtra("episodes", it as Serializable)
            }
            putExtra("VideoExampleWithExoPlayerActivity", data)
            val category = this@ThirdPartyVideoLoadActivity.intent.getStringExtra("args_category")
            putExtra("args_category", category)
        }
        context.startActivity(intent)
    }

    // Request play URL method
    private fun fetchPlayUrl(
        url: String,
        serial: String?,
        id: String,
        title: String?,
        slug: String?,
        parentId: String,
        language: String
    ) {
        // Runs on the main dispatcher under job, so the request is not started or resumed once
        // onPause has cancelled the job.
        launch {
            try {
                // The token is read from preferences again here instead of reusing the value read
                // in onCreate.
                val accessToken = PrefsHelper.getString(this@ThirdPartyVideoLoadActivity, "access_token", "")

                player?.getPlayUrl(accessToken, url, id, object : ITvShowsPlayer {
                    override fun onStreamResolved(response: ZenoxResponse) {
                        response?.let {
                            val data = MediaMetaData()
                            data.id = id
                            data.identifier = id
                            // Takes only the first adaptive URL; if adaptiveUrls is null or empty,
                            // for example an empty list, getOrNull(0) yields null and
                            // mediaSourcePath stays null.
                            data.mediaSourcePath = it.adaptiveUrls?.getOrNull(0)?.playUrl
                            data.mediaTitle = title
                            data.mediaAlbumName = slug
                            data.parentID = parentId
                            // The artist-name and album-art fields carry the session id and the
                            // play-event post URL through to the player.
                            data.mediaArtistName = it.sessionId
                            data.mediaAlbumArtUrl = it.playEventPostUrl
                            // The heartbeat timings from the stream response are passed through
                            // unchanged.
                            data.startHeartBeatDuration = it.startHeartbeatDuration
                            data.heartBeatDuration = it.heartbeatDuration
                            data.activeDuration = it.activeDuration
                            data.language = language
                            data.url = url
                            data.playEpisodes = playEpisodes
                            data.image = image
                            data.type = type

                            // Starts the player and then finishes this screen, so going back from
                            // the player skips this loader.
                            launchPlayerIntent(this@ThirdPartyVideoLoadActivity, data)
                            finish()
                        }
                    }

                    // Only code 402 is handled; for any other code this callback does nothing and
                    // the screen stays open.
                    override fun onPlaybackError(code: Int, message: String) {
                        val accessToken = PrefsHelper.getString(this@ThirdPartyVideoLoadActivity, "access_token", "")
                        if (code == 402) {
                            val tvService = TVService()
                            tvService.title = title ?: ""
                            tvService.breadCrumb = ""
                            tvService.slug = slug ?: ""
                            tvService.subscriptionModel

                            // The account and device fields are derived from the stored token
                            // through AppUtils; the token field drops the "Bearer " prefix, so
                            // "Bearer abc" becomes "abc".
                            val boxDetail = BoxDetail(
                                token = accessToken.replace("Bearer ", ""),
                                username = AppUtils.getUsername(accessToken),
                                serial = AppUtils.getSerial(accessToken),
                                resellerName = AppUtils.getResellerName(accessToken),
                                subscriberID = AppUtils.getUserId(accessToken).toInt(),
                                resellerId = AppUtils.getResellerId(accessToken),
                                deviceId = AppUtils.getDetailsSuffix(accessToken),
                                resourceURL = SdkConfig.getPlatform()
                            )
                            // Opens the buy page with the server message, the service type, the
                            // show's title and slug, the box details and a package-subscription
                            // type.
                            val buyIntent = Intent(
                                this@ThirdPartyVideoLoadActivity,
                                BuyPageActivity::class.java
                            ).apply {
                                putExtra("message", message)
                                putExtra(BuyPageActivity.serviceTypeKey, ServiceType.ZENOCX)
                                putExtra(BuyPageActivity.tvServiceKey, tvService)
                                putExtra(BuyPageActivity.boxDetailsKey, boxDetail)
                                putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.PACKAGE_SUBSCRIPTION)
                            }
                            // The buy page is started with request code 100, and this screen
                            // finishes right after.
                            startActivityForResult(buyIntent, 100)
                            finish()
                        }
                    }
                })
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Cancelling job here cancels any pending stream request; the job is created again only in
     * onCreate.
     */
    override fun onPause() {
        super.onPause()
        job.cancel()
    }

    companion object
}
