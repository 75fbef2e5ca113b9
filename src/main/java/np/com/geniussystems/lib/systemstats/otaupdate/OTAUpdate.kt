/*
 * Checks a server for an over-the-air system update, then uses dialogs to lead the user through
 * downloading and installing it. checkOtaUpdate queries UpdateClient. A 200 response with a
 * non-blank url leads to promptOtaUpdate, which compares the size of the local package with the
 * advertised fileSize. It then either offers a download or goes straight to the install prompt.
 * DownloadOTA runs the download, and its completion callback reopens the install prompt. The
 * object is its own CoroutineScope on the main dispatcher, so launches without an explicit
 * dispatcher run on the main thread.
 */
package np.com.geniussystems.lib.systemstats.otaupdate

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.RecoverySystem
import android.os.StrictMode
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import api.UpdateClient
import app.device.util.DeviceInfo2
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.com.geniussystems.lib.systemstats.model.UpdateDetails
import np.com.geniussystems.android.mobile.iptv.R

object OTAUpdate : CoroutineScope {

    /**
     * The size check and the install step both read this one path, so a downloaded package is only
     * found if it ends up here.
     */
    private var updatePath: String = "/cache/update.zip"


    /**
     * Fetch the update details from the server and prompt for the update when a download URL is available
     */
    suspend fun checkOtaUpdate(context: Context, deviceId: String, buildId: String, region: String) {
        val version = DeviceInfo2.getSystemVersion()
        val updateService = UpdateClient(deviceId, region, buildId)
        try {
            // Non-200 codes are dropped silently, and any exception, network errors included, is
            // printed and swallowed, so the caller never learns that the check failed.
            val response = updateService.checkUpdate(buildId, version)

            if (response.code() == 200) {
                val updateDetails = response.body()
                if (updateDetails != null && updateDetails.url?.isNotBlank() == true) {
                    // The prompt starts on the main dispatcher because it builds dialogs, and
                    // checkOtaUpdate returns without waiting for it.
                    launch {
                        promptOtaUpdate(context, updateDetails)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun promptOtaUpdate(context: Context, updateDetails: UpdateDetails) {

        // Relaxes StrictMode for the current thread so that the File.exists and length disk reads
        // below raise no violation; the policy stays in place afterwards.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        )


        val updateFile = File(updatePath)

        val file_size: Long = if (updateFile.exists()) {
            updateFile.length()
        } else {
            0
        }

        // For example, fileSize 5000 with a 5000-byte local file skips straight to the install
        // prompt, while a 3000-byte or missing file (treated as 0) offers the download; a null
        // fileSize always offers it.
        if (updateDetails.fileSize == null || updateDetails.fileSize != file_size) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.dialogTheme))
                .setMessage(context.getString(R.string.updateAvailableMessage))
                .setTitle(context.getString(R.string.updateAvailableTitle))
                .setCancelable(true)
                .setNeutralButton("Download in background") { dialog: DialogInterface, which: Int ->
                    onDownloadInBackground(context, updateDetails, dialog, which)
                }
                .setPositiveButton("Download") { dialog: DialogInterface, which: Int ->
                    openUpdateScreen(context, updateDetails, dialog, which)
                }
                .setNegativeButton("No") { dialog: DialogInterface, which: Int ->
                    cancelDialog(dialog, which)
                }

            val alertDialog = builder.create()
            val window = alertDialog.window
            if (window != null) {
                // A system window type lets the dialog appear even when the context is not an
                // Activity.
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
            }
            alertDialog.show()

        } else {
            showInstallMessage(context, updateDetails)
        }
    }

    private fun onDownloadInBackground(
        context: Context,
        updateDetails: UpdateDetails,
        dialog: DialogInterface,
        which: Int
    ) {
        Toast.makeText(context, "OTA downloading started..", Toast.LENGTH_LONG).show()
        startDownload(context, updateDetails)
    }

    /**
     * Progress is ignored. Error and completion callbacks each start a new main-dispatcher
     * coroutine, because toasts need the UI thread and showInstallMessage is suspend while the
     * callbacks are not.
     */
    private fun startDownload(context: Context, updateDetails: UpdateDetails) {
        launch {
            val downloadOTA = DownloadOTA(object : OTADownloadListener {
                override fun onProgress(progress: Long?) {
                }

                override fun onError(msg: String) {
                    launch {
                        Toast.makeText(context, "OTA download failed: $msg", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onDownloadComplete() {
                    launch {
                        showInstallMessage(context, updateDetails)
                    }

                }
            })

            // The non-null assertion relies on checkOtaUpdate prompting only when url is
            // non-blank.
            downloadOTA.download(updateDetails.url!!)
        }

    }

    private fun openUpdateScreen(
        context: Context,
        updateDetails: UpdateDetails,
        dialog: DialogInterface,
        which: Int
    ) {

        val intent = Intent(context, OTAUpdateFragment::class.java)
        // putExtra needs UpdateDetails to be Parcelable or Serializable for this call to resolve.
        intent.putExtra("update_details", updateDetails)
        context.startActivity(intent)
    }

    private fun cancelDialog(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }


    suspend fun showInstallMessage(context: Context, updateDetails: UpdateDetails) {
        withContext(Dispatchers.Main) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder().permitAll().build()
            )

            var message = ""
            if (updateDetails.version?.isNotEmpty() == true) {
                message += "Version: ${updateDetails.version} \n"
            }
            if (updateDetails.description?.isNotEmpty() == true) {
                message += "Change log: ${updateDetails.description} \n"
            }
            // With version "2.1" and an empty description, the message reads "Version: 2.1 \n\nDo
            // you want to install now?".
            message += "\nDo you want to install now?"

            fun dismissDialog(dialog: DialogInterface, which: Int) {
                dialog.cancel()
            }


            fun verifyAndInstall(context: Context, dialog: DialogInterface, which: Int) {
                dialog.cancel()
                OTAUpdate.launch {
                    try {
                        val packageFile = File(updatePath)
                        withContext(Dispatchers.IO) {
                            // verifyPackage with null listener and keystore checks the signature
                            // against the platform default certificates and throws on failure, so
                            // installPackage, which reboots into recovery, is never reached. The
                            // catch then shows its toast back on the main dispatcher.
                            RecoverySystem.verifyPackage(packageFile, null, null)
                            RecoverySystem.installPackage(context, packageFile)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            "Could not complete installation, Verification failed",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.dialogTheme))
                .setMessage(message)
                .setTitle("Your update is ready for install!")
                .setCancelable(false)
                .setPositiveButton("No") { dialog: DialogInterface, which: Int ->
                    dismissDialog(dialog, which)
                }
                .setNegativeButton("Yes") { dialog: DialogInterface, which: Int ->
                    verifyAndInstall(context, dialog, which)
                }

            val alertDialog = builder.create()
            val window = alertDialog.window
            if (window != null) {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
            }
            alertDialog.show()

        }

    }

    /**
     * Exposes the fixed package path to callers outside this object.
     */
    fun getUpdatePath() = updatePath

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
