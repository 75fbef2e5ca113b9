/*
 * Streams an APK from an InputStream into a PackageInstaller full-install session and commits it.
 * The outcome is reported through a "PACKAGE_INSTALL_COMPLETE" broadcast limited to this app's own
 * package. installPackage creates and opens the session, copies the bytes in 64 KiB chunks, syncs
 * and closes the streams, then commits with an IntentSender from createCompletionIntent, using the
 * session id as the request code. On any exception it releases what was opened and sends the same
 * broadcast itself with STATUS_FAILURE, so one receiver handles both cases. A true result only
 * means the commit was handed off, not that installation succeeded.
 */
package np.com.androidtv.appUpdate

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.os.Build

import java.io.InputStream
import java.io.OutputStream

class ApkInstaller {
    private fun createCompletionIntent(context: Context, requestCode: Int, packageName: String): IntentSender {
        // Broadcast delivered by the installer once the session has finished
        val intent = Intent("PACKAGE_INSTALL_COMPLETE").setPackage(context.packageName).apply {
            putExtra("package", packageName)
        }
        
        // From Android 12 a mutability flag is required, and the installer adds its status extras
        // to this intent, so it must be mutable.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        
        // With request code = session id and FLAG_CANCEL_CURRENT, an earlier pending intent for
        // the same id is replaced rather than reused.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            flags
        )
        
        return pendingIntent.intentSender
    }

    fun installPackage(context: Context, inputStream: InputStream, packageName: String): Boolean {
        val packageInstaller = context.packageManager.packageInstaller
        var session: PackageInstaller.Session? = null
        var sessionStream: OutputStream? = null
        
        try {
            // Create a full-install session for the given package
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL).apply {
                setAppPackageName(packageName)
            }
            
            val sessionId = packageInstaller.createSession(params)
            session = packageInstaller.openSession(sessionId)

            // A length of -1 means the total size is not known in advance.
            sessionStream = session.openWrite("COSU", 0, -1)
            val buffer = ByteArray(65536)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                sessionStream.write(buffer, 0, bytesRead)
            }

            // Flushes the written bytes to disk before the session is committed.
            session.fsync(sessionStream)
            inputStream.close()
            sessionStream.close()

            // commit returns at once; the real result arrives later through the broadcast.
            session.commit(createCompletionIntent(context, sessionId, packageName))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Unit.toString()
            e.printStackTrace()
            // Each cleanup step is wrapped separately so one failing close does not skip the rest;
            // abandon discards the staged session.
            runCatching { inputStream.close() }
            runCatching { sessionStream?.close() }
            runCatching { session?.abandon() }
            runCatching { session?.close() }
            context.sendBroadcast(
                Intent("PACKAGE_INSTALL_COMPLETE").setPackage(context.packageName)
                    .putExtra("package", packageName)
                    .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
            )
            return false
        }
    }

    companion object
}
