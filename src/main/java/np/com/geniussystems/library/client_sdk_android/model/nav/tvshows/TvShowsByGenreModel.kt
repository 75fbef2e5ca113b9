package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The TV shows of one genre, a page at a time. */
@Keep
data class TvShowsByGenreModel(
    @SerializedName("tv_shows") val tvShows: TvShows? = null
) {
    @Keep
    data class TvShows(
        @SerializedName("data") val data: List<Data?>? = null,
        @SerializedName("total") val total: Int? = null
    )
}
