/*
 * Runs an app-update install. It binds AppInstallService and, once connected, registers itself as
 * the listener and starts the install with the AppUpdateConfig from its intent. The service
 * reports back through onProgress, which shows text in AppInstallFragment, and through onStatus or
 * onFinished. Both of those set the shared isInstallFinished flag and return to SplashActivity;
 * onStatus first shows the message and opens the store page. The bound flag ties the unbind in
 * onDestroy to a connection that was actually made.
 */
package np.com.androidtv.appUpdate

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast
import app.base.ScopedBaseActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityAppInstallBinding
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig

class AppInstallActivity : ScopedBaseActivity(), AppInstallService.ServiceListener {
    private lateinit var mService: AppInstallService
    private var bound = false
    private lateinit var appUpdateConfig: AppUpdateConfig
    private var binding: ActivityAppInstallBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppInstallBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The non-null cast throws if the extra is missing or of another type, so callers must
        // supply it.
        appUpdateConfig = intent
            .getSerializableExtra("AppUpdateConfig") as AppUpdateConfig
        ColorAnimator.startColorAnimation(WeakReference(binding?.content))
        val intent = Intent(this, AppInstallService::class.java)
        // Binding happens only here in onCreate; onDestroy unbinds.
        bindService(intent, mConnection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (bound) {
            unbindService(mConnection)
            bound = false
        }
    }

    override fun onStatus(msg: String) {
        // isInstallFinished is a companion flag, so it outlives this activity.
        isInstallFinished = true
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        try {
            // The market: scheme targets an installed store app; when no activity handles it, the
            // web listing is opened instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)
        finish()
    }

    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast assumes the service returns its InstallBinder from onBind.
            val binder = service as AppInstallService.InstallBinder
            this@AppInstallActivity.mService = binder.getService()
            // bound is set only here, so onDestroy unbinds only after a connection was made.
            bound = true
            setServiceBound(true)
            this@AppInstallActivity.mService.setListener(this@AppInstallActivity)
            // start runs in a coroutine launched in the activity's scope, not directly inside the
            // connection callback.
            this@AppInstallActivity.launch{
                this@AppInstallActivity.mService.start(appUpdateConfig)
            }

        }

        // Clears both flags, so onDestroy skips the unbind.
        override fun onServiceDisconnected(name: ComponentName) {
            bound = false
            setServiceBound(false)
        }
    }

    override fun onProgress(msg: String) {
        this@AppInstallActivity.launch {
            val installFragment = supportFragmentManager
                .findFragmentById(R.id.app_install_fragment)
            // Progress is dropped when the fragment is absent or is not an AppInstallFragment.
            if (installFragment != null && installFragment is AppInstallFragment) {
                installFragment.showStatus(msg)
            }
        }

    }

    override fun onFinished() {
        isInstallFinished = true
        // Same exit as onStatus, but without the toast or the store page.
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object {
        var isInstallFinished = false

        /** Whether an install activity holds the install service; settings clear it when no update is found. */
        private var serviceBound = false

        fun setServiceBound(bound: Boolean) {
            serviceBound = bound
        }
    }
}
