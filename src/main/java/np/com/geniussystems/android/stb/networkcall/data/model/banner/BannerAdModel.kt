/*
 * Represents one banner entry decoded by Gson, with text fields, an optional single link, a list
 * of action links, optional impression URLs and a video flag.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills properties reflectively without running this constructor, so a missing JSON key
 * leaves a non-null property such as title holding null, leaves isVideo false, and skips the
 * impressionUrls default.
 */
@Keep
data class BannerAdModel (
    @SerializedName("content"       ) val content      : String,
    @SerializedName("content_aside" ) val contentAside : String,
    @SerializedName("created_at"    ) val createdAt    : String,
    @SerializedName("created_by"    ) val createdBy    : String,
    @SerializedName("id"            ) val id           : Int,
    @SerializedName("image"         ) val image        : String,
    @SerializedName("link"          ) val link         : BannerLink?,
    @SerializedName("links"         ) val links        : List<BannerActionLink>,
    @SerializedName("order"         ) val order        : Int,
    @SerializedName("secondary_title") val secondaryTitle: String,
    @SerializedName("status"        ) val status       : String,
    @SerializedName("title"         ) val title        : String,
    @SerializedName("type"          ) val type         : String,
    @SerializedName("updated_at"    ) val updatedAt    : String,
    @SerializedName("impression_urls"    ) val impressionUrls : List<BannerImpressionURL>? = null,
    @SerializedName("is_video"    ) val isVideo : Boolean
) : Serializable
