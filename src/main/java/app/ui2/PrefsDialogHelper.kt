/*
 * Shows a borderless, non-cancelable progress dialog, and reads and writes a few values in the
 * "nettv" and "login_pref" preference files.
 */
package app.ui2

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import np.com.geniussystems.android.mobile.iptv.R

object PrefsDialogHelper {

    /**
     * Not assigned: each call keeps its dialog in a local, so no dialog or its context is held
     * here.
     */
    private var progressDialog: ProgressDialog? = null

    fun showProgressDialog(context: Context?): ProgressDialog? {
        val progressDialog = ProgressDialog(context)

        try {
            // show comes before setContentView so the custom layout replaces the dialog's content.
            // An exception from show is swallowed, and the dialog is still set up and returned.
            progressDialog!!.show()
        } catch (e: Exception) {
        }

        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setContentView(R.layout.progress_dialog)
        // Neither the back key nor an outside touch dismisses it, so the caller must keep the
        // returned dialog and dismiss it.
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        return progressDialog
    }

    fun getResourceBaseUrl(context: Context): String {
        return context
            .getSharedPreferences("nettv", Context.MODE_PRIVATE)
            .getString("RESOURCE_AUTH_BASE_URL", "")!!
    }

    fun saveSetting(context: Context, key: String, value: String?) {
        val sharedPreferences =
            context.getSharedPreferences("nettv", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // apply writes in the background, unlike the commit in setPrefsViewed; a null value
        // removes the key.
        editor.apply()
    }

    fun isPrefsViewed(context: Context): Boolean {
        return context
            .getSharedPreferences("login_pref", Context.MODE_PRIVATE)
            .getBoolean("is_prefs_viewed", false)
    }

    fun setPrefsViewed(context: Context, value: Boolean) {
        val preferences = context.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean("is_prefs_viewed", value)
        editor.commit()
    }
}
