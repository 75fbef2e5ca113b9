package np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The global search answer: the hits of every index, best first. */
@Keep
data class GlobalSearchModel(
    @SerializedName("hits") val hits: List<Hit> = emptyList(),
    @SerializedName("max_score") val maxScore: Double? = null
)
