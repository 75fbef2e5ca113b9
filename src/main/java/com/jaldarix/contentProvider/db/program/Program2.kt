/*
 * Holds one program's stored fields and copies them onto a PreviewProgram.Builder for the TV
 * provider. applyTo writes only the non-null values it handles and leaves other builder fields
 * untouched, and the caller builds the program afterward. channelId, programImage, the intent
 * fields, hidden and watchNext are never written by it.
 */
package com.jaldarix.contentProvider.db.program

import android.net.Uri
import androidx.tvprovider.media.tv.PreviewProgram

data class Program2 constructor(
    val id: Int? = null,
    var channelId: String?,
    var programId: String?,
    var programName: String?,
    var description: String? = "",
    var programImage: String?,
    var intentUri: String?,
    var intentAction: String?,
    var author: String? = null,
    var year: Int? = null,
    var playbackDurationMillis: Long? = null,
    var playbackPositionMillis: Long? = null,
    var trackNumber: Int? = null,
    var artUri: String? = null,
    var artAspectRatio: Int = 5,
    var hidden: Boolean? = false,
    var watchNext: Boolean? = false,
    var programType: Int? = 0
) {

    // Copies every field that is set onto the given program builder.
    fun applyTo(builder: PreviewProgram.Builder) {
        // Provider id and title are set only when programType is non-null, and they are set even
        // if programId or programName is null.
        programType?.let {
            builder.setInternalProviderId(programId)
                .setTitle(programName)
                .setType(it)
        }
        author?.let {
            builder.setAuthor(it)
        }
        description?.let {
            builder.setDescription(it)
        }
        year?.let {
            builder.setReleaseDate(it.toString())
        }
        trackNumber?.let {
            builder.setEpisodeNumber(it)
        }
        playbackDurationMillis?.let {
            // Both millisecond values are narrowed with toInt, so anything above Int.MAX_VALUE
            // (about 24.8 days) does not keep its value.
            builder.setDurationMillis(it.toInt())
        }
        playbackPositionMillis?.let {
            builder.setLastPlaybackPositionMillis(it.toInt())
        }
        artUri?.let {
            builder.setPosterArtUri(Uri.parse(it))
            // The aspect ratio, default 5, is set only together with a poster URI.
            builder.setPosterArtAspectRatio(artAspectRatio)
        }
    }

    override fun toString(): String =
        "Program(id=$id, channelId=$channelId, programId=$programId, programName=$programName, " +
            "description=$description, programImage=$programImage, intentUri=$intentUri, " +
            "intentAction=$intentAction, author=$author, year=$year, " +
            "playbackDurationMillis=$playbackDurationMillis, playbackPositionMillis=$playbackPositionMillis, " +
            "trackNumber=$trackNumber, artUri=$artUri, artAspectRatio=$artAspectRatio, hidden=$hidden, " +
            "watchNext=$watchNext, programType=$programType)"
}
