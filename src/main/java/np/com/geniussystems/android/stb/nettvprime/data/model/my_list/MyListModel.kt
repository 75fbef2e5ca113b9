/*
 * Holds one My List entry with nullable details, thumbnails and provider in app.syvobex types;
 * only id has a default, an empty string.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.my_list

import app.syvobex.SyvoBexItemProvider
import app.syvobex.SyvoBexItemThumbnail

data class MyListModel(
	val id: String = "",
	val name: String?,
	val description: String?,
	val image: String?,
	val slug: String?,
	val type: String?,
	val thumbnails: List<SyvoBexItemThumbnail>?,
	val provider: SyvoBexItemProvider?,
	val casts: List<String?>?,
	val directors: List<String?>?,
	val parentId: String?,
	val genres: List<String?>?
)
