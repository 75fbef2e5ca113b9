/*
 * Turns home-screen selections into activity launches. onSettingsItemSelected handles settings-row
 * names. checkSubscriptionThenOpen gates dynamic menu cards on subscription state before
 * openItemAsync dispatches on the card type, on the IO dispatcher, to app packages, intent URIs,
 * ads or the app's own movie, live TV and show screens. Private helpers such as routeCard,
 * openCardDetail, openMovies and openLiveTv post a MessageEvent on the default EventBus before
 * starting their screen. Several branches set the shared AppUtils.enabled flag just before a
 * launch. Toasts from failures are posted to the main looper because the dispatch may run off the
 * main thread.
 */
package np.com.androidtv.ui.update

import android.app.Activity
import android.app.Instrumentation
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.net.toUri
import com.google.gson.Gson
import com.np.androidTV.ui.update.NotificationListNewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pairs.NamePair
import app.subscription.SubscriptionStatus
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.FullScreenMessageActivity
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.movie.MovieTV
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.ui.tvShows.MoviesDetailActivity
import np.com.androidtv.ui.tvShows.model.ChildrenItem
import np.com.androidtv.utils.AppUtils
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.Events
import np.com.androidtv.utils.MessageEvent
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.AppDrawerActivity
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.CustomizeChannelActivity
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParse
import np.com.geniussystems.android.mobile.iptv.ui.activities.settings.SettingsUiActivity
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.SyvoBexActivity
import np.com.geniussystems.library.client_sdk_android.model.ads.AdsModel
import np.com.geniussystems.stb.account.MainActivity
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state of its own; every handler takes the Context or Activity it launches from.
 */
class EventHandler {

    /**
     * Dispatches on the row name in item.first; names not listed fall through and do nothing.
     * Settings starts for a result with request code 1069. Info requires the activity to be a
     * TVMainActivity, because it launches through that activity's launcherSettingResultHandler.
     */
    fun onSettingsItemSelected(activity: Activity, item: NamePair) {
        when (item.first) {
            "Settings" -> activity.startActivityForResult(Intent(activity, SettingsUiActivity::class.java), 1069)
            "Inputs" -> {
                val intent = Intent("com.android.tv.action.VIEW_INPUTS")
                // Resolves the intent before starting it, so a device with no inputs screen shows
                // a toast instead of throwing ActivityNotFoundException.
                if (intent.resolveActivityInfo(activity.packageManager, 0) != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, " Not Available", Toast.LENGTH_LONG).show()
                }
            }
            "Wifi", "Mobile Data", "Ethernet", "Network" -> {
                openWifiSettings(activity)
            }
            "Power" -> {
                // Instrumentation's synchronous key injection may not be called from the main
                // thread, so a one-off HandlerThread runs it, and sendPowerKey quits that thread
                // afterwards.
                val thread = HandlerThread("RemoteHandlerThread")
                thread.start()
                val handler = Handler(thread.looper)
                handler.post { sendPowerKey(thread) }
            }

            "Info" -> {
                val intent = Intent(activity, UserInfoActivity::class.java)
                (activity as TVMainActivity).launcherSettingResultHandler.launch(
                    intent
                )
            }

            "Notify" -> {
                val intent = Intent(activity, NotificationListNewActivity::class.java)
                activity.startActivity(
                    intent
                )
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Injects a power key down and up, then quits the passed thread with quitSafely so
         * messages already queued on it still run. It must be run on that worker thread, not on
         * the main thread.
         */
        private fun sendPowerKey(thread: HandlerThread) {
            val instrumentation = Instrumentation()
            instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_POWER)  // power key
            thread.quitSafely()
        }
    }

    /**
     * Its only caller in this class is the dynamic-menu-card branch of openItemAsync, which passes
     * app-listing cards, so the slug switch is the path taken there; unknown slugs do nothing.
     * AppUtils.enabled is cleared first and set back to true only for tv-shows and cine-plus.
     */
    private fun routeCard(context: Context, card: Card) {
        AppUtils.enabled = false // Reset
        when (card.type) {
            Card.Type.APP_LISTING, Card.Type.APP_FAVORITE_LISTING -> {
                when (card.slug) {
                    "movies" -> openMovies(context, null)
                    "tv-shows" -> {
                        AppUtils.enabled = true
                        // Both "tv-shows" and "cine-plus" pass a null card, which takes the
                        // SyvoBexActivity path in openCardDetail.
                        openCardDetail("cine-plus", context, null)
                    }
                    "cine-plus" -> {
                        AppUtils.enabled = true
                        openCardDetail("cine-plus", context, null)
                    }
                    "live-tv" -> openLiveTv(context, null)
                    "account" -> context.startActivity(
                        Intent(
                            context,
                            MainActivity::class.java
                        )
                    )
                }
            }
            Card.Type.ASPECT_RATIO_2_3, Card.Type.CARD_ADS_2_3 -> {
                openMovies(context, card)
            }
            Card.Type.ASPECT_RATIO_1_1, Card.Type.CARD_ADS_1_1 -> {
                openLiveTv(context, card)
            }

            // These types go to openCardDetail with an empty font, so the card's serviceId picks
            // the screen and parentCategory becomes the category_name extra.
            Card.Type.ZENOCX, Card.Type.ZENOCX,
            Card.Type.ASPECT_RATIO_16_9, Card.Type.CARD_ADS_16_9, Card.Type.ZENOCXMOVIE -> {
                openCardDetail("", context, card, card.parentCategory)
            }

            else -> { /* other card types */
            }
        }
    }

    /**
     * Tries the regular launcher intent, then the leanback one used by TV-only apps. Returns false
     * when neither exists or startActivity throws, and openItemAsync then falls back to the store
     * page.
     */
    private fun launchPackage(context: Context, pkg: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(pkg)
            ?: context.packageManager.getLeanbackLaunchIntentForPackage(pkg)
        intent?.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_INCLUDE_STOPPED_PACKAGES or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        )
        // Replaces the launcher intent's action while keeping its component, so the same activity
        // is started.
        intent?.action = Intent.ACTION_VIEW
        return if (intent != null) {
            try {
                context.startActivity(intent); true
            } catch (e: Exception) {
                false
            }
        } else false
    }

    /**
     * Parses an intent: URI from card data. Clearing the selector means the intent resolved below
     * is the one that gets started. The mask removes all four grant-URI-permission flags; for
     * example, flags 0x10000001 keep only 0x10000000. require throws IllegalArgumentException when
     * the target is this app's own package, and the caller catches it to take its fallback path.
     */
    private fun parseCardIntent(context: Context, uri: String): Intent {
        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        intent.selector = null
        intent.flags = intent.flags and (
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                ).inv()
        val resolved = intent.resolveActivity(context.packageManager)
        require(resolved == null || resolved.packageName != context.packageName) { "Intent target not permitted" }
        return intent
    }

    /**
     * Any exception from the lookup or the start, including a package with no launch intent, ends
     * in a short toast. The toast is posted to the main looper because callers run on the IO
     * dispatcher.
     */
    private fun launchPackageOrToast(context: Context, pkg: String) {
        try {
            val intent = context.packageManager?.getLaunchIntentForPackage(pkg)
            context.startActivity(intent)
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, "Unable to open", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Posts Events.LIVETV before starting LiveTV. The card's identifier is parsed as a Double and
     * then truncated, so "12.0" gives channel_id 12. A non-numeric identifier throws
     * NumberFormatException out of this method.
     */
    private fun openLiveTv(context: Context, card: Card?) {
        EventBus.getDefault().post(MessageEvent(Events.LIVETV))
        val intent = Intent(context, LiveTV::class.java)
        if (card != null) {
            val chId = card.identifier?.let { id: String? -> id?.toDouble()?.toInt() }
            intent.putExtra("channel_id", chId)
        }
        context.startActivity(intent)
    }

    /**
     * With no card the movie browser opens. With a card, its slug goes to DetailBlankActivity, and
     * an empty string replaces a null slug.
     */
    private fun openMovies(context: Context, card: Card?) {
        EventBus.getDefault().post(MessageEvent(Events.MOVIES))

        if (card != null) {
            val intent = Intent(context, DetailBlankActivity::class.java)
            intent.putExtra("slug", card.slug ?: "")
            context.startActivity(intent)
        } else {
            context.startActivity(Intent(context, MovieTV::class.java))
        }
    }

    /**
     * Any failure to open the Wi-Fi screen falls back to the general settings screen; a failure
     * there is not caught.
     */
    private fun openWifiSettings(context: Context) {
        try {
            context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        } catch (e: Exception) {
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Tries the market scheme first and uses the web store page for the same package id only on
     * ActivityNotFoundException.
     */
    private fun openMarketPage(context: Context, pkg: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$pkg".toUri()))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$pkg".toUri()))
        }
    }

    /**
     * Events.SHOWS is posted in every case. With a card, the serviceId picks the screen, and the
     * method returns even when no ConfigParse id matches, starting nothing. Without a card, only a
     * font of cine-plus or tv-shows starts SyvoBexActivity.
     */
    private fun openCardDetail(font: String,context: Context, card: Card?, categoryName: String? = "") {
        EventBus.getDefault().post(MessageEvent(Events.SHOWS))

        if (card != null) {
            // Cleared for movie and playlist cards; the vod and series branches set it back to
            // true before launching.
            AppUtils.enabled = false
            when (card.serviceId) {
                ConfigParse.movieServiceId -> {
                    val intent = Intent(context, DetailBlankActivity::class.java)
                    intent.putExtra("slug", card.slug ?: "")
                    context.startActivity(intent)
                }

                ConfigParse.playlistServiceId -> {
                    val intent = Intent(context, MoviesDetailActivity::class.java)
                    // The card's extraText goes to MoviesDetailActivity unparsed under the card
                    // key.
                    intent.putExtra("card", card.extraText)
                    intent.putExtra("category_name", categoryName)
                    context.startActivity(intent)
                }

                ConfigParse.vodServiceId -> {
                    AppUtils.enabled = true
                    val intent = Intent(context, MoviesDetailActivity::class.java)
                    intent.putExtra("card", card.extraText)
                    intent.putExtra("category_name", categoryName)
                    context.startActivity(intent)
                }

                ConfigParse.seriesServiceId -> {
                    AppUtils.enabled = true
                    val intent = Intent(context, MoviesDetailActivity::class.java)
                    intent.putExtra("card", card.extraText)
                    intent.putExtra("category_name", categoryName)
                    context.startActivity(intent)
                }
            }
            return
        }

        if (font == "cine-plus" || font == "tv-shows") {
            context.startActivity(Intent(context, SyvoBexActivity::class.java))
        }
    }

    /**
     * The gate applies only to dynamic-menu-card cards whose subscribed value is false; a null
     * subscribed value skips it. For such a card whose slug is not in allowedApp, the checks run
     * in order: expired, info missing, expired by date. The first that holds shows its message and
     * blocks the launch. If none holds, the card still opens.
     */
    suspend fun checkSubscriptionThenOpen(card: Card, context: Context) {
        val isDynamic = card.extra == "dynamic-menu-card"
        var openThis = true

        // Dynamic cards without a subscription open only when the app is explicitly allowed
        if (isDynamic && SubscriptionStatus.getSubscribed().value == false) {
            // A null info or a null allowedApp list counts as not allowed.
            val allowed = SubscriptionStatus.getSubscriptionInfo().value?.allowedApp?.any { it == card.slug } == true
            if (!allowed) {
                if (SubscriptionStatus.isExpired()) {
                    FullScreenMessageActivity.show(context, message = SubscriptionStatus.getMessage())
                    openThis = false
                } else if (SubscriptionStatus.isInfoMissing()) {
                    FullScreenMessageActivity.show(
                        context,
                        message = SubscriptionStatus.getErrorMessage().value ?: "Primary Package not subscribed."
                    )
                    openThis = false
                } else if (SubscriptionStatus.isExpiredByDate() == true) {
                    FullScreenMessageActivity.show(context, message = SubscriptionStatus.getExpiryMessage())
                    openThis = false
                }
            }
        }

        if (openThis) {
            openItemAsync(context, card)
        }
    }

    /**
     * Runs on Dispatchers.IO. currentSliderPosition and adsModel matter only for AD cards, where
     * the position indexes adsModel. Card types not listed do nothing.
     */
    suspend fun openItemAsync(context: Context, card: Card, currentSliderPosition: Int = 0, adsModel: List<AdsModel>? = null) =
        withContext(Dispatchers.IO) {
            val link = card.extraText ?: ""

            when (card.type) {
                Card.Type.APP_LISTING, Card.Type.APP_FAVORITE_LISTING -> {
                    // Checked top to bottom: extra apps, then dynamic-menu-card, then app-section,
                    // then the Play Store package. Only after all of these is extraText treated as
                    // a package to launch.
                    when {
                        // The apps and app-section checks ignore case; dynamic-menu-card must
                        // match exactly.
                        card.extra?.equals("apps", true) == true -> {
                            context.startActivity(Intent(context, AppDrawerActivity::class.java))
                        }

                        card.extra == "dynamic-menu-card" -> {
                            routeCard(context, card) // <-- nested chip flow
                        }

                        card.extra?.equals("app-section", true) == true -> {
                            openTvSettings(context)
                        }

                        link == "com.android.vending" -> {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps")
                                )
                            )
                        }

                        else -> {
                            // A package with no launch intent, or one whose start throws, makes
                            // launchPackage return false, so the store page for that id opens
                            // instead.
                            if (!launchPackage(context, link)) openMarketPage(context, link)
                        }
                    }
                }

                // The home's Customize card opens the choice of the TV provider's channels it shows.
                Card.Type.CHANNEL_CUSTOMIZATION -> {
                    context.startActivity(Intent(context, CustomizeChannelActivity::class.java))
                }

                Card.Type.APPS_LISTING -> {
                    val apps = Intent(Intent.ACTION_ALL_APPS)
                    context.startActivity(apps)
                }

                Card.Type.ASPECT_RATIO_16_9, Card.Type.ASPECT_RATIO_1_1, Card.Type.ASPECT_RATIO_2_3,
                Card.Type.ASPECT_RATIO_3_2, Card.Type.ASPECT_RATIO_3_5, Card.Type.ASPECT_RATIO_4_3 -> {
                    // extra holds an intent URI; if it can't be started, launch the card's package with it as data
                    val extraUri = card.extra
                    // A null or blank extra starts nothing for these card types.
                    if (!extraUri.isNullOrBlank()) {
                        try {
                            val uri = parseCardIntent(context, extraUri)
                            context.startActivity(uri)
                        } catch (e: Exception) {
                            // This is the fallback for a parse failure, a rejected target or a
                            // failed start: the card's package is launched with the extra string
                            // set as the intent data. Any failure of this second start is printed
                            // and dropped.
                            val intent = card.packageName?.let { pkg -> context.packageManager.getLaunchIntentForPackage(pkg) ?: context.packageManager.getLeanbackLaunchIntentForPackage(pkg) }

                            if (!extraUri.isNullOrBlank() && intent != null) {
                                intent.data = extraUri.toUri()
                            }

                            try { context.startActivity(intent) } catch (e: Exception) { e.printStackTrace() }
                        }
                    }
                }

                Card.Type.AD -> {
                    if (adsModel != null) {
                        // An out-of-range position gives a null ad. The analytics event is then
                        // tracked with null fields, and no target branch below matches.
                        val currentAd = adsModel.getOrNull(currentSliderPosition)
                        AnalyticsEvent.AnalyticsEventBuilder()
                            .label(currentAd?.label).type(currentAd?.type)
                            .href(currentAd?.adLink?.href)
                            .build().let {
                                // The event is recorded under the card type's enum name before any
                                // launch, so it is tracked even if the launch fails.
                                AnalyticsTracker.getInstance(context).track(card.type.name, it)
                            }

                        val href = currentAd?.adLink?.href
                        when (currentAd?.adLink?.target) {
                            "external", "url_open" -> {
                                // For external and url_open targets the href is used as a package
                                // name, not a URL; a null href becomes an empty name and ends in
                                // the toast.
                                launchPackageOrToast(context, href ?: "")
                            }

                            "tvshows", "playlist" -> {
                                AppUtils.enabled = false
                                // The ad's href becomes the slug and its target the type of a
                                // ChildrenItem. It is serialised with Gson into the card extra,
                                // with category_name fixed to N/A.
                                val children = ChildrenItem(
                                    slug = href,
                                    type = currentAd.adLink?.target
                                )
                                val intent = Intent(context, MoviesDetailActivity::class.java)
                                intent.putExtra("card", Gson().toJson(children))
                                intent.putExtra("category_name", "N/A")
                                context.startActivity(intent)
                            }

                            "movies", "movie" -> {
                                EventBus.getDefault().post(MessageEvent(Events.MOVIES))
                                val intent = Intent(context, DetailBlankActivity::class.java)
                                intent.putExtra("slug", href ?: "")
                                context.startActivity(intent)
                            }

                            "syvobex", "series", "syvobex_series", "vod" -> {
                                // These targets ignore the ad's href and dispatch on the card's
                                // own serviceId and extraText. A movie serviceId or no match
                                // starts nothing.
                                when (card.serviceId) {
                                    ConfigParse.playlistServiceId -> {
                                        val intent = Intent(context, MoviesDetailActivity::class.java)
                                        intent.putExtra("card", card.extraText)
                                        intent.putExtra("category_name", card.parentCategory)
                                        context.startActivity(intent)
                                    }

                                    ConfigParse.vodServiceId -> {
                                        AppUtils.enabled = true
                                        val intent = Intent(context, MoviesDetailActivity::class.java)
                                        intent.putExtra("card", card.extraText)
                                        intent.putExtra("category_name", card.parentCategory)
                                        context.startActivity(intent)
                                    }

                                    ConfigParse.seriesServiceId -> {
                                        AppUtils.enabled = true
                                        val intent = Intent(context, MoviesDetailActivity::class.java)
                                        intent.putExtra("card", card.extraText)
                                        intent.putExtra("category_name", card.parentCategory)
                                        context.startActivity(intent)
                                    }
                                }
                            }

                            "channel", "channels" -> {
                                EventBus.getDefault().post(MessageEvent(Events.LIVETV))
                                val intent = Intent(context, LiveTV::class.java)
                                try {
                                    // An href of "7.0" gives channel_id 7. A non-numeric href
                                    // throws, the catch skips the extra, and LiveTV still starts.
                                    intent.putExtra("channel_id", href?.toDouble()?.toInt())
                                } catch (_: Exception) {
                                }
                                context.startActivity(intent)
                            }

                            "syvobex_vod" -> {
                                // Starts SyvoBexActivity with a custom WATCH action and the ad's
                                // href as the slug.
                                val intent = Intent(context, SyvoBexActivity::class.java)
                                intent.action = "np.iptv.nettvprime.intent.action.WATCH"
                                intent.putExtra("slug", currentAd.adLink?.href)
                                intent.putExtra("category_name", card.parentCategory)
                                context.startActivity(intent)
                            }

                            "app_open" -> {
                                launchPackageOrToast(context, href ?: "")
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }

    /**
     * Tries the launcher intent of the com.android.tv.settings package, then the generic settings
     * screen. Only if both throw does it post a toast on the main looper.
     */
    fun openTvSettings(context: Context) {
        try {
            val pm = context.packageManager
            val launch = pm.getLaunchIntentForPackage("com.android.tv.settings")
            context.startActivity(launch)
        } catch (e: Exception) {
            try {
                context.startActivity(Intent(Settings.ACTION_SETTINGS))
            } catch (ex: Exception) {
                Handler(Looper.getMainLooper()).post { Toast.makeText(context, "Unable to open.", Toast.LENGTH_SHORT).show() }
            }
        }
    }

}
