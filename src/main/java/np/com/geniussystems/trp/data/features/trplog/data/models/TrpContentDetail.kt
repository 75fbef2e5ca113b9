/*
 * Holds one content log record in which every field can be null. Gson maps it to the snake_case
 * keys named in SerializedName, while slug and id use their property names. The two companion
 * factories fill separate groups of fields: createChannel fills the channel fields, and
 * createDetail fills the title and page fields. @Keep stops shrinking from removing or renaming
 * the class, so the reflection-based mapping still finds it.
 */
package np.com.geniussystems.trp.data.features.trplog.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * profileId is the only field with a non-null default, 1. Any constructor call that omits it, such
 * as createChannel, sends 1 rather than null.
 */
@Keep
data class TrpContentDetail(
    @SerializedName("channel_id")
    val channelId: Int? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("channel_category")
    val channelCategory: String? = null,
    @SerializedName("favorite")
    val favorite: String? = null,
    @SerializedName("content_provider")
    val contentProvider: String? = null,
    @SerializedName("start_time")
    val startTime: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("page")
    val page: String? = null,
    @SerializedName("header")
    val header: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("genre")
    val genre: String? = null,
    @SerializedName("group_type")
    val groupType: String? = null,
    @SerializedName("type")
    val contentType: String? = null,
    @SerializedName("group_level")
    val groupLevel: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("audio_language")
    val audioLanguage: String? = null,
    @SerializedName("profile_id")
    val profileId: Int? = 1,
    @SerializedName("play_episodes")
    val playEpisodes: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("parent_title")
    val parentTitle: String? = null,
    val slug: String? = null,
    val id: Int? = null
) {
    companion object {
        /**
         * Builds a channel record with contentType fixed to "channel". It leaves title, page,
         * genre and the other detail fields null, and profileId falls back to its default of 1.
         */
        fun createChannel(
            channelId: Int?,
            channel: String?,
            channelCategory: String?,
            favorite: String?,
            contentProvider: String?,
            startTime: Long?
        ): TrpContentDetail {
            return TrpContentDetail(
                channelId = channelId,
                channel = channel,
                channelCategory = channelCategory,
                favorite = favorite,
                contentProvider = contentProvider,
                startTime = startTime,
                contentType = "channel", // default type for channel
            )
        }

        /**
         * Builds a detail record and leaves channelId, channel, channelCategory, favorite and
         * startTime null. profileId is passed through explicitly, so a null argument stays null
         * instead of becoming 1. contentType stays null unless the caller supplies it.
         */
        fun createDetail(
            title: String?,
            page: String?,
            header: String?,
            category: String?,
            genre: String?,
            groupType: String?,
            groupLevel: String?,
            language: String?,
            audioLanguage: String?,
            profileId: Int?,
            contentType: String? = null,
            playEpisodes: String? = null,
            contentProvider: String? = null,
            subtitle: String? = null,
            parentTitle: String? = null,
            slug: String? = null,
            id: Int? = null
        ): TrpContentDetail {
            return TrpContentDetail(
                contentProvider = contentProvider,
                title = title,
                page = page,
                header = header,
                category = category,
                genre = genre,
                groupType = groupType,
                contentType = contentType,
                groupLevel = groupLevel,
                language = language,
                audioLanguage = audioLanguage,
                profileId = profileId,
                playEpisodes = playEpisodes,
                subtitle = subtitle,
                parentTitle = parentTitle,
                slug = slug,
                id = id
            )
        }
    }
}
