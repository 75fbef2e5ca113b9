/*
 * Converts a TvShowDetailDto and its thumbnails into the Episode, Children and CategoryDetailModel
 * models, replacing nulls with empty strings, zeros or empty lists. Untyped values such as ids,
 * status, casts, directors, genres and rated go through private helpers. These helpers either
 * coerce numbers and strings or round-trip the value through the shared Gson instance.
 * toCategoryDetailModel maps each child with toChildren, which maps each of that child's episodes
 * with toEpisode. When a show has episodes but no children, the show itself becomes its only
 * child.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.drama

import com.google.gson.Gson
import com.google.gson.JsonObject

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Cast
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Children
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.DirectorXX
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.LanguageX
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Logo
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Provider
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Rated
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.ThumbnailX

/**
 * One Gson instance serves every round-trip below, where serializing a value and parsing it back
 * lets an untyped value be read as a model class.
 */
private val gson = Gson()

/**
 * Placeholder provider with zero ids and a blank logo, used because toCategoryDetailModel maps no
 * provider data.
 */
private fun emptyProvider() = Provider(
    0,
    "",
    Logo("", 0, 0, "")
)

/**
 * Numbers are truncated by toInt, so 12.9 gives 12, while null and strings that are not whole
 * numbers, such as "12.0" or "abc", give 0.
 */
private fun toIntSafe(value: Any?): Int = when (value) {
    is Number -> value.toInt()
    is String -> value.toIntOrNull() ?: 0
    else -> 0
}

/**
 * Unlike toIntSafe, a non-null value keeps its full text, so a Double 3.0 becomes "3.0".
 */
private fun toStr(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    else -> value.toString()
}

private fun mapCastList(list: List<Any?>?): List<Cast> {
    if (list.isNullOrEmpty()) return emptyList()
    // Each element is written to JSON and parsed back as Cast, and an element that throws or
    // parses to null is dropped, so the result can be shorter than the input.
    return list.mapNotNull {
        try {
            gson.fromJson(gson.toJson(it), Cast::class.java)
        } catch (e: Exception) {
            null
        }
    }
}

private fun mapDirectorList(list: List<Any?>?): List<DirectorXX> {
    if (list.isNullOrEmpty()) return emptyList()
    // Same round-trip as mapCastList, for directors.
    return list.mapNotNull {
        try {
            gson.fromJson(gson.toJson(it), DirectorXX::class.java)
        } catch (e: Exception) {
            null
        }
    }
}

private fun mapGenreStrings(list: List<Any?>?): List<String> {
    if (list.isNullOrEmpty()) return emptyList()
    // Strings pass through unchanged, while objects contribute their "name" member, so
    // {"id":3,"name":"Drama"} gives "Drama". Numbers, objects without a name, and names that are
    // null or not text all throw or give null, and are dropped.
    return list.mapNotNull {
        when (it) {
            is String -> it
            else -> {
                try {
                    gson.fromJson(gson.toJson(it), JsonObject::class.java)
                        ?.get("name")
                        ?.asString
                } catch (_: Exception) {
                    null
                }
            }
        }
    }
}

/**
 * A JSON object becomes a Rated. A plain string cannot parse as an object, so it lands in
 * name, and a blank string gives null.
 */
private fun parseRated(value: Any?): Rated {
    // A missing rating still yields a Rated object with both fields null, never null itself.
    if (value == null) return Rated(name = null, id = null)

    return try {
        gson.fromJson(gson.toJson(value), Rated::class.java)
            ?: Rated(name = null, id = null)
    } catch (_: Exception) {
        // value may be a plain string
        val s = toStr(value).ifBlank { null }
        Rated(name = s, id = null)
    }
}

/**
 * Double dimensions are truncated, so width 1280.7 becomes 1280, and missing sizes become 0, while
 * url is passed through and may stay null.
 */
fun TvShowThumbDto.toThumbnailX(): ThumbnailX = ThumbnailX(
    height = this.height?.toInt() ?: 0,
    type = this.type ?: "",
    url = this.url,
    width = this.width?.toInt() ?: 0
)
/**
 * id goes through toIntSafe and status repeats its rules inline, so a non-numeric status such as
 * "active" becomes 0.
 */
fun TvShowDetailDto.toEpisode(): Episode = Episode(
    casts = mapCastList(casts),
    createdAt = createdAt ?: "",
    description = description ?: "",
    directors = mapDirectorList(directors),
    id = toIntSafe(id),
    image = image ?: "",
    imdbSearch = imdbSearch ?: "",
    languages = (languages ?: emptyList()).map { l ->
        LanguageX(language = l.language ?: "")
    },
    name = name ?: "",
    parentalGuidance = parentalGuidance ?: "",
    priority = priority ?: "",
    releaseDate = releaseDate ?: "",
    slug = slug ?: "",
    status = when (status) {
        is Number -> status.toInt()
        is String -> status.toIntOrNull() ?: 0
        else -> 0
    },
    thumbnails = (thumbnails ?: emptyList()).map { it.toThumbnailX() },
    updatedAt = updatedAt ?: "",
    contentSlug = contentSlug ?: "",
    url = url ?: ""
)


/**
 * Unlike toEpisode, status stays a String: a number becomes its truncated Int text, so 7.9 gives
 * "7", and other values give their toString text. Null entries in episodes are skipped.
 */
fun TvShowDetailDto.toChildren(): Children = Children(
    casts = mapCastList(this.casts),
    createdAt = this.createdAt ?: "",
    description = this.description ?: "",
    directors = mapDirectorList(this.directors),
    episodes = (this.episodes ?: emptyList()).mapNotNull { it?.toEpisode() },
    hasEpisodes = this.hasEpisodes ?: 0,
    id = toIntSafe(this.id),
    image = this.image ?: "",
    name = this.name ?: "",
    parentId = toIntSafe(this.parentId),
    priority = this.priority ?: "",
    slug = this.slug ?: "",
    status = when (this.status) {
        is Number -> this.status.toInt().toString()
        null -> ""
        else -> toStr(this.status)
    },
    thumbnails = (this.thumbnails ?: emptyList()).map { it.toThumbnailX() },
    type = this.type ?: "",
    updatedAt = this.updatedAt ?: ""
)

fun TvShowDetailDto.toCategoryDetailModel(): CategoryDetailModel {
    // Null entries in children are skipped before the fallback check below, so a list holding only
    // nulls counts as empty.
    val childrenList = (this.children ?: emptyList())
        .mapNotNull { it?.toChildren() }
        .toMutableList()

    // if no children but episodes exist -> push this as children
    if (childrenList.isEmpty() && !this.episodes.isNullOrEmpty()) {
        // The wrapped child repeats the show's own id, name and fields and carries all of its
        // episodes.
        childrenList.add(this.toChildren())
    }

    // Provider, popularity, tags and trailers are always empty defaults. parent keeps the raw
    // parentId here, while toChildren turns it into an Int.
    return CategoryDetailModel(
        casts = mapCastList(this.casts),
        children = childrenList,
        description = this.description ?: "",
        directors = mapDirectorList(this.directors),
        hasEpisodes = this.hasEpisodes ?: 0,
        id = toIntSafe(this.id),
        image = this.image ?: "",
        languages = (this.languages ?: emptyList()).map { l ->
            LanguageX(language = l.language ?: "")
        },
        name = this.name ?: "",
        parent = this.parentId ?: "",
        popularity = "",
        priority = this.priority ?: "",
        provider = emptyProvider(),
        rated = parseRated(this.rated),
        releaseDate = this.releaseDate ?: "",
        slug = this.slug ?: "",
        tags = emptyList(),
        thumbnails = (this.thumbnails ?: emptyList()).map { it.toThumbnailX() },
        trailers = emptyList(),
        type = this.type ?: "",
        writers = this.writers?.filterNotNull() ?: emptyList(),
        contentSlug = this.contentSlug ?: "",
        genres = mapGenreStrings(this.genres)
    )
}
