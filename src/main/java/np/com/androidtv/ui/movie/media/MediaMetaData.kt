/*
 * Holds the mutable description of one playable item: its source URI or path, display text and
 * artwork, a string-to-string subtitle map, ad URLs, and heartbeat timing values.
 */
package np.com.androidtv.ui.movie.media

import android.net.Uri
import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

@Keep
data class MediaMetaData
(
    var id: String = "",
    var identifier: String = "",
    var mediaSourceUri: Uri? = null,
    var mediaSourcePath: String? = null,
    var mediaTitle: String? = null,
    var mediaArtistName: String? = null,
    var mediaAlbumName: String? = null,
    var mediaAlbumArtResId: Int = 0,
    var mediaAlbumArtUrl: String? = null,

    var subtitles: HashMap<String, String>? = null,
    var adUrls: ArrayList<String>? = null,
    var parentID: String? = null,
    var url: String? = null,
    var language: String? = null,
    var isTrailer: Int = -1,
    var startHeartBeatDuration: Int = 0,
    var heartBeatDuration: Int = 0,
    var activeDuration: Int = -1,
    var image: String? = null,
    var playEpisodes: String? = null,
    var type: String? = null,

    ) : Serializable
