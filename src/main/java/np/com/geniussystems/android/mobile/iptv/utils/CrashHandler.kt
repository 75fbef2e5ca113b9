package np.com.geniussystems.android.mobile.iptv.utils

import android.content.Context
import android.content.Intent

import kotlin.system.exitProcess

import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

/**
 * Catches application crash
 * - Sets flag so that restart from recents does not work
 * - Re-starts App
 */
class CrashHandler(
    //holds the instance(the context of application)
    private val context: Context
) : Thread.UncaughtExceptionHandler {

    /** initiates restart of App */
    private fun restartApp() {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // The launch is handed to the system before this process is killed, so the splash screen
        // starts in a new process.
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(1)
    }

    /**
     * uncaughtException fires whenever exception is not caught
     * Crash restart only happens two times
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val count = PrefsHelper.getCrashCount(context)
        // The stored count allows at most two restarts in a row; a third crash resets the counter
        // instead of relaunching.
        if (count < 2) {
            PrefsHelper.setCrashCount(context, (count + 1))
            restartApp()
        } else {
            PrefsHelper.resetCrashCount(context)
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(1)
        }

    }


}
