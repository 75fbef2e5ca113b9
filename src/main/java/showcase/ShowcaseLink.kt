package showcase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a showcase banner leads: the kind of link, its value (a URL or an id) and its target.
 */
@Keep
data class ShowcaseLink(
        @field:SerializedName("type")
        val type: String? = null,

        @field:SerializedName("value")
        val value: String? = null,

        @field:SerializedName("target")
        val target: String? = null,
) : Serializable
