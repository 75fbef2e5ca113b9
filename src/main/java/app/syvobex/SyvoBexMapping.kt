/*
 * Converts categories to Channel2 preview rows and items to Program2 rows, with selectImageUrl
 * choosing each program image.
 */
package app.syvobex

import android.net.Uri
import com.jaldarix.contentProvider.db.channel.Channel2
import com.jaldarix.contentProvider.db.program.Program2

/** Picks the largest available 16:9 thumbnail, falling back to the given image when none is usable. */
fun selectImageUrl(
    thumbnails: List<SyvoBexItemThumbnail>?,
    image: String
): String? {

    // Uses only the first case-insensitive type match; a null or blank URL there yields null.
    fun findByType(type: String): String? {
        val thumbnail = thumbnails
            ?.firstOrNull { it.type.equals(type, ignoreCase = true) }

        return thumbnail?.url.takeIf { !it.isNullOrBlank() }
    }

    // Tries sizes largest first, so a blank xlarge URL falls through to large_16_9.
    val type = findByType("xlarge_16_9")
        ?: findByType("large_16_9")
        ?: findByType("medium_16_9")
        ?: findByType("small_16_9")

    return when {
        !type.isNullOrBlank() -> type
        image.isNotBlank() -> image
        else -> null
    }
}

fun SyvoBexCategory.toChannelPreview(): Channel2 {
    // id is Any; its string form serves as both contentId and channelId.
    val categoryId = id.toString()
    return Channel2(
        null,
        type = "TYPE_PREVIEW",
        contentId = categoryId,
        displayName = name,
        description = description,
        channelId = categoryId
    )
}

fun SyvoBexItem.toProgram(
    channelId: String,
    hostName: String,
    category: String,
    service: String
): Program2 {
    // Only the category name is URI-encoded; a null slug or type appears as the text null.
    return Program2(
        null,
        channelId = channelId,
        programId = id,
        programName = name,
        description = description,
        programImage = selectImageUrl(thumbnails, image ?: ""),
        intentAction = "android.intent.action.VIEW",
        intentUri = "intent://${hostName}/program/${service}/$slug/$type?categoryName=${Uri.encode(category)}"
    )
}
