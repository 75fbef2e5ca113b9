/*
 * Starts the application. Once Hilt has injected the three config objects, it points the account
 * and app configs at one backend and posts APP_OPEN. It then sets up Firebase, the device ID,
 * Fresco, multidex, ThreeTen, system-stats prefs and the SDK. The static context is set only
 * partway through onCreate. SdkConfig gets a callback that turns an SDK-side logout into a local
 * "logout_intent" broadcast.
 */
package np.com.geniussystems.android.mobile.iptv

import app.config.AppConfig as AccountConfig
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.multidex.MultiDex
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.HiltAndroidApp
import com.facebook.drawee.backends.pipeline.Fresco
import javax.inject.Inject
import np.com.androidtv.utils.Events
import np.com.androidtv.utils.MessageEvent
import np.com.geniussystems.android.stb.nettvprime.core.AppConfig
import np.com.geniussystems.android.stb.nettvprime.core.StbConfig
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid
import org.greenrobot.eventbus.EventBus
import app.errors.SdkConfig
import com.jakewharton.threetenabp.AndroidThreeTen
import app.device.util.SystemStatsPrefs

@HiltAndroidApp
class MainApp : Hilt_MainApp() {
    /**
     * Holds the Application for code that has no Context; getMyApplicationContext returns null
     * until onCreate assigns it.
     */
    companion object{
        @JvmField
        var context: Context?= null

        @JvmStatic
        fun getMyApplicationContext(): Context? {
            return context
        }
    }


    /**
     * Hilt fills these during super.onCreate(), so they must not be read before that call.
     */
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var appConfigAccount : AccountConfig
    @Inject
    lateinit var stbConfig : StbConfig


    override fun onCreate() {
        super.onCreate()
        appConfigAccount
            .setPreferenceConfig(np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://btbn.mydex.tv/"))

        appConfig.setup(
            np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://btbn.mydex.tv/"),"1.1.2", 13,stbConfig,)
        EventBus.getDefault().post(
            MessageEvent(
                Events.APP_OPEN
            ) )

        // Turns on Dalvik's CloseGuard through reflection; if the class or method is missing, the
        // exception is rethrown and startup fails.
        try {
            val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
            val closeGuardEnabledMethod = closeGuardClass.getMethod("setEnabled", Boolean::class.javaPrimitiveType)
            closeGuardEnabledMethod.invoke(null, true)
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException(e)
        }
        FirebaseApp.initializeApp(this@MainApp)
        try {
            // ANDROID_ID can be null, and any exception while reading it also falls back to an
            // empty string, so UniqueAndroid always gets an ID.
            UniqueAndroid.setID(Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        } catch (e: Exception) {
            UniqueAndroid.setID("")
        }
        Fresco.initialize(
            applicationContext, ImagePipelineConfig.newBuilder(applicationContext).setMemoryChunkType(1).setImageTranscoderType(1).build()
        )
        FirebaseMessaging.getInstance().setAutoInitEnabled(true)
        MultiDex.install(this);
        AndroidThreeTen.init(this);
        context = this;
        SystemStatsPrefs.init(this)
        SdkConfig.configure(
            this,
            np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://btbn.mydex.tv/")
        ) {
            // Posting to the main looper sends the broadcast on the main thread, whatever thread
            // SdkConfig calls back on.
            Handler(Looper.getMainLooper()).post {
                val intent = Intent("logout_intent")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

    }


}
