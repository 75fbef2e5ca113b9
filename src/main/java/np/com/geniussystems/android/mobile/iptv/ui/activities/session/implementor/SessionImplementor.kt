/*
 * Runs session calls through the session service from SdkConfig. loadSessions reads the user and
 * reseller ids from the stored access token, fetches that user's sessions and publishes them into
 * SessionHolder.sessions. deleteSession sends a deletion request. On status 200 it stores the
 * returned tokens and the request's user and reseller details through PrefsHelper, then reports
 * onSessionDeleted(false). API errors go to the callback's handleApiError. The callback is
 * optional: with the no-argument constructor, results reach only SessionHolder and the
 * preferences.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor

import app.errors.SdkConfig
import np.com.geniussystems.android.mobile.iptv.MainApp
import np.com.geniussystems.library.client_sdk_android.model.session.SessionDelete
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.json.JSONObject
import app.session.SessionHolder

class SessionImplementor : ISessionPresenter {

    private var callback: ISessionCallback? = null

    constructor()
    constructor(sessionCallback: ISessionCallback) {
        this.callback = sessionCallback
    }

    override fun deleteSession(request: SessionDelete?) {
        val sessionService = SdkConfig.getInstance().getSessionService()
        sessionService.deleteSession(request) { result ->
            when {
                result.hasData() && result.data.status == 200 -> {
                    val response = result.data.value
                    // The stored token combines type and value, so tokenType "Bearer" with
                    // accessToken "xyz" gives "Bearer xyz". loadSessions reads this same key back.
                    val acctoken = response?.tokenType+" "+response?.accessToken
                    PrefsHelper.putString(MainApp.context!!,
                        "access_token", acctoken
                    )
                    PrefsHelper.putString(MainApp.context!!,
                        "refresh_token", response?.refreshToken
                    )
                    PrefsHelper.putString(MainApp.context!!,
                        "USERNAME_PREFS", request?.username
                    )
                    PrefsHelper.putString(MainApp.context!!,
                        "RESELLER_PREFS", request?.resellerName
                    )
                    // The reseller id is written under two keys. The !! throws if the request or
                    // its resellerId is null.
                    PrefsHelper.putInt(MainApp.context!!,
                        "RESELLER_ID_PREFS", request?.resellerId!!.toInt()
                    )
                    PrefsHelper.putInt(MainApp.context!!,
                        "reseller_id", request?.resellerId!!.toInt()
                    )
                    PrefsHelper.putString(MainApp.context!!,
                        "session", "session"
                    )
                    callback?.onSessionDeleted(false)
                }

                result.hasError() -> {
                    // The error body is expected to be JSON with a "message" field. If parsing
                    // fails, the raw message text is reported instead.
                    try {
                        callback?.handleApiError(result.error.statusCode,
                            JSONObject(result.error.message).getString("message"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback?.handleApiError(result.error.statusCode,result.error.message)
                    }
                }
            }
        }
    }

    override fun loadSessions() {
        // A missing token defaults to an empty string, which is still passed to AppUtils to
        // extract the ids.
        val authToken = PrefsHelper.getString(MainApp.context!!, "access_token", "")
        val userDetailApi = SdkConfig.getInstance().getSessionService()
        userDetailApi.getAllSubscribeSessions(
            AppUtils.getUserId(authToken).toInt(),
            AppUtils.getResellerId(authToken)
        ) { result ->
            callback?.hideLoading()
            when {
                result.hasData() && result.data.status == 200 -> {
                    // Setting the value replaces the whole list, so anything reading
                    // SessionHolder.sessions sees the new sessions.
                    SessionHolder.sessions.value =
                        result.data.value
                }
                // Status 204 is treated as "no sessions": the holder gets an empty list, replacing
                // any earlier one.
                result.hasData() && result.data.status == 204 -> {
                    callback?.hideLoading()
                    SessionHolder.sessions.value = mutableListOf()
                }
                result.hasError() -> {
                    try{callback?.handleApiError(result.error.statusCode,result.error.message)
                    }catch (e:Exception){
                        // failures while reporting the error are ignored
                    }


                }
            }
        }
    }
}
