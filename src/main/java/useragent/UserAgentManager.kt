package useragent

import android.content.Context
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

/**
 * Tells which kind of client the session is: "hotel" once a hotel room login has stored its room
 * (the login screens keep CURRENT_ROOM_NAME and HOTEL_SECRET_CODE in the startup prefs), else "tv".
 */
class UserAgentManager(context: Context) {

    private val appContext = context.applicationContext

    fun getUserAgent(): String =
        if (PrefsHelper.getStartupStringOrNull(appContext, "CURRENT_ROOM_NAME").isNullOrEmpty()) "tv" else "hotel"

    /**
     * The hotel room's secret code, or null when none is stored.
     */
    fun getHotelSecretCode(): String? =
        PrefsHelper.getStartupStringOrNull(appContext, "HOTEL_SECRET_CODE")
}
