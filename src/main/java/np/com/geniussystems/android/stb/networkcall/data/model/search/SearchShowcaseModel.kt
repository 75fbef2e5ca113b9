package np.com.geniussystems.android.stb.networkcall.data.model.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only topSyvoBex needs a mapping; bottom already matches its JSON key.
 */
@Keep
data class SearchShowcaseModel(
    val bottom: List<Bottom>? = null,
    @SerializedName("top_cine_plus")
    val topSyvoBex: TopSyvoBex? = null
)
