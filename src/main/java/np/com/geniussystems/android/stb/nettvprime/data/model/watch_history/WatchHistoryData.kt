/*
 * Wraps a required list of watch history entries with optional fields that default to null.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.watch_history

data class WatchHistoryData(
    val id: Any? = null,
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
    val priority: Int? = null,
    val watchHistoryModel: List<WatchHistoryModel>
)
