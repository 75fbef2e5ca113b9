/*
 * Converts between wishlist network models and My List models in both directions. Incoming entries
 * go through toMyListModel, which maps thumbnails and provider via the mappedToSyvoBex helpers.
 * Outgoing entries go through mappedToAddWishListParams, which maps them back via
 * mappedToProvider, mappedToLogo and mappedToThumbnailX, filling missing values with empty
 * strings, empty lists or zero.
 */
@file:JvmName("MyListModelKt")

package np.com.geniussystems.android.stb.nettvprime.data.model.my_list

import app.syvobex.SyvoBexItemLogo
import app.syvobex.SyvoBexItemProvider
import app.syvobex.SyvoBexItemThumbnail
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.ThumbnailX
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.AddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.Logo
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.Provider
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.WishlistModel

/**
 * Produces one MyListModel per wishlist entry in order; image is always null, and a null
 * thumbnails list stays null rather than empty.
 */
fun WishlistModel.toMyListModel(): List<MyListModel> {
	return this.map {
		MyListModel(
			id = it.id,
			name = it.name,
			description = it.description,
			image = null,
			slug = it.slug,
			type = it.type,
			thumbnails = it.thumbnails?.map { it.mappedToSyvoBexThumbnail() },
			provider = it.provider.mappedToSyvoBexProvider(),
			casts = it.casts,
			directors = it.directors,
			parentId = it.parentId,
			genres = it.genres
		)
	}
}

/**
 * A null size becomes 0, e.g. width 320 with no height gives ThumbnailX(height = 0, width = 320).
 */
fun SyvoBexItemThumbnail.mappedToThumbnailX(): ThumbnailX {
	return ThumbnailX(
		height = this.height ?: 0,
		type = this.type,
		url = this.url,
		width = this.width ?: 0
	)
}

/**
 * Null sizes become 0 and a null url becomes an empty string.
 */
fun SyvoBexItemLogo.mappedToLogo(): Logo {
	return Logo(
		height = this?.height ?: 0,
		url = this?.url ?: "",
		width = this?.width ?: 0
	)
}

fun SyvoBexItemProvider.mappedToProvider(): Provider {
	return Provider(
		id = this.id,
		logo = this.logo.mappedToLogo(),
		name = this.name
	)
}

/**
 * Requires slug, name and provider to be non-null, otherwise the !! operators throw
 * NullPointerException. Null lists become empty with null entries dropped, e.g. casts ["A", null]
 * gives ["A"]; createdAt is always empty.
 */
fun MyListModel.mappedToAddWishListParams(): AddWishListParams {
	// The slug is passed three times: as a required value and twice as-is
	return AddWishListParams(
		casts = casts?.filterNotNull() ?: listOf(),
		createdAt = "",
		directors = directors?.filterNotNull() ?: listOf(),
		id = slug!!,
		name = name!!,
		parentId = parentId ?: "",
		playEpisodes = slug,
		provider = provider!!.mappedToProvider(),
		slug = slug,
		type = type ?: "",
		thumbnails = thumbnails?.map { it.mappedToThumbnailX() } ?: listOf(),
		description = description ?: "",
		genres = genres?.filterNotNull() ?: listOf()
	)
}

fun Logo.mappedToSyvoBexItemLogo(): SyvoBexItemLogo {
	return SyvoBexItemLogo(
		url = this.url,
		width = this.width,
		height = this.height
	)
}

fun ThumbnailX.mappedToSyvoBexThumbnail(): SyvoBexItemThumbnail {
	return SyvoBexItemThumbnail(
		url = url,
		width = width,
		height = height,
		type = type
	)
}

/**
 * Copies id and name directly and maps the logo through mappedToSyvoBexItemLogo.
 */
fun Provider.mappedToSyvoBexProvider(): SyvoBexItemProvider {
	return SyvoBexItemProvider(
		id = id,
		logo = logo.mappedToSyvoBexItemLogo(),
		name = name
	)
}
