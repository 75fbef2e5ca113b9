/*
 * Runs the movie playback screen. On create it posts a MOVIES event, keeps the screen on, and adds
 * two headless helper fragments built from the intent's MediaMetaData. It also starts a watermark
 * image fetch, adds the playback fragment under its TAG, and attaches Fingerprint when the stored
 * token yields a user id. Callbacks from the helper fragments are forwarded to the playback
 * fragment, which is looked up by tag each time. The screen closes on a QUIT_PIP local broadcast
 * or on any EventBus MessageEvent other than MOVIES, and onDestroy releases both registrations and
 * the disposable that holds the watermark fetch.
 */
package np.com.androidtv.ui.movie

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.lib.background.manager.helper.BackgroundImageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.movie.fragment.RelatedMoviesFragment
import app.movie.fragment.VideoScreenshotFragment
import np.com.androidtv.BaseActivity
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.utils.CardRowViewHolder
import np.com.androidtv.utils.Events
import np.com.androidtv.utils.MessageEvent
import np.com.geniussystems.android.lib.fingerprint.Fingerprint
import np.com.geniussystems.android.lib.fingerprint.network.config.NetworkConfig
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityVideoExampleBinding
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.disposables.CompositeDisposable
import app.errors.SdkConfig

class MovieExoPlayerActivity : BaseActivity(), RelatedMoviesFragment.RelatedMoviesCallback, VideoScreenshotFragment.VideoScreenshotCallback {


    companion object{
        const val TAG = "VideoExampleWithExoPlayerActivity"
    }


    lateinit var binding: ActivityVideoExampleBinding

    private val disposable = CompositeDisposable()
    /**
     * Set by onPictureInPictureModeChanged and never read in this class.
     */
    var mInPiPMode = false
    var vastAdsFragmentView: FrameLayout? = null
    var relatedMoviesHelper: RelatedMoviesFragment? = null
    private var videoScreenshotHelper: VideoScreenshotFragment? = null

    override fun getLayout(): View {
        binding= ActivityVideoExampleBinding.inflate(layoutInflater)
        return  binding.root
    }

    fun getWatermarkView(): View {
        return binding.watermark
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and is only assigned in getLayout, so getLayout must already have
        // run before this line or the access throws.
        setContentView(binding.root)
        // This is posted before onStart registers this instance, so this activity never receives
        // its own event, while an already registered instance receives MOVIES and stays open.
        EventBus.getDefault().post(MessageEvent(Events.MOVIES))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        vastAdsFragmentView = findViewById(R.id.vast_ads_fragment_view)

        // Both helper fragments read the same intent extra, so they are created before the
        // playback fragment that consumes their callbacks.
        setUpVideoScreenshotHelperFragment()
        setUpRelatedMoviesHelperFragment()
        setUpLogoHelperFragment()


        val supportFragmentManager = supportFragmentManager

        val transaction = supportFragmentManager.beginTransaction()
        // The playback fragment is added under its TAG because onRelatedMoviesReady,
        // onVideoScreenShotPathReady and the picture-in-picture handler all find it by that tag.
        transaction.add(
            R.id.video_fragment_container,
            VideoConsumptionExampleWithExoPlayerFragment(),
            VideoConsumptionExampleWithExoPlayerFragment.TAG
        )
        transaction.commit()

        // Defaults to an empty token when none is stored, and the "Bearer " prefix is stripped
        // before the token goes into NetworkConfig.
        val token = PrefsHelper.getString(this, "access_token", "")
        val userId = AppUtils.getUserId(token)
        if(userId!=null) {
            val networkConfig =
                NetworkConfig(SdkConfig.platform(), token.replace("Bearer ", ""), userId)

            Fingerprint.add(
                supportFragmentManager,
                R.id.fingerprint_container,
                networkConfig
            )
        }

        // Paired with the unregisterReceiver call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver,
            IntentFilter("QUIT_PIP")
        )
    }

    // Closes the player when a QUIT_PIP broadcast arrives.
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }

    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity returns to the foreground, and EventBus throws if
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the watermark fetch if it is still pending, so its callback cannot load into a
        // destroyed view.
        disposable.dispose()
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // A null event also finishes the screen, because null?.events is null and so differs from
        // MOVIES.
        if (event?.events != Events.MOVIES) {
            finish()
        }
    }


    override fun init() {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            mInPiPMode = true
            binding.watermark.visibility = View.GONE

            // The safe cast makes this a no-op if the playback fragment is not attached.
            val helper = supportFragmentManager.findFragmentByTag(VideoConsumptionExampleWithExoPlayerFragment.TAG) as? VideoConsumptionExampleWithExoPlayerFragment
            helper?.hideController()


        }else {
            mInPiPMode = false
            binding.watermark.visibility = View.VISIBLE
        }
    }

    private fun setUpLogoHelperFragment() {
        val token = PrefsHelper.getString(this, "access_token", "")
        getString(R.string.watermark_title)
        val backgroundImageManager = BackgroundImageManager(
            context = this,
            baseURL = SdkConfig.platform(),
            slug = "movies-watermark",
            token = token.replace("Bearer ", ""),
            resellerId = AppUtils.getResellerId(token).toString(),
            serial = AppUtils.getSerial(token),
            userId = AppUtils.getUserId(token),
        )

        // Only the first image is loaded, and a failed result or an empty image list leaves the
        // watermark view unchanged.
        val backgroundDisposable = backgroundImageManager.fetchBackground { result->
            result.getOrNull()?.let {
                if(it.images.isNotEmpty()){
                    this.let { activity ->
                        Glide.with(activity)
                            .load(it.images[0])
                            .apply(RequestOptions().fitCenter())
                            .into(binding.watermark)
                    }
                }
            }
        }
        // fetchBackground may return null, and only a non-null disposable is tracked for disposal.
        backgroundDisposable?.let {
            disposable.add(it)
        }
    }

    override fun onRelatedMoviesReady(row: CardRowViewHolder) {
        val helper=  supportFragmentManager.findFragmentByTag(VideoConsumptionExampleWithExoPlayerFragment.TAG) as? VideoConsumptionExampleWithExoPlayerFragment
        helper?.setupRows(row)
    }

    private fun setUpRelatedMoviesHelperFragment() {

        // After recreation the fragment manager restores the tagged helper, so looking it up first
        // avoids adding a duplicate.
        val fragment = supportFragmentManager.findFragmentByTag("related_movies_helper")
        relatedMoviesHelper = fragment as? RelatedMoviesFragment
        if (relatedMoviesHelper == null) {
           // The helper is added only when both the metadata and its album name are present;
           // otherwise relatedMoviesHelper stays null.
           val metaData = intent.getSerializableExtra("VideoExampleActivity") as? MediaMetaData
           metaData?.let {data->
               data.mediaAlbumName?.let { albumName ->
                   val helper = RelatedMoviesFragment.newInstance(albumName)
                   supportFragmentManager.beginTransaction()
                       .add(helper, "related_movies_helper")
                       .commit()
                   relatedMoviesHelper = helper
               }
           }
        }
    }

    private fun setUpVideoScreenshotHelperFragment() {

        var fragment = supportFragmentManager.findFragmentByTag("video_screenshot_helper")
        videoScreenshotHelper = fragment as? VideoScreenshotFragment
        if (videoScreenshotHelper == null) {
            val metaData = intent.getSerializableExtra("VideoExampleActivity") as? MediaMetaData
            // Unlike the related-movies helper, this one is always added, and a missing metadata
            // or album name becomes the text "null" through toString.
            fragment = VideoScreenshotFragment.newInstance(metaData?.mediaAlbumName.toString())

            supportFragmentManager.beginTransaction()
                .add(fragment, "video_screenshot_helper")
                .commit()
            videoScreenshotHelper = fragment
        }
    }

    /**
     * Only a non-null base URL is passed to the playback fragment's setSeekProvider.
     */
    override fun onVideoScreenShotPathReady( previewBaseUrl: String?) {
        if (previewBaseUrl != null) {
            (supportFragmentManager.findFragmentByTag(VideoConsumptionExampleWithExoPlayerFragment.TAG) as VideoConsumptionExampleWithExoPlayerFragment).setSeekProvider(previewBaseUrl)
        }
    }
}
