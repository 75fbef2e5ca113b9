/*
 * Hosts the TV home screen: it fills the fragment container with a NewDesignFragment and passes
 * remote keys, back presses and network status on to that fragment. onCreate registers receivers
 * and the settings result launcher, then sends the user to the splash screen if the stored session
 * has expired. Otherwise it starts the SDK, the idle timer and the view models, and runs the home
 * network loads on an IO coroutine. The paused flag and lastInteractionTime are shared by the
 * lifecycle callbacks, the user-interaction hook and the repeating idle check that opens the
 * screen saver. Logout can come from a local broadcast (local clear only) or from the launcher
 * settings result (server logout first); both end with the splash screen as the only activity in a
 * fresh task.
 */
package np.com.androidtv.main

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.lib.background.manager.helper.BackgroundImageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.FirebaseMessaging
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import module.ModuleFactory
import np.com.androidtv.ui.homesearch.SearchHomeActivity
import np.com.androidtv.ui.notification.NotificationCountViewModel
import np.com.androidtv.ui.update.EventHandler
import np.com.androidtv.ui.update.NewDesignFragment
import np.com.androidtv.ui.update.asFragmentActivity
import np.com.androidtv.ui.update.getMainFragment
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.android.mobile.iptv.databinding.TvActivityMainBinding
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DefaultLauncherHelper
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper
import np.com.geniussystems.android.mobile.iptv.parseapi.presenter.ParseImplementor
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesRepo
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.settings.LauncherSettingsActivity
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.diagnosticapp.DiagnosticService
import np.com.geniussystems.lib.systemstats.service.SystemStatsService
import np.com.geniussystems.lib.systemstats.utils.LockScreen
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid
import np.com.geniussystems.library.client_sdk_android.model.fcm.FcmDetailsModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.library.client_sdk_android.model.notification.Notification
import np.com.geniussystems.library.client_sdk_android.model.screenidlesetting.ScreenIdleSetting
import np.com.geniussystems.library.client_sdk_android.presenter.nav.subscriberservicechecker.model.SubscriptionInfoViewModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils.createProgressDialog
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils.getResellerId
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils.getSerial
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils.getUserId
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.DeviceUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.screensaver.ScreenSaverMainActivity
import np.com.geniussystems.stb.account.utils.Const
import np.com.geniussystems.trp.data.core.trp.Trp
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.BannerImageModel
import np.com.geniussystems.trp.data.core.trp.TrpSettings
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpGlobal
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpPlatform
import registry.ModuleRegistry
import app.errors.SdkConfig
import app.notification.NotificationState
import streamanalytics.AnalyticsClient
import streamanalytics.AnalyticsConfig
import streamanalytics.ApiConfig
import streamanalytics.DeviceConfig
import streamanalytics.DeviceDetails
import streamanalytics.UserInfo
import app.subscription.SubscriptionStatus
import subscriptionservice.SubscriptionService
import subscriptionservice.SubscriptionServiceImpl
import app.device.util.SystemStatsPrefs

/**
 * Everything registered in setupActivity (three local receivers, one system receiver, the result
 * launcher) and the idle-timer callbacks are released in onDestroy.
 */
class TVMainActivity : FragmentActivity() {
    private lateinit var tvBinding: TvActivityMainBinding
    /**
     * The three view models stay null until initViewModels runs, so receiver and lifecycle calls
     * made before then are skipped through the safe-call operator.
     */
    private var tvMainActivityViewModel: TVMainActivityViewModel? = null
    private var notificationCountViewModel: NotificationCountViewModel? = null
    private var subscriptionInfoViewModel: SubscriptionInfoViewModel? = null
    private var defaultLauncherHelper: DefaultLauncherHelper? = null
    /**
     * Holds either the fragment the FragmentManager restored after recreation or a new one;
     * onRequestPermissionsResult may replace it when the container is empty.
     */
    private var newDesignFragment: NewDesignFragment? = null
    /**
     * Registered in setupActivity during onCreate, because registerForActivityResult must be
     * called before the activity reaches STARTED; onActivityResult launches it for the launcher
     * settings screen.
     */
    lateinit var launcherSettingResultHandler: ActivityResultLauncher<Intent>
    private var loadingDialog: ProgressDialog? = null
    /**
     * Wall-clock milliseconds of the last key or touch, also reset on every resume; the idle check
     * compares it against the screen-off timeout.
     */
    private var lastInteractionTime: Long = 0
    /**
     * True while the activity is paused or stopped, or after the screen saver is launched; while
     * it is true the idle check does not launch the screen saver again.
     */
    private var paused = false
    private lateinit var audioManager: AudioManager
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Runs the repeating idle check on the main thread; onDestroy removes all of its callbacks,
     * which stops the check.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is the spacing between idle checks, not the idle threshold itself, so the screen saver
     * can open up to one minute after the threshold is passed.
     */
    private val idleTimeoutMillis = 60_000L
    /**
     * Kept so that the anonymous receiver registered for the LOGOUT action can be unregistered in
     * onDestroy.
     */
    private var finishReceiver: BroadcastReceiver? = null
    /**
     * Handles local "notification_intent" broadcasts; a missing title or message becomes an empty
     * string before the count view model is updated and the view model is told to show the
     * notification.
     */
    private var notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val title = intent?.getStringExtra("notification_title") ?: ""
            val body = intent?.getStringExtra("notification_message") ?: ""
            notificationCountViewModel?.updateCount(NotificationState(1, Notification(notificationTitle = title, notificationMessage = body)))
            tvMainActivityViewModel?.showNotification()
        }
    }

    /**
     * Handles local "logout_intent" broadcasts by clearing the session on the device only, without
     * the server call that logout() makes, and then restarting at the splash screen.
     */
    private var logoutReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            clearSession()
            val messageToShow = intent?.getStringExtra("message") ?: ""
            restartToSplash(messageToShow)
        }
    }

    /**
     * Receives the system SCREEN_ON and SCREEN_OFF broadcasts registered in setupActivity;
     * onReceive takes no action for either.
     */
    private val screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Each view model is scoped to this activity through the application factory, so it survives
     * recreation. This must run before setObservers and observeScreenIdleSettings, which read
     * these fields.
     */
    private fun initViewModels() {
        notificationCountViewModel = ViewModelProvider(
            this,
            AndroidViewModelFactory(application)
        )[NotificationCountViewModel::class.java]

        tvMainActivityViewModel = ViewModelProvider(
            this,
            AndroidViewModelFactory(application)
        )[TVMainActivityViewModel::class.java]

        subscriptionInfoViewModel = ViewModelProvider(
            this,
            AndroidViewModelFactory(application)
        )[SubscriptionInfoViewModel::class.java]
    }

    /**
     * Checks whether a service with this exact class name appears in ActivityManager's
     * running-services list; Int.MAX_VALUE means the list is not truncated.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) return true
        }
        return false
    }

    /**
     * The Trp instance lives in the companion object, so a single instance is shared by every
     * activity instance for the life of the process.
     */
    companion object {
        private var trp: Trp? = null

        fun getTrp(): Trp? {
            return trp
        }

        fun setTrp(trp: Trp?) {
            Companion.trp = trp
        }

        /**
         * Does nothing when the startup "trp" string is empty. Otherwise it stores a new Trp and
         * configures TrpSettings from the access token and the startup resources. Any exception is
         * tracked as a failed "trpSetup" analytics event carrying the serial. setTrp runs before
         * configure, so a Trp can be stored even when configuration throws.
         */
        fun initTrp(context: Context) {
            val accessToken = PrefsHelper.getString(context, "access_token", "")
            val trpToken = PrefsHelper.getStartupString(context, "trp", "")
            try {
                if (trpToken.isNotEmpty()) {
                    setTrp(Trp.obtain(context))
                    // The identifiers are re-derived from the access token on every call, and a
                    // fresh random UUID is generated each time, so every call to initTrp
                    // configures a different UUID.
                    val deviceInfo = TrpGlobal(
                        Date().time,
                        DeviceUtils.getAppVersionCode(context),
                        getResellerId(accessToken),
                        getUserId(accessToken),
                        getSerial(accessToken),
                        UUID.randomUUID().toString()
                    )
                    val platformInfo = TrpPlatform(5, "ANDROID_TV", Build.DEVICE, Build.MODEL, "DEX")
                    TrpSettings.configure(
                        platformInfo,
                        deviceInfo,
                        accessToken,
                        trpToken,
                        PrefsHelper.getStartupString(context, "resources", "")
                    )
                }
            } catch (e: Exception) {
                val event = AnalyticsEvent.Builder()
                    .name("trpSetup")
                    .param(getSerial(accessToken))
                    .status("Failed")
                    .build()
                AnalyticsTracker.getInstance(context).track("Failed", event)
            }
        }
    }

    /**
     * Loads the home data, subscription info, categories and notification count and subscribes to the push topics
     */
    private suspend fun initNetworkCalls() {
        // The bar stays visible until hideProgressBar runs on the main thread at the end of this
        // method.
        tvBinding.progressBar.visibility = View.VISIBLE
        val accessToken = PrefsHelper.getString(this, "access_token", "")
        val accountRef = PrefsHelper.getString(this, "account_id", "")
        val accountToken = PrefsHelper.getString(this, "account_token", "")
        val accountType = PrefsHelper.getString(this, "account_type", "")
        val loginImplementor =
            LoginImplementor(this@TVMainActivity)

        val mSubscriptionService: SubscriptionService = SubscriptionServiceImpl()
        // Runs again on every network load, so Trp is re-obtained and reconfigured each time
        // onCreate reaches this point.
        initTrp(this)

        val api = SdkConfig.getInstance().api
        // The banner list is saved only for a response with data and status 200; other results
        // leave the saved banners unchanged. The fragment is refreshed only when its view exists,
        // so a fragment without a view is not touched.
        api.loadBannerImages(
            getResellerId(accessToken).toString(),
            getUserId(accessToken),
            getSerial(accessToken),
            "pro-home-page"
        ) { result ->
            if (result.hasData()) {
                val response = result.data as TaggedValue<*>
                if (response.status == 200) {
                    with(PreferenceHelper) { this@TVMainActivity.saveBannerResponse(response.value as List<BannerImageModel>) }
                    newDesignFragment?.takeIf { it.view != null }?.showBanners()
                }
            }
        }
        mSubscriptionService.getSubscriptionInfo(
            getResellerId(accessToken).toString(),
            getUserId(accessToken),
            getSerial(accessToken)
        )
        ModuleRegistry.register(ModuleFactory.create(this))
        // The cached menu, categories and token are cleared (on the main thread, as LiveData needs)
        // before loading them again below. Any exception here is swallowed so the loads still run.
        try {
            withContext(Dispatchers.Main) {
                CategoriesRepo.menuItemsLiveData.value = null
                CategoriesRepo.categoriesLiveData.value = null
                NimbleRepo.tokenLiveData.value = null
            }
        } catch (ignored: Exception) {
            ignored.toString()
        }
        val parseImplementor =
            ParseImplementor(this)
        // Recent items load by reseller id; categories load by serial, reseller id as text and
        // user id converted with toInt, after the cached LiveData above has been cleared.
        parseImplementor.loadRecent(getResellerId(accessToken))
        parseImplementor.loadCategories(getSerial(accessToken), getResellerId(accessToken).toString(), getUserId(accessToken).toInt())
        // The fetched setting reaches the LiveData observed in observeScreenIdleSettings, which
        // stores the banner slider time and the idle timeout in preferences.
        tvMainActivityViewModel?.fetchScreenIdleSetting()
        // When the token task fails, no device details are sent. On success, the FCM token is sent
        // with the serial and device fields; the time-zone field is the SimpleDateFormat "z"
        // abbreviation of the default zone, for example "GMT". The fcmToken!! assertion throws if
        // the task result is null.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                task.exception
                return@addOnCompleteListener
            }
            val fcmToken = task.result
            val api = SdkConfig.getInstance().api
            api.sendFcmDetails(
                FcmDetailsModel(
                    getSerial(accessToken),
                    "android",
                    Build.VERSION.CODENAME,
                    SdkConfig.deviceModel,
                    "13",
                    "1.1.2",
                    fcmToken!!,
                    SimpleDateFormat("z", Locale.getDefault()).format(System.currentTimeMillis()),
                    "",
                    ""
                )
            ) { response ->
                if (response.hasData()) {
                    (response.data as TaggedValue<*>).status
                }
            }
        }
        // A base URL that contains ".dev." also subscribes to the test topic. Every build
        // subscribes to "smartatv"; restartToSplash and logout unsubscribe from the same topics.
        if (SdkConfig.getBaseUrl().contains(".dev.")) {
            FirebaseMessaging.getInstance().subscribeToTopic("GeniusTestUser")
                .addOnCompleteListener { task -> task.isSuccessful }
        }
        FirebaseMessaging.getInstance().subscribeToTopic("smartatv")
            .addOnCompleteListener { task -> task.isSuccessful }
        notificationCountViewModel?.fetchCount(
            getResellerId(accessToken).toString(),
            getUserId(accessToken),
            getSerial(accessToken)
        )
        // Starts the watermark background fetch, which launches its own coroutine in
        // lifecycleScope.
        setUpBackgroundManagerHelperFragmentForWaterMark()
        // Views may only be changed on the main thread, while this method runs on Dispatchers.IO.
        withContext(Dispatchers.Main) { hideProgressBar() }
        // The lock check also runs in onResume; running it here catches a lock flag set during the
        // loads.
        lockAppIfNeeded()
    }

    /**
     * Shows the accessibility notification only when all of these hold: the launcher helper
     * exists, its accessibility service is off, no cancel time is stored, and "KEY_SHOW_REMINDER"
     * equals "Enable" ignoring case (the default "disable" keeps it off). Storing the time
     * afterwards makes it show once. For example, the first resume with the service off shows it
     * and stores a time; later resumes find lastCheck non-empty and skip it.
     */
    private fun showAccessibilityReminder() {
        val lastCheck =
            PrefsHelper.getStartupString(this, "ACCESSIBILITY_NOTIFICATION_CANCEL_TIME", "")
        val preference = PrefsHelper.getStartupString(this, "KEY_SHOW_REMINDER", "disable")
        val helper = defaultLauncherHelper
        if (helper != null && !helper.isAccessibilityServiceEnabled() && lastCheck == "") {
            if (preference.equals("Enable", ignoreCase = true)) {
                notificationCountViewModel?.updateCount(
                    NotificationState(
                        1,
                        Notification(
                            notificationTitle = "Accessibility Service Required",
                            notificationMessage = "To set this Launcher as default, enable Accessibility Service from Settings.",
                            notificationType = "accessibility"
                        )
                    )
                )
                tvMainActivityViewModel?.showNotification()
                PrefsHelper.putStartupString(
                    this,
                    "ACCESSIBILITY_NOTIFICATION_CANCEL_TIME",
                    System.currentTimeMillis().toString()
                )
            }
        }
    }

    /**
     * Reads the threshold once, when the timer starts, so later SCREEN_IDLE_TIME_OUT writes from
     * observeScreenIdleSettings do not affect this timer. Example: a 300000 ms system timeout with
     * checks every 60000 ms opens the screen saver at the first check that finds at least 300000
     * ms since the last interaction.
     */
    private fun startIdleTimer() {
        var idleTimeMillis = 0
        try {
            // Settings.System.getInt throws SettingNotFoundException when the key is missing; the
            // value then stays 0 and the preference fallback below applies.
            idleTimeMillis = Settings.System.getInt(this.contentResolver, "screen_off_timeout")
        } catch (ignored: Exception) {
        }
        if (idleTimeMillis <= 0) {
            // Used only when the system value is missing or not positive; the preference defaults
            // to 10 minutes, that is 600000 ms.
            idleTimeMillis =
                PrefsHelper.getInt(this, "SCREEN_IDLE_TIME_OUT", 10 * 60 * 1000)
        }
        val timeout: Int = idleTimeMillis
        handler.postDelayed(object : Runnable {
            override fun run() {
                val currentTime: Long = System.currentTimeMillis()

                // launchScreenSaver sets paused, so later checks skip launching until onResume or
                // a user interaction clears it.
                if (!paused && (currentTime - lastInteractionTime) >= timeout) {
                    launchScreenSaver()
                }
                // Re-run every 1 minute
                handler.postDelayed(this, idleTimeoutMillis)
            }
        }, idleTimeoutMillis)
    }

    /**
     * The token default "null" makes a missing token count as expired, and clearSession writes the
     * same "null" string. A session value of "expired" in any letter case also counts as expired.
     */
    private fun isSessionExpired(context: Context): Boolean {
        val token = PrefsHelper.getString(context, "access_token", "null")
        val session = PrefsHelper.getString(context, "session", "")
        return token.equals("null", ignoreCase = true) || session.equals("expired", ignoreCase = true)
    }

    /**
     * setupActivity runs before the session check, so the receivers, the result launcher and
     * audioManager exist even when onCreate returns early; onDestroy unregisters them and uses
     * audioManager in both cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvBinding = TvActivityMainBinding.inflate(layoutInflater)
        setContentView(tvBinding.root)
        // If the FragmentManager restored a fragment after recreation, that instance is reused;
        // the add below runs only when the container is empty, so the home fragment is not added
        // twice.
        newDesignFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? NewDesignFragment ?: NewDesignFragment()

        SdkConfig.setDebug(false)
        setupActivity()

        if (isSessionExpired(this)) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }

        // Runs before the network coroutine launched at the end of onCreate, which reads
        // SdkConfig.getInstance().
        SdkConfig.initSdk(this, false)
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, newDesignFragment!!).commit()
        }
        startIdleTimer()
        initViewModels()
        setObservers()

        observeScreenIdleSettings()

        // A null ANDROID_ID or any exception while reading it stores an empty ID.
        try {
            val android_id: String? = Settings.Secure.getString(
                this.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            UniqueAndroid.setID(android_id ?: "")
        } catch (e: Exception) {
            UniqueAndroid.setID("")
        }

        // initNetworkCalls runs on IO and switches to the main thread itself for the LiveData
        // resets and the progress bar.
        lifecycleScope.launch(Dispatchers.IO) { initNetworkCalls() }
    }

    /**
     * Reads only the first entry of the setting. Negative values are replaced by defaults before
     * they are stored: a banner time of -1 stores 10, and an idle time of -1 stores 600000. The
     * local idleTimeoutMillis shadows the field of the same name.
     */
    private fun observeScreenIdleSettings() {
        tvMainActivityViewModel?.getScreenIdleSetting()?.observe(
            this
        ) { screenIdleSettings: ScreenIdleSetting ->
            val bannerSliderTimeL = screenIdleSettings[0].bannerSliderTime
            val idleTimeoutMillis = screenIdleSettings[0].idleTimeMillisecond

            PrefsHelper.putInt(
                this,
                "BANNER_SLIDER_TIME",
                if (bannerSliderTimeL < 0) 10 else bannerSliderTimeL.toInt()
            )
            PrefsHelper.putInt(
                this,
                "SCREEN_IDLE_TIME_OUT",
                if (idleTimeoutMillis < 0) 10 * 60 * 1000 else idleTimeoutMillis.toInt()
            )
        }
    }

    /**
     * Sets paused before starting the screen saver, so the repeating idle check does not open it
     * again; onResume clears the flag when the user returns. The screen saver receives its banner
     * timing, base URL, account identifiers and the raw access token as extras.
     */
    private fun launchScreenSaver() {
        val accessToken = PrefsHelper.getString(this, "access_token", "")
        paused = true
        val intent = Intent(
            this,
            ScreenSaverMainActivity::class.java
        )
        intent.putExtra(
            "BANNER_SLIDER_TIME",
            PrefsHelper.getBannerSliderTime(this)
        )
        intent.putExtra("RESOURCE_BASE_URL", SdkConfig.getBaseUrl())
        intent.putExtra("RESELLER_ID", getResellerId(accessToken).toString())
        intent.putExtra("SUBSCRIBER_ID", getUserId(accessToken))
        intent.putExtra("SERIAL", getSerial(accessToken))
        intent.putExtra("TOKEN", accessToken)
        startActivity(intent)
    }

    /**
     * The fragment is told of every key before any branch runs. In edit mode, up and down act only
     * on the first press (repeatCount 0), so holding a key moves the item only once. When a
     * dashboard app is focused, up and down are consumed and return true without any action. Other
     * keys, and all keys when neither mode applies or no fragment is found, go to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val activity = this.asFragmentActivity()
        val fragment = (if (activity != null) getMainFragment(activity) else null) as NewDesignFragment?
        if (fragment != null) {
            fragment.onRemoteKeyPressed()
            val adapter = fragment.getHomeAdapter()
            var handled = true
            // While the home rows are being edited the D-pad moves the edited item
            if (adapter != null && adapter.editable) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> if (event != null && event.repeatCount == 0) {
                        fragment.onEditUp()
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> if (event != null && event.repeatCount == 0) {
                        fragment.onEditDown()
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER -> fragment.onEditCenter()
                    else -> handled = super.onKeyDown(keyCode, event)
                }
                return handled
            }

            // Handle navigation within the dashboard apps
            if (fragment.isDashboardAppFocused) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {}
                    KeyEvent.KEYCODE_DPAD_LEFT -> if (event != null && event.repeatCount == 0) {
                        fragment.onDashboardLeft()
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (event != null && event.repeatCount == 0) {
                        fragment.onDashboardRight()
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER -> fragment.onDashboardCenter()
                    else -> handled = super.onKeyDown(keyCode, event)
                }
                return handled
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Initializes AnalyticsClient only when an access token is stored. The base URL comes from
     * SdkConfig's analytics URL, falling back to Endpoints.authUrl, and the device details are
     * empty strings.
     */
    private fun sendAnalyticsEvent() {
        val accessToken = PrefsHelper.getString(this, "access_token", "")
        if (accessToken.isNotEmpty()) {
            val userInfo = UserInfo(getResellerId(accessToken).toString(), getSerial(accessToken), getUserId(accessToken))
            val baseUrl = SdkConfig.getAnalyticsBaseUrl() ?: Endpoints.authUrl
            val apiConfig = ApiConfig(baseUrl, accessToken)
            val device = DeviceConfig("android", DeviceDetails("", ""))
            val deviceInfo = AnalyticsConfig(userInfo, apiConfig, device)
            AnalyticsClient.init(deviceInfo)
        }
    }

    /**
     * On the first launch, IS_FIRST_LAUNCH is set and the launcher app list is reset to an empty
     * string; later launches skip that block.
     */
    private fun setupActivity() {
        if (!with(PreferenceHelper) { this@TVMainActivity.getBoolean2("IS_FIRST_LAUNCH", false) }) {
            with(PreferenceHelper) { this@TVMainActivity.putBoolean("IS_FIRST_LAUNCH", true) }
            with(PreferenceHelper) { this@TVMainActivity.putString("smart_tv_launcher_app_list", "") }
        }
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Focus changes are ignored
        audioFocusListener =
            AudioManager.OnAudioFocusChangeListener { }
        // Keeps the screen on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        defaultLauncherHelper = DefaultLauncherHelper(this)
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(notificationReceiver, IntentFilter("notification_intent"))
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(logoutReceiver, IntentFilter("logout_intent"))
        // This receiver only finishes the activity; unlike logoutReceiver, it does not clear the
        // session.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    finish()
                }
            }.also { finishReceiver = it }, IntentFilter("LOGOUT"))
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        // Registered on the activity context rather than through LocalBroadcastManager, because
        // screen on and off are system broadcasts.
        this.registerReceiver(screenStateReceiver, intentFilter)
        // A LOGOUT extra in the result shows the loading dialog and runs the server logout.
        // Otherwise, a RESULT_ACTION of "REFRESH" restarts at the splash screen. A missing extra
        // is null, and the nullable equals() then reports no match.
        launcherSettingResultHandler = registerForActivityResult(
            StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val logout = result.data?.getBooleanExtra("LOGOUT", false) ?: false
                    if (logout) {
                        showLoading()
                        logout()
                    } else {
                        if (result.data?.getStringExtra("RESULT_ACTION").equals("REFRESH")) {
                            val intent = Intent(this, SplashActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK removes every activity in the
                            // task, so the splash screen starts as the only one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        sendAnalyticsEvent()
    }

    /**
     * debounce(500) delivers a connectivity value only after 500 ms without a new value, so quick
     * on-off flaps send just the final state. The listener is looked up at each emission, so a
     * replaced fragment receives later updates. Collection stops when lifecycleScope is cancelled
     * on destroy.
     */
    private fun setObservers() {
        lifecycleScope.launch {
            tvMainActivityViewModel?.networkStateFlow?.debounce(500L)?.collect { isConnected ->
                getNetworkStatusListener()?.onNetworkStatusChange(isConnected)
            }
        }
    }

    /**
     * On API 26 and higher, it builds an AudioFocusRequest for game usage and music content that
     * accepts delayed gain; older versions use the stream-based call. The returned grant result is
     * not checked. onResume calls this, and onDestroy abandons the focus.
     */
    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val reqBuilder =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                reqBuilder.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME).setContentType(
                            AudioAttributes.CONTENT_TYPE_MUSIC
                        )
                        .build()
                )
                reqBuilder.setAcceptsDelayedFocusGain(true)
                audioFocusListener?.let { reqBuilder.setOnAudioFocusChangeListener(it) }
                audioManager.requestAudioFocus(reqBuilder.build())
            } catch (ignored: Exception) {
                // If it fails with an exception we cannot do anything about
                Unit
            }
        } else try {
            audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (ignored: Exception) {
            Unit
        }
    }

    private fun setUpBackgroundManagerHelperFragmentForWaterMark() {
        val accessToken = PrefsHelper.getString(this, "access_token", "")
        // The "Bearer " prefix is stripped from the token passed to the manager, while the
        // identifiers are still read from the full token.
        val backgroundImageManager = BackgroundImageManager(
            this, SdkConfig.getBaseUrl(),
            "watermark", accessToken.replace("Bearer ", ""),
            getResellerId(accessToken).toString(), getSerial(accessToken), getUserId(accessToken)
        )
        // lifecycleScope.launch uses the main dispatcher by default, so the fetch starts on the
        // main thread even though this method is called from the IO coroutine; its completion
        // callback does nothing.
        lifecycleScope.launch { backgroundImageManager.fetchBackground { } }
    }

    /**
     * Show a [ProgressDialog]
     */
    fun showLoading() {
        // Dismisses the dialog that is already tracked before the field is replaced, so an earlier
        // dialog is not left showing without a reference.
        hideLoading()
        loadingDialog = createProgressDialog(this)
    }

    /**
     * Hide a [ProgressDialog] if it is showing
     */
    fun hideLoading() {
        // The dismiss is skipped once the activity is finishing.
        if (loadingDialog != null && loadingDialog!!.isShowing && !isFinishing)
            loadingDialog?.dismiss()
    }

    fun hideProgressBar() {
        tvBinding.progressBar.visibility = View.GONE
    }

    /**
     * Clear user session data on logout
     */
    private fun clearSession() {
        PrefsHelper.putString(this, "USERNAME_PREFS", "null")
        PrefsHelper.putString(this, "access_token", "null")
        PrefsHelper.putString(this, "refresh_token", "null")
        PrefsHelper.putString(this, "fcm_token", "")
        PrefsHelper.putString(this, "session", "cleared")
        with(PreferenceHelper) { this@TVMainActivity.clearPreferences() }
        SdkConfig.clearData()
        CategoriesRepo.menuItemsLiveData.value = null
        CategoriesRepo.categoriesLiveData.value = null
    }

    /**
     * Returns null when the container is empty or when its fragment does not implement
     * NetworkStatusListener; the collector then skips that update.
     */
    private fun getNetworkStatusListener(): NetworkStatusListener? {
        return supportFragmentManager.findFragmentById(R.id.fragment_container) as? NetworkStatusListener
    }

    /**
     * Performs the local part of a logout: optional toast, Google sign-out, QUIT_PIP broadcast,
     * push topic unsubscription, then the splash screen in a cleared task. It makes no server
     * call, and callers clear the session first.
     */
    private fun restartToSplash(messageToShow: String) {
        if (messageToShow.isNotEmpty())
            Toast.makeText(this, messageToShow, Toast.LENGTH_SHORT).show()
        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id)).build()
        GoogleSignIn.getClient(this, signInOptions).signOut()
        val broadcastQuitPip: Intent = Intent("QUIT_PIP")
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastQuitPip)
        if (SdkConfig.getBaseUrl().contains(".dev.")) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("GeniusTestUser")
                .addOnCompleteListener { task -> task.isSuccessful }
        }
        FirebaseMessaging.getInstance().unsubscribeFromTopic(
            "smartatv"
        ).addOnCompleteListener { task -> task.isSuccessful }
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Log out at the server and clear user session data
     */
    private fun logout(messageToShow: String = "") {
        if (isServiceRunning(DiagnosticService::class.java)) {
            stopService(Intent(this, DiagnosticService::class.java))
        }
        if (isServiceRunning(SystemStatsService::class.java)) {
            stopService(Intent(this, SystemStatsService::class.java))
        }

        val api = SdkConfig.getInstance().authApi
        api.logout {
            if (it.hasData() && (it.data as TaggedValue<*>).status == 200) {
                hideLoading()
                if (messageToShow.isNotEmpty())
                    Toast.makeText(this, messageToShow, Toast.LENGTH_SHORT).show()
                val signInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(getString(R.string.default_web_client_id)).build()
                GoogleSignIn.getClient(this, signInOptions).signOut()
                clearSession()
                val broadcastQuitPip: Intent = Intent("QUIT_PIP")
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastQuitPip)
                if (SdkConfig.getBaseUrl().contains(".dev."))
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("GeniusTestUser")
                        .addOnCompleteListener { task -> task.isSuccessful }
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic("smartatv")
                    .addOnCompleteListener { task -> task.isSuccessful }
                val intent = Intent(this, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            } else {
                hideLoading()
                Toast.makeText(
                    this,
                    (it.error as? APIError)?.message
                        ?: ContextCompat.getString(this, R.string.logout_failed_message), Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * For request 104, a "flag" extra of true finishes the activity. For request 1069 with
     * RESULT_OK, the settings type opens either the TV settings or the launcher settings. The
     * launcher settings go through launcherSettingResultHandler, so their result arrives in the
     * callback registered in setupActivity; unknown types are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 104 && data != null) {
            if (data.getBooleanExtra("flag", false)) {
                finish()
            }
        }
        if (requestCode == 1069 && resultCode == RESULT_OK) {
            val settingsType = data?.getStringExtra("EXTRA_PREFERENCE_SETTINGS")
            if (settingsType != null) {
                when (settingsType) {
                    "preference_system_settings" -> EventHandler().openTvSettings(this)
                    "preference_launcher_settings" -> launcherSettingResultHandler.launch(
                        Intent(
                            this,
                            LauncherSettingsActivity::class.java
                        )
                    )
                }
            }
        }
    }

    /** The remote's search key on the home opens the home's search (on a TV the system takes it otherwise). */
    override fun onSearchRequested(): Boolean {
        startActivity(Intent(this, SearchHomeActivity::class.java))
        return true
    }

    /**
     * super is not called, so Back never finishes this activity by default; the fragment decides,
     * and nothing happens while newDesignFragment is null.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        newDesignFragment?.handleBackPress()
    }

    /**
     * Each new intent delivered to the existing instance broadcasts QUIT_PIP, the same action sent
     * during logout.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("QUIT_PIP"))
    }

    /**
     * Each registration made in setupActivity is undone here. Because setupActivity runs even when
     * onCreate returns early, Context.unregisterReceiver finds screenStateReceiver registered and
     * does not throw. Removing every handler callback stops the idle check.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(notificationReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(logoutReceiver)
        finishReceiver?.let { LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it) }
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(screenStateReceiver)
        audioManager.abandonAudioFocus(audioFocusListener)
        if (isServiceRunning(DiagnosticService::class.java)) {
            stopService(Intent(this, DiagnosticService::class.java))
        }
        if (isServiceRunning(SystemStatsService::class.java)) {
            stopService(Intent(this, SystemStatsService::class.java))
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Whatever grantResults contain, request 6996 adds a new home fragment only if the container
     * is still empty, so an existing fragment is not duplicated.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode == 6996) {
                if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                    newDesignFragment = NewDesignFragment()
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, newDesignFragment!!).commit()
                }
            }
    }

    /**
     * Resetting lastInteractionTime and clearing paused makes the idle count start over on return,
     * for example from the screen saver. The reminder coroutine lives in lifecycleScope, which is
     * cancelled only on destroy, so it still runs after 5 s even if the activity pauses first.
     */
    override fun onResume() {
        super.onResume()
        lockAppIfNeeded()
        requestAudioFocus()
        paused = false
        lastInteractionTime = System.currentTimeMillis()
        restartIfPackagePurchased()

        lifecycleScope.launch {
            delay(5000)
            showAccessibilityReminder()
        }
    }

    /**
     * Acts only when Const.restartApp is set and the current subscription info has isExpiry equal
     * to 1. The flag is cleared before the restart, so the toast and the restart happen once per
     * purchase; otherwise the flag stays set and the check repeats on the next resume.
     */
    private fun restartIfPackagePurchased() {
        if (Const.restartApp) {
            val subscriptionInfoModel =
                SubscriptionStatus.getSubscriptionInfo().value
            if (subscriptionInfoModel != null) {
                if (subscriptionInfoModel.isExpiry == 1) {
                    Const.restartApp = false
                    Toast.makeText(
                        this,
                        "App will restart to apply the purchased package.",
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent(this, SplashActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Network monitoring and SystemStatsService are started on every start and stopped again in
     * onStop, so they run only while the activity is visible.
     */
    override fun onStart() {
        super.onStart()
        tvMainActivityViewModel?.startNetworkMonitoring(applicationContext)
        startService(Intent(this, SystemStatsService::class.java))
    }

    override fun onStop() {
        super.onStop()
        // Marks the activity as paused so the idle check does not open the screen saver while
        // another activity covers this one.
        paused = true
        tvMainActivityViewModel?.stopNetworkMonitoring()
        if (isServiceRunning(DiagnosticService::class.java)) {
            stopService(Intent(this, DiagnosticService::class.java))
        }
        if (isServiceRunning(SystemStatsService::class.java)) {
            stopService(Intent(this, SystemStatsService::class.java))
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Reset the timer on user interaction
        lastInteractionTime = System.currentTimeMillis()
        // A key or touch while paused, for example right after resuming, lets the idle check count
        // from this moment again.
        if (paused) paused = false
    }

    /**
     * Reads the lock flag inside a lifecycleScope coroutine on the main thread. When the flag is
     * set, LockScreen starts with NEW_TASK and CLEAR_TOP; if the start fails, the exception is
     * caught and nothing else happens.
     */
    private fun lockAppIfNeeded() {
        lifecycleScope.launch {
            if (SystemStatsPrefs.readBoolean("is_locked")) {
                val intent = Intent(this@TVMainActivity, LockScreen::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    // The lock screen could not be started
                }
            }
        }
    }

    /**
     * Implemented by the fragment in the container to receive the debounced connectivity value;
     * when the argument is omitted, it defaults to false.
     */
    interface NetworkStatusListener {
        fun onNetworkStatusChange(isConnected: Boolean = false)
    }
}
