package preferences

import android.content.Context
import android.net.Uri

/**
 * Reads the preferences another app shares through its content provider (authority
 * [appPackageName], file [localPrefFilename]). When that provider is absent or holds no value for
 * the key, the app's own preference file of the same name answers.
 */
class RemotePreferences(
    private val context: Context?,
    private val appPackageName: String,
    private val localPrefFilename: String
) {
    fun getString(key: String, defValue: String): String {
        val ctx = context ?: return defValue
        remoteString(ctx, key)?.let { return it }
        return ctx.getSharedPreferences(localPrefFilename, Context.MODE_PRIVATE).getString(key, defValue) ?: defValue
    }

    private fun remoteString(ctx: Context, key: String): String? {
        if (appPackageName.isEmpty()) return null
        val uri = Uri.parse("content://$appPackageName/$localPrefFilename/$key")
        return try {
            ctx.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
