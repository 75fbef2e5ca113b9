/*
 * Converts network and watch-history models into the app's SyvoBex category and item models.
 * Category mapping passes each nested public category to the item mapper. Item mappers pass
 * thumbnails and providers to their own mappers, and the provider mapper passes on its logo. Watch
 * history becomes one fixed category whose items keep their saved progress and are flagged as
 * continue watching. Items from the other sources start with zero progress.
 */
package mapper

import app.syvobex.SyvoBexCategory
import app.syvobex.SyvoBexItem
import app.syvobex.SyvoBexItemLogo
import app.syvobex.SyvoBexItemProvider
import app.syvobex.SyvoBexItemThumbnail
import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryData
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Logo
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Provider
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.PublicCategory
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Thumbnail
import np.com.geniussystems.android.stb.networkcall.data.model.view_more.ViewMoreData

/**
 * Arguments are positional, so they must follow the SyvoBexCategory constructor order.
 */
fun SyvoBexCategoryItem.mapSyvoBexItem(): SyvoBexCategory {
    return SyvoBexCategory(
        id,
        name,
        slug,
        description,
        image,
        priority,
        publicCategories.map { it.mapPublicCategory() }
    )
}


/**
 * Empty and null thumbnail lists both become null, and a null provider stays null.
 */
fun PublicCategory.mapPublicCategory(): SyvoBexItem {
    return SyvoBexItem(
        id = id,
        name = name,
        description = description,
        image = image,
        slug = slug,
        type = type,
        priority = priority,
        thumbnails = thumbnails?.takeIf { it.isNotEmpty() }?.map { it.mapThumbnail() },
        provider = provider?.mapProvider(),
        releaseDate = releaseDate,
        watchDuration = 0,
        progressIndex = 0,
        genres = genres,
        rated = rated
    )
}

/**
 * Unlike mapPublicCategory, the numeric id is turned into a string, and thumbnails and provider
 * are mapped without null checks. Rated is not passed, and null genres become an empty list.
 */
fun ViewMoreData.mapViewMore(): SyvoBexItem {
    return SyvoBexItem(
        id = id.toString(),
        name = name,
        description = description,
        image = image,
        priority = priority,
        slug = slug,
        type = type,
        thumbnails = thumbnails.map { it.mapThumbnail() },
        provider = provider.mapProvider(),
        releaseDate = releaseDate,
        watchDuration = 0,
        progressIndex = 0,
        genres = genres ?: listOf() // Ensure non-null
    )
}

/**
 * Puts every history entry into one category with a fixed id, title and priority zero. An empty
 * history gives a category with no items.
 */
fun WatchHistoryData.mapWatchHistory(): SyvoBexCategory {
    return SyvoBexCategory(
        id = "1000",
        name = "Continue Watching",
        description = "",
        image = "",
        priority = 0,
        publicCategories = watchHistoryModel.map { it.mapWatchHistoryModel() }
    )
}

/**
 * The screenshot serves as the image, the provider is passed through unmapped, and the release
 * date is left empty.
 */
fun WatchHistoryModel.mapWatchHistoryModel(): SyvoBexItem {
    return SyvoBexItem(
        id = id,
        name = name,
        description = description,
        image = screenshot,
        priority = 1,
        slug = slug,
        type = type,
        thumbnails = createThumbnails(banner, screenshot),
        provider = provider,
        releaseDate = "",
        watchDuration = watchDuration,
        progressIndex = progressIndex,
        isContinueWatching = true,
        genres = genres,
        rated = rated
    )
}

/**
 * Returns two thumbnails, extra large first and medium second. A blank banner falls back to the
 * screenshot, so both may share one URL.
 */
fun createThumbnails(banner: String, screenshot: String): List<SyvoBexItemThumbnail> {
    return mutableListOf(
        SyvoBexItemThumbnail(
            url = banner.ifBlank { screenshot },
            type = ThumbnailType.XLARGE_16_9.value // XLARGE type means 16x9 image
        ),
        SyvoBexItemThumbnail(
            url = screenshot,
            type = ThumbnailType.MEDIUM_16_9.value // MEDIUM type means 16x9 image
        )
    )
}

/**
 * Copies the URL, size and type field for field.
 */
fun Thumbnail.mapThumbnail(): SyvoBexItemThumbnail {
    return SyvoBexItemThumbnail(
        url = url,
        width = width,
        height = height,
        type = type
    )

}

fun Provider.mapProvider(): SyvoBexItemProvider {
    return SyvoBexItemProvider(
        id = id,
        name = name,
        logo = logo.mapLogo()
    )
}

/**
 * Copies the URL and size field for field.
 */
fun Logo.mapLogo(): SyvoBexItemLogo {
    return SyvoBexItemLogo(
        url = url,
        width = width,
        height = height
    )
}
