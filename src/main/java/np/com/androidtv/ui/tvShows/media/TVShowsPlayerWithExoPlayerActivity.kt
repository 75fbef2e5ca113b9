/*
 * Hosts the TV show episode player. onCreate reads the episode list and start index from the
 * intent, adds the player fragment under a fixed tag, starts a watermark fetch, and registers a
 * local "QUIT_PIP" receiver that closes the screen. A SHOWS MessageEvent is posted on create;
 * after the EventBus registration in onStart, any other MessageEvent finishes the activity. A
 * fingerprint overlay is added in onResume and removed in onPause. Picture-in-picture changes hide
 * the fragment's controls and toggle the watermark view, and screenshot paths are forwarded to the
 * fragment as its seek provider.
 */
package np.com.androidtv.ui.tvShows.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.lib.background.manager.helper.BackgroundImageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import app.base.BaseActivity
import app.errors.SdkConfig
import io.reactivex.disposables.CompositeDisposable
import app.movie.fragment.VideoScreenshotFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import np.com.androidtv.utils.Events
import np.com.androidtv.utils.MessageEvent
import np.com.geniussystems.android.lib.fingerprint.Fingerprint
import np.com.geniussystems.android.lib.fingerprint.network.config.NetworkConfig
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityVideoBinding
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TVShowsPlayerWithExoPlayerActivity : BaseActivity(), VideoScreenshotFragment.VideoScreenshotCallback {
    lateinit var binding: ActivityVideoBinding

    /**
     * True only while the activity is in picture-in-picture, as set by
     * onPictureInPictureModeChanged.
     */
    var mInPiPMode = false
    /**
     * Stays null when the intent has no "episodes" extra, and the fragment then receives null.
     */
    var episodes: List<ChildrenItem>? = null
    var position: Int? = null

    var videoAdsLayout: FrameLayout? = null
    private val disposable = CompositeDisposable()
    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver can finish the
     * activity at any point while it exists.
     */
    private val quitPipReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Reads the stored watermark value from the default shared preferences, giving an empty string
     * when nothing is stored.
     */
    private val image: String?
        get() = PreferenceManager.getDefaultSharedPreferences(this).getString("background_manager_image_nettv-watermark", "")
    /**
     * Fetches the watermark only when the token yields both a serial and a reseller id; otherwise
     * no manager is built and the view stays empty. The "Bearer " prefix is removed before the
     * token goes to the manager.
     */
    private fun setLogoImage() {
        val accessToken = PrefsHelper.getString(this, "access_token", "").orEmpty()
        val platform = SdkConfig.getPlatform()
        val serial = AppUtils.getSerial(accessToken)
        val manager = serial?.let {
            AppUtils.getResellerId(accessToken)?.let {
                BackgroundImageManager(
                    this,
                    platform,
                    "tvshows-watermark",
                    accessToken.replace("Bearer ", ""),
                    "$it",
                    serial,
                    "${AppUtils.getUserId(accessToken)}"
                )
            }
        }
        // An empty or failed result leaves draweeView untouched. The returned disposable is kept,
        // so onDestroy can cancel a fetch that is still running.
        manager?.fetchBackground { result ->
            result.getOrNull()?.takeIf { it.images.isNotEmpty() }?.let {
                // Show the first watermark image
                Glide.with(this).load(it.images[0])
                    .apply(RequestOptions().fitCenter())
                    .into(binding.draweeView)
            }
        }?.let {
            // Add the disposable to the disposableContainer for proper cleanup
            disposable.add(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This post happens before onStart registers the activity, so this instance does not
        // receive its own SHOWS event.
        EventBus.getDefault().post(MessageEvent(Events.SHOWS))

        if (intent.getSerializableExtra("episodes") != null) {
            // The cast is unchecked, so a list of any other type fails only later, when its
            // elements are read.
            episodes = intent.getSerializableExtra("episodes") as List<ChildrenItem>
        }
        // Defaults to -1 when the caller passes no position.
        position = intent.getIntExtra("position", -1)
        setLogoImage()
        // The fragment is added under the tag "VideoConsumptionExampleWithExoPlayerFragment". The
        // PiP and screenshot handlers look it up by this same string, so the two must stay equal.
        val fragment = TvShowsVideoConsumptionExampleWithExoPlayerFragment(
                position,episodes
        )
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
                R.id.container,
                fragment,
                "VideoConsumptionExampleWithExoPlayerFragment"
        )
        transaction.commit()
        LocalBroadcastManager.getInstance(this).registerReceiver(quitPipReceiver, IntentFilter("QUIT_PIP"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a watermark fetch that is still running, so its callback cannot load into the
        // view of a destroyed activity.
        disposable.dispose()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(quitPipReceiver)
        // Pairs with the registration in onStart. The activity therefore stays registered while
        // stopped and can still finish on events posted in that state.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Any event other than SHOWS closes the player. A null event does too, because
        // null?.events is null and not equal to SHOWS.
        if (event?.events != Events.SHOWS)
            finish()
    }

    override fun onPause() {
        super.onPause()
        // Removes the overlay that onResume adds, so each resume adds a fresh overlay instead of
        // stacking a second one.
        Fingerprint.remove(supportFragmentManager, R.id.container)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // On entering PiP, both the controls and the watermark are hidden. On leaving PiP, only
        // the watermark is shown again; this method does not restore the controls.
        if (isInPictureInPictureMode) {
            mInPiPMode = true
            // Hide video controls
            val fragmentByTag = supportFragmentManager.findFragmentByTag("VideoConsumptionExampleWithExoPlayerFragment")
            if (fragmentByTag is TvShowsVideoConsumptionExampleWithExoPlayerFragment) {
                fragmentByTag.hideController()
            }
            binding.draweeView.visibility = View.GONE
        } else { //pip close
            mInPiPMode = false
            binding.draweeView.visibility = View.VISIBLE

        }
    }

    override fun onResume() {
        super.onResume()
        val accessToken = PrefsHelper.getString(this@TVShowsPlayerWithExoPlayerActivity, "access_token", "")
        val serial = AppUtils.getSerial(accessToken)
        // Without a serial in the token, no NetworkConfig is built and no fingerprint overlay is
        // shown.
        val config = serial?.let {
                    NetworkConfig(
                        SdkConfig.getPlatform(),
                        accessToken.replace("Bearer ", ""),
                        it,
                    )
                }

        config?.let {
            Fingerprint.add(
                supportFragmentManager,
                R.id.container,
                it
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart runs again after onStop, because
        // EventBus rejects a second registration with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onVideoScreenShotPathReady(path: String?) {
        // A null path, or a fragment that is missing or of another type, is ignored.
        if (path != null) {
            val videoConsumptionExampleWithExoPlayerFragment = supportFragmentManager.findFragmentByTag("VideoConsumptionExampleWithExoPlayerFragment")

            if (videoConsumptionExampleWithExoPlayerFragment is TvShowsVideoConsumptionExampleWithExoPlayerFragment) {
                videoConsumptionExampleWithExoPlayerFragment.setSeekProvider(path)
            }
        }
    }

    companion object {
        const val TAG = "VideoExampleWithExoPlayerActivity"
    }
}
