/*
 * Runs the app's launch sequence and decides which screen comes next. getLayout sets the device
 * ID, asks Firebase for the messaging token and inflates the binding; init then resets cached
 * repositories, shows any stored splash image and calls continueStartup. continueStartup either
 * asks the login presenter for login methods or reuses the stored access token to log in. Results
 * return through the LoginView overrides: showError and showProgress send the user to
 * AuthenticationActivity, while onUserDetailLoaded loads content and routes to TVMainActivity or
 * to a deep-linked screen. showUpdateDialog and onActivityResult hold startup behind an update
 * when updateConfig.appVCode exceeds 13.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.splash

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.lib.background.manager.helper.BackgroundImageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch
import app.errors.LabelHolder
import np.com.androidtv.AuthenticationActivity
import np.com.androidtv.BaseActivity
import np.com.androidtv.appUpdate.AppInstallActivity
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.ui.tvShows.MoviesDetailActivity
import np.com.androidtv.ui.tvShows.model.ChildrenItem
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.MainApp
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.android.mobile.iptv.databinding.SplashActivityBinding
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParse
import np.com.geniussystems.android.mobile.iptv.parseapi.presenter.ParseImplementor
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesRepo
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginPresenter
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.view.LoginView
import np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model.UserDetailModelRepo
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import subscription.SubscriptionImplementor
import subscription.SubscriptionPresenter
import com.google.android.gms.tasks.Task
import java.io.IOException

class SplashActivity : BaseActivity(), LoginView {

    /**
     * Assigned in getLayout and read in init, so getLayout has to run before init or the lateinit
     * access throws.
     */
    private lateinit var binding: SplashActivityBinding
    /**
     * Starts as a no-argument instance; init replaces it with one built on this activity before
     * onUserDetailLoaded uses it.
     */
    private var parseImplementor: ParseImplementor = ParseImplementor()
    private var loginPresenter: LoginPresenter = LoginImplementor(this, this@SplashActivity)
    private var subscriptionPresenter: SubscriptionPresenter = SubscriptionImplementor()
    /**
     * Read by showUpdateDialog and by a 909 result in onActivityResult; reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var updateConfig: AppUpdateConfig



    /**
     * Runs only when both RESOURCE_URL and access_token are non-empty. It passes the token to
     * BackgroundImageManager without its "Bearer " prefix, but derives the reseller, serial and
     * user IDs from the raw token. The callback only stores the first image URL under
     * splas_background, and init reads that key before continueStartup runs, so a newly fetched
     * image appears on a later launch. A failed result or an empty image list leaves the stored
     * value as it was.
     */
    private fun loadSplashBackground() {
        val resourceUrl = PrefsHelper.getString(this, "RESOURCE_URL", "")
        val token = PrefsHelper.getString(this, "access_token", "")

        if (resourceUrl.isNotEmpty() && token != "") {
            val cleanToken = PrefsHelper.getString(this, "access_token", "").replace("Bearer ", "")
            val fetcher = BackgroundImageManager(
                context = this,
                baseURL = resourceUrl,
                slug = "smart-tv-atv-splash",
                token = cleanToken,
                resellerId = AppUtils.getResellerId(token).toString(),
                serial = AppUtils.getSerial(token),
                userId = AppUtils.getUserId(token)
            )
            fetcher.fetchBackground { result ->
                result.getOrNull()?.takeIf { it.images.isNotEmpty() }?.let { data ->
                    PrefsHelper.putString(this, "splas_background", data.images[0])
                }
            }
        }
    }

    private  fun showUpdateDialog() {

        // Shows the dialog only when no install has finished and the configured code is above 13.
        // For example, appVCode 14 shows the dialog, while 13 resets the flag and continues
        // startup.
        if (!AppInstallActivity.isInstallFinished && updateConfig.appVCode> 13) {

            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.UpdateDialogTheme))
            builder.setTitle("DEX")
            builder.setMessage("A new update is available for the app. Please download and install the latest version to continue using all features.")
            // Both store links use request code 909, so onActivityResult checks the update state
            // again when the user comes back.
            builder.setPositiveButton("Update From Play Store") { _, _ ->
                try {
                    // The market: URI needs an installed store app. If no activity handles it, the
                    // catch opens the same listing as an https link.
                    startActivityForResult(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${this.packageName}")),909)
                } catch (anfe: ActivityNotFoundException) {
                    startActivityForResult(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${this.packageName}")),909)
                }
            }
            // On API levels below 26 this button only closes the dialog. Because the dialog cannot
            // be cancelled, the Play Store button is then the only way forward.
            builder.setNegativeButton(getString(R.string.update_manually)) { _, _ ->
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Without permission to install packages, the user is sent to the
                    // unknown-sources settings with code 909. Otherwise the installer opens with
                    // the update config, and this activity finishes.
                    if (packageManager != null && !packageManager.canRequestPackageInstalls()) {
                        Toast.makeText(this, "To update manually, please enable 'Install Unknown Sources' for DEX in your device settings.", Toast.LENGTH_LONG).show()
                        startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 909)
                    } else {
                        val updateIntent = Intent(baseContext, AppInstallActivity::class.java)
                        updateIntent.putExtra("AppUpdateConfig", updateConfig)
                        startActivity(updateIntent)
                        finish()
                    }
                }
            }

            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()


        } else {
            AppInstallActivity.isInstallFinished = false
            continueStartup()
        }
    }

    /**
     * The start_up flag defaults to true, so a fresh install takes the first branch once and then
     * flips it to false. That branch deletes the messaging token on a separate thread and asks for
     * login methods.
     */
    private fun continueStartup() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> if(task.isSuccessful()){ } }
        val isFirstStart = PrefsHelper.getStartupBoolean(this, "start_up", true)
        if (isFirstStart) {
            PrefsHelper.putStartupBoolean(this, "start_up", false)
            Thread{ deleteFcmToken() }.start()
            loginPresenter.fetchLoginMethods()
        } else {
            // A missing token comes back as the literal "null", which the check below treats the
            // same as a stored "null".
            val accessToken =
                PrefsHelper.getString(this, "access_token", "null")
            val isExpired =
                PrefsHelper.getString(this, "session", "").equals("expired", ignoreCase = true)
            // Logs in again only with a real token and a session not marked expired. A session of
            // "EXPIRED" also counts as expired because the comparison ignores case.
            if (!accessToken.equals("null", ignoreCase = true) && !isExpired) {
                val accountId =
                    PrefsHelper.getString(MainApp.context!!, "account_id", "")
                val accountToken =
                    PrefsHelper.getString(MainApp.context!!, "account_token", "")
                val accountType =
                    PrefsHelper.getString(MainApp.context!!, "account_type", "")

                // The reseller ID, user ID and serial are all decoded from the stored access token
                // by AppUtils.
                subscriptionPresenter.getSubscriptionInfo(
                    AppUtils.getResellerId(accessToken).toString(),
                    AppUtils.getUserId(accessToken),
                    AppUtils.getSerial(accessToken)
                )
                loginPresenter.login(AppUtils.getUsername(accessToken),AppUtils.getResellerId(accessToken).toString())
                loadSplashBackground()
            } else {
                loginPresenter.fetchLoginMethods()
            }

        }
    }

    /**
     * The message is ignored. Every login error sends the user to AuthenticationActivity, and the
     * clear-task flags leave this activity out of the back stack.
     */
    override fun showError(message: String?) {
        val intent = Intent(this, AuthenticationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Navigates exactly like showError: it opens AuthenticationActivity in a fresh task and
     * finishes this activity.
     */
    override fun showProgress() {
        val intent = Intent(this, AuthenticationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }



    /**
     * On success, stores the token string in LabelHolder.label. A failed task leaves the label
     * unchanged.
     */
    private fun logFcmToken(task: Task<String>) {
        if (task.isSuccessful()) {
            LabelHolder.label = ""
            LabelHolder.label = task.getResult() as String
            val token = "fcmToken = " + LabelHolder.label
        }
    }

     fun logIntentExtras(intent: Intent) {
        // An intent without extras returns here. Otherwise each key and value is formatted as
        // "[key=value]".
        val extras = intent.extras ?: return

        for (key in extras.keySet()) {
            val value = extras[key]
            val msg = "[$key=$value]"
        }
    }

    override fun getLayout(): View {
        try {
            // ANDROID_ID can be null, and both a null and any exception fall back to an empty ID.
            val androidId =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
             UniqueAndroid.setID(androidId)
        }catch (e: Exception){
            UniqueAndroid.setID("")
        }
        // The token request runs asynchronously, and its result reaches logFcmToken after this
        // method has returned.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> logFcmToken(task) }

        binding = SplashActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun deleteFcmToken() {
        // Only IOException is caught, so any other exception thrown here ends the background
        // thread.
        try { FirebaseMessaging.getInstance().deleteToken()}catch (e: IOException){
            e.printStackTrace()
        } }

    override fun init() {
        // Sets the cached menu, categories and token LiveData to null so observers start empty.
        // Any exception raised while doing this is swallowed.
        try {
            CategoriesRepo.run {
                menuItems.value = null
                categories.value = null
            }
            NimbleRepo.run {
                tokenLiveData?.value = null
            }
        }catch (e: Exception){
            e.toString()
        }
        parseImplementor = ParseImplementor(this)
        // These hard-coded values match the "v1.1.2-13" label below and the threshold of 13 used
        // in the update checks.
        PrefsHelper.putString(this, "APP_VERSION_NAME", "1.1.2")
        PrefsHelper.putString(this, "APP_VERSION_CODE", "13")


        // Uses the background URL stored by loadSplashBackground on an earlier launch. When one
        // exists, it replaces the logo and hides the banner.
        if (PrefsHelper.getString(this, "splas_background", "").isNotEmpty()) {
            Picasso.get()
                .load(PrefsHelper.getString(this, "splas_background", ""))
                .into(binding.logoImage)
            binding.bannerImage.visibility = View.GONE
        }
        // Startup begins before the intent extras are read and the version label is set.
        continueStartup()


        logIntentExtras(intent)
        binding.versionText.text ="v1.1.2-13"

        AppUtils.initPlayServices(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // 909: back from the Play Store or the unknown-sources settings
        if(requestCode==909) {
                // Repeats the update check after a 909 result. On API 26 and above, missing
                // install permission shows the dialog again, and granted permission opens the
                // installer. On older levels nothing happens, and startup does not continue from
                // this branch.
                if (updateConfig.appVCode > 13) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (packageManager != null && !packageManager.canRequestPackageInstalls()) {
                            showUpdateDialog()
                        } else {
                            val updateIntent =
                                Intent(baseContext, AppInstallActivity::class.java)
                            updateIntent.putExtra(
                                "AppUpdateConfig",
                                updateConfig
                            )
                            startActivity(updateIntent)
                            finish()
                        }
                    }
                }

        }

        // Any of these three results from request 100 resumes startup. Only requests 100 and 101
        // reach super.onActivityResult.
        if (100 == requestCode) {
            if ( resultCode == Activity.RESULT_OK ||  resultCode == Activity.RESULT_CANCELED ||  resultCode == Activity.RESULT_FIRST_USER) {
                continueStartup()
            }
            super.onActivityResult(requestCode, resultCode, data)
        } else if (101 == requestCode) {
            // A cancelled or first-user result for request 101 closes the splash screen, while
            // RESULT_OK keeps it open.
            if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_FIRST_USER) {
                finish()
            }
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onUserDetailLoaded(userDetailModel: UserDetailModel) {

        // Saves the user's district as the device location before content loading starts.
        PrefsHelper.putString(this, "device_location", userDetailModel.userModel.district)
        val accessToken = PrefsHelper.getString(this, "access_token", "")
        parseImplementor.loadRecent(AppUtils.getResellerId(accessToken))
        // The user ID comes from UserDetailModelRepo, and the !! throws if that repository has no
        // value yet.
        parseImplementor.loadCategories(AppUtils.getSerial(accessToken),AppUtils.getResellerId(accessToken).toString(),
            UserDetailModelRepo.getUserDetail().value!!.userModel.id)
        if(intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_SEARCH) {
            // A missing URI becomes Uri.EMPTY. It has no path segments, so routing falls through
            // to the else branch.
            val data: Uri = intent.data ?: Uri.EMPTY
            val uriPaths = data.pathSegments
            // Deep links are read as path segments, e.g. /program/<type>/<id>. Unless segments[1]
            // parses as an Int and segments[2] exists, only TVMainActivity is opened.
            when(uriPaths.firstOrNull()){
                "program" -> lifecycleScope.launch {
                    // The main screen is started and this activity finished first, so any detail
                    // screen opened afterwards sits on top of TVMainActivity.
                    val activityIntent = Intent(applicationContext, TVMainActivity::class.java)
                    activityIntent.putExtras(intent)
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    activityIntent.putExtra("user_detail_model", userDetailModel)
                    startActivity(activityIntent)
                    finish()

                    val segments = data.pathSegments
                    // For example, /program/abc/5 returns here because "abc" is not an Int, and
                    // /program/7 returns at the size check.
                    val serviceType = segments.getOrNull(1)?.toIntOrNull() ?: return@launch
                    if (segments.size < 3) return@launch

                    // The parsed type is compared with the ConfigParse IDs in this order. If none
                    // match, only the main screen is opened.
                    when(serviceType){
                        ConfigParse.serviceType ->{
                            val intent = Intent(applicationContext, LiveTV::class.java)
                            // The ID is parsed as a Double and then truncated, so "12.0" and
                            // "12.9" both become 12. A non-numeric segment stops routing.
                            val channel = segments[2].toDoubleOrNull()?.toInt() ?: return@launch
                            intent.putExtra("channel_id", channel)
                            startActivity(intent)
                        }
                        ConfigParse.playlistServiceId ->{
                            // Playlists set this shared AppUtils flag to false, while the vod and
                            // series branches set it to true before opening the same detail
                            // screen.
                            np.com.androidtv.utils.AppUtils.enabled = false
                            val channelItem = ChildrenItem(
                                slug = segments[2],
                                type = "playlist"
                            )
                            val intent = Intent(applicationContext, MoviesDetailActivity::class.java)
                            // The detail screen receives the item as Gson JSON holding only the
                            // slug from the link and the fixed type.
                            intent.putExtra("card", Gson().toJson(channelItem))
                            intent.putExtra("category_name","N/A")
                            startActivity(intent)
                        }
                        ConfigParse.vodServiceId->{
                            np.com.androidtv.utils.AppUtils.enabled = true
                            val channelItem = ChildrenItem(
                                slug = segments[2],
                                type = "vod"
                            )
                            val intent = Intent(applicationContext, MoviesDetailActivity::class.java)
                            intent.putExtra("card", Gson().toJson(channelItem))
                            intent.putExtra("category_name","N/A")
                            startActivity(intent)
                        }
                        ConfigParse.seriesServiceId->{
                            np.com.androidtv.utils.AppUtils.enabled = true
                            val channelItem = ChildrenItem(
                                slug = segments[2],
                                type = "series"
                            )
                            val intent = Intent(applicationContext, MoviesDetailActivity::class.java)
                            intent.putExtra("card", Gson().toJson(channelItem))
                            intent.putExtra("category_name","N/A")
                            startActivity(intent)
                        }
                        ConfigParse.movieServiceId -> {

                            // Movies go to DetailBlankActivity with the raw slug string and no
                            // JSON card.
                            val intent = Intent(applicationContext, DetailBlankActivity::class.java)
                            intent.putExtra("slug", segments[2])
                            startActivity(intent)
                        }
                    }
                }
                "channel" -> lifecycleScope.launch {
                    val activityIntent = Intent(applicationContext, TVMainActivity::class.java)
                    activityIntent.putExtras(intent)
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    activityIntent.putExtra("user_detail_model", userDetailModel)
                    // The provider is the last path segment. For example, /channel/news gives
                    // "news", and /channel alone gives "channel".
                    activityIntent.putExtra("CHANNEL_PROVIDER", data.pathSegments[data.pathSegments.lastIndex])
                    startActivity(activityIntent)
                    finish()

                }
                else ->{

                    // A link with an unknown or missing first segment opens the main screen with
                    // the original extras and the user details.
                    val activityIntent = Intent(applicationContext, TVMainActivity::class.java)
                    activityIntent.putExtras(intent)
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activityIntent.putExtra("user_detail_model", userDetailModel)
                    startActivity(activityIntent)
                    finish()
                }
            }
        }else {
            // Launches that are neither VIEW nor SEARCH take the same route, carrying the launch
            // intent's extras and the loaded user details.
            val activityIntent = Intent(applicationContext, TVMainActivity::class.java)
            activityIntent.putExtras(intent)
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activityIntent.putExtra("user_detail_model", userDetailModel)
            startActivity(activityIntent)
            finish()
        }
    }

    companion object

}
