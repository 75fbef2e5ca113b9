/*
 * Holds thumbnail strings plus their width, height, count, and start and end times.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.film_strip

import androidx.annotation.Keep

@Keep
data class FilmStripModel(
    val endTime: Int,
    val height: Int,
    val imageCount: Int,
    val startTime: Int,
    val thumbnails: List<String>,
    val width: Int
)
