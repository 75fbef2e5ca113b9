/*
 * One background image entry with its start and end dates, tied to a config by id.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * backgroundConfigId has no default, so there is no no-arg constructor; Gson then skips the
 * constructor, and strings missing from the JSON stay null instead of empty.
 */
@Keep
data class BackgroundSetting(
    var image: String? = "",
    @SerializedName("start_date")
    var startDate: String? = "",
    @SerializedName("end_date")
    var endDate: String? = "",
    @SerializedName("background_config_id")
    var backgroundConfigId: Int?

) : Serializable
