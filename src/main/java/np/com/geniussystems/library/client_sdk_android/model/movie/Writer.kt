package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A person credited on a movie (cast, director or writer). */
@Keep
data class Writer(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String = ""
) : Serializable
