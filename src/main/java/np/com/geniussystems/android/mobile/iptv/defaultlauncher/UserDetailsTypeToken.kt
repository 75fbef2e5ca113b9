/*
 * Captures the full UserDetailModel type as a TypeToken subclass, so Gson can parse JSON into that
 * model.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import com.google.gson.reflect.TypeToken
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel

class UserDetailsTypeToken : TypeToken<UserDetailModel>() {  }
