/*
 * Installs one app update. start stores the config and downloads it through AppInstallHelper, and
 * the stream comes back through InstallListener to go to ApkInstaller. Outcomes arrive as
 * PACKAGE_INSTALL_COMPLETE broadcasts at InstallResultReceiver, which calls back through
 * InstallReceiverCallback to count finished apps and then either download again or finish. Clients
 * bind through InstallBinder and then call setListener to receive progress and status text.
 */
package np.com.androidtv.appUpdate

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Binder
import android.os.IBinder
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.launch
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig

class AppInstallService : ScopedService(), InstallResultReceiver.InstallReceiverCallback,
    AppInstallHelper.InstallListener {
    private var listener: ServiceListener? = null
    private var helper: AppInstallHelper? = null

    private var status = AppInstallStruct()
    private val binder = InstallBinder()
    private val installer = ApkInstaller()
    private val installReceiver = InstallResultReceiver()
    private var actionLabel = "Updating"
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        return this.binder
    }

    override fun onCreate() {
        super.onCreate()

        val filter = IntentFilter().apply {
            addAction("PACKAGE_INSTALL_COMPLETE")
        }

        // Unregistered in onDestroy. Because it is not exported, broadcasts from other apps are
        // not delivered to it.
        registerReceiver(installReceiver, filter, RECEIVER_NOT_EXPORTED)

        helper = AppInstallHelper(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(installReceiver)
    }

    private fun resetStatus() {
        status.totalAppsNeededToInstall = 0
        status.totalAppsInstalled = 0
        status.totalInstallableApps = null
    }

    private fun resetAndStop() {
        this.resetStatus()
        this.stopSelf()
    }

    /**
     * The receiver calls this when allInstalled is false. It downloads the stored config again,
     * and does nothing once resetStatus has cleared it.
     */
    override fun installNext() {
        this.launch {
            status.totalInstallableApps?.let {
                helper?.download(it)
            }
        }
    }

    override fun onAllDone() {
        listener?.onFinished()

        this.resetAndStop()
    }

    override fun onAppDone(pkg: String?) {
        status.totalAppsInstalled++
    }

    override fun onStatusMessage(msg: String) {
        listener?.onStatus(msg)
    }

    /**
     * Because start sets the target to 1, the first onAppDone gives 1 >= 1, which is true.
     */
    override fun allInstalled(): Boolean {
        return status.totalAppsInstalled >= status.totalAppsNeededToInstall
    }

    @Throws(IOException::class)
    override fun onStreamReady(stream: InputStream, pkg: String) {

        installer.installPackage(baseContext, stream, pkg)
    }

    override fun onStarted(appName: String) {
        status.message = "$actionLabel $appName"
        listener?.onProgress(status.message)
    }

    override fun onError(e: IOException, pkg: String) {
        // Turns a download error into the same failure broadcast an install outcome uses, so the
        // receiver reports it through its failure branch.
        val intent = Intent("PACKAGE_INSTALL_COMPLETE").setPackage(packageName)
        intent.putExtra("package", pkg)
        intent.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)

        this.sendBroadcast(intent)
    }

    fun setListener(listener: ServiceListener?) {
        this.listener = listener
    }

    /**
     * The target is set before launching so that allInstalled has a value to check against when
     * the result arrives. onProgress fires at once, before the download finishes.
     */
    fun start(app: AppUpdateConfig) {
        status.totalAppsNeededToInstall = 1
        status.totalInstallableApps = app

        this.launch {
            helper?.download(app)
        }


        listener?.onProgress(status.message)
    }

    interface ServiceListener {
        fun onStatus(msg: String)
        fun onProgress(msg: String)
        fun onFinished()
    }


    inner class InstallBinder : Binder() {
        fun getService(): AppInstallService {
            return this@AppInstallService
        }
    }
}
