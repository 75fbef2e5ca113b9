/*
 * Keeps the chosen video quality as three preferences: the numeric id, the title and whether it
 * was the Auto choice. Each getter reads the possibly channel-suffixed key first, falls back to
 * the plain key, and then falls back to a fixed default.
 */
package app.player.settings

import android.content.Context

import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

object VideoQualityPrefs {

    /**
     * Nothing here sets this to true, so suffixedKey returns the plain key and each fallback reads
     * the same key twice.
     */
    private var perChannelKeys: Boolean = false

    private fun suffixedKey(key: String, channelId: Int): String {
        // With per-channel keys on, ("prefs_video_quality", 7) gives "prefs_video_quality_7",
        // while channel -1 keeps the plain key.
        return if (perChannelKeys && channelId != -1) {
            "${key}_${channelId}"
        } else {
            key
        }
    }

    fun getCurrentVideoQuality(context: Context, channelId: Int): String {
        val value = PrefsHelper.getString(context, suffixedKey("current_video_quality", channelId), "")
        if (value.isEmpty()) {
            return PrefsHelper.getString(context, "current_video_quality", "default")
        }
        return value
    }

    fun getPrefsVideoQuality(context: Context, channelId: Int): Int {
        val value = PrefsHelper.getInt(context, suffixedKey("prefs_video_quality", channelId), -1)
        if (value == -1) {
            return PrefsHelper.getInt(context, "prefs_video_quality", -1)
        }
        return value
    }

    fun getQualityPosition(context: Context, channelId: Int): String {
        val value = PrefsHelper.getString(context, suffixedKey("pref_quality_position", channelId), "")
        if (value.isEmpty()) {
            return PrefsHelper.getString(context, "pref_quality_position", "Auto")
        }
        return value
    }

    fun saveQuality(
        context: Context,
        channelId: Int,
        quality: Int,
        positionTitle: String,
        isDefault: Boolean
    ) {
        PrefsHelper.putInt(context, suffixedKey("prefs_video_quality", channelId), quality)
        PrefsHelper.putString(context, suffixedKey("pref_quality_position", channelId), positionTitle)
        PrefsHelper.putString(
            context,
            suffixedKey("current_video_quality", channelId),
            if (isDefault) "default" else "non default"
        )
    }
}
