/*
 * Holds one watch history entry as a mutable class with a no-arg constructor, so callers fill its
 * fields one by one after creating it.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.watch_history

import app.syvobex.SyvoBexItemProvider
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Rated

class WatchHistoryModel {
    var createdAt: String? = null
    var genres: List<String>? = null
    var parentId: String? = null
    var type: String = ""
    var rated: Rated? = null
    var watchDuration: Long = 0
    var provider: SyvoBexItemProvider? = null
    var id: String = ""
    var name: String = ""
    var slug: String = ""
    var banner: String = ""
    var screenshot: String = ""
    /**
     * Starts at 1 rather than 0, and its type is inferred as Int.
     */
    var progressIndex = 1
    var playEpisodes: String = ""
    var description: String = ""
}
