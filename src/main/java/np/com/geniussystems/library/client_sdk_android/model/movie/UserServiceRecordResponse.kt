package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserServiceRecord

/** The user-service records matching a pid and identifier filter. */
@Keep
data class UserServiceRecordResponse(
    @SerializedName("data") val data: List<UserServiceRecord> = emptyList()
)
