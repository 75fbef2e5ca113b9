/*
 * Publishes, updates and removes this app's channels and preview programs in the Android TV
 * home-screen provider through TvContractCompat and PreviewChannelHelper. getChannels and
 * loadChannelPrograms read the current rows. The remove and publish methods then search those
 * lists by internalProviderId, matching Channel2.contentId or Program2.programId, before they
 * delete or write. publishChannel writes the channel first, because its provider id becomes the
 * channelId of every program it then publishes or updates. The @Synchronized methods share the
 * companion's lock, so only one of them runs its read-then-write sequence at a time.
 */
package com.jaldarix.contentProvider.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.jaldarix.contentProvider.ResourceIds
import com.jaldarix.contentProvider.db.ContentProvider
import com.jaldarix.contentProvider.db.channel.Channel2
import com.jaldarix.contentProvider.db.program.Program2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat

@SuppressLint("RestrictedApi")
class ChannelUtils {

    companion object {

        private val TAG = "ChannelProvider"

        fun getTag(): String {
            return TAG
        }

        /**
         * Suspends while the delete runs on the IO dispatcher. The ?. call skips the delete when
         * contentResolver is null. deleteChannelById does the same delete on the caller's thread.
         */
        suspend fun deleteChannel(context: Context, channelId: Long) {
            withContext(Dispatchers.IO) {
                context.contentResolver?.delete(TvContractCompat.buildChannelUri(channelId), null, null)
            }
        }

        /**
         * Returns every matching channel row in cursor order. A null cursor or a cursor with no
         * rows gives an empty list.
         */
        fun getChannels(context: Context): List<PreviewChannel> {
            // Limits rows to those whose package_name equals ContentProvider.packageName.
            val selection = "package_name='${ContentProvider.packageName}'"
            val query = context.contentResolver.query(
                TvContractCompat.Channels.CONTENT_URI,
                PreviewChannel.Columns.PROJECTION,
                selection,
                null,
                null
            )

            val result = mutableListOf<PreviewChannel>()

            query?.apply {
                // moveToFirst returns false on an empty cursor, so the do-while body never runs on
                // a row that does not exist.
                if (moveToFirst()) {
                    do {
                        result.add(PreviewChannel.fromCursor(this))
                    } while (moveToNext())
                }
            }
            // The cursor is closed here, after all rows have been copied into PreviewChannel
            // objects.
            query?.close()

            return result
        }

        /**
         * Reads the preview programs of one channel, or of every channel when channelId is null,
         * because the selection is then null. An IllegalArgumentException from the query ends the
         * read, and the method returns the programs collected up to that point.
         */
        private fun loadChannelPrograms(context: Context, channelId: Long?): List<PreviewProgram> {
            val results = mutableListOf<PreviewProgram>()

            try {
                context.contentResolver.query(
                    TvContractCompat.PreviewPrograms.CONTENT_URI,
                    PreviewProgram.PROJECTION,
                    if (channelId != null) "channel_id = $channelId" else null,
                    null,
                    null
                )
                    ?.apply {
                        if (moveToFirst()) {
                            do {
                                results.add(PreviewProgram.fromCursor(this))
                            } while (moveToNext())
                        }
                    }
                    ?.close()
            } catch (e: IllegalArgumentException) {
                getTag()
            }

            return results
        }

        /**
         * Finds the channel whose internalProviderId equals channel.contentId and deletes it
         * through PreviewChannelHelper. It then deletes the same channel URI again through the
         * resolver. Returns the deleted channel's id, or null when nothing matches and nothing is
         * deleted.
         */
        @Synchronized
        fun removeChannel(context: Context, channel: Channel2): Long? {
            val deleted = getChannels(context)
                .find { it.internalProviderId == channel.contentId }
                ?.also { PreviewChannelHelper(context).deletePreviewChannel(it.id) }

            if (deleted == null) {
                getTag()
            }

            deleted?.apply {
                context.contentResolver.delete(
                    TvContractCompat.buildChannelUri(id),
                    null,
                    null
                )
                ChannelUtils.getTag()
            }

            return deleted?.id
        }

        /**
         * Deletes the first matching preview program. It searches one channel's programs, or all
         * programs when channelId is null. Returns that program's id, or null when no program
         * matches.
         */
        @Synchronized
        fun removeProgram(
            context: Context,
            program: Program2,
            channelId: Long? = null
        ): Long? {
            getTag()

            // Matches program.programId and, only when channelId is non-null, channelId as well.
            val deleted = loadChannelPrograms(context, channelId)
                .find {
                    it.internalProviderId == program.programId &&
                            (channelId == null || it.channelId == channelId)
                }
                ?.also { PreviewChannelHelper(context).deletePreviewProgram(it.id) }

            if (deleted == null) {
                getTag()

            }

            deleted?.apply {
                getTag()
            }

            return deleted?.id
        }

        fun deleteChannelById(context: Context, channelId: Long) {
            context.contentResolver.delete(TvContractCompat.buildChannelUri(channelId), null, null)
        }

        /**
         * Returns the caller's channel with channelId filled in, paired with the programs that
         * were written. It returns null only when publishing a new channel throws. A program whose
         * publish or update throws IllegalArgumentException is left out of the returned list.
         */
        @Synchronized
        fun publishChannel(
            context: Context,
            hostName: String,
            channel: Channel2,
            programs: List<Program2>?,
            replaceExisting: Boolean = false
        ): Pair<Channel2, MutableList<Program2>>? {
            val outPrograms = mutableListOf<Program2>()
            // If listing the channels fails, the code treats it as no channels, so the channel is
            // then published as new.
            val existing = try {
                getChannels(context)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }


            // App link made of hostName, the path segment livetv and the channel's contentId.
            val uri = Uri.parse("https://$hostName/livetv/${channel.contentId}")

            val ref = existing.find { it.internalProviderId == channel.contentId }
            // Starting from the existing row keeps that row's other fields on update. With
            // replaceExisting set or no match, the builder starts empty.
            val builder = ref?.takeUnless { replaceExisting }?.let { PreviewChannel.Builder(it) } ?: PreviewChannel.Builder()
            val iconBitmap =
                BitmapFactory.decodeResource(context.resources, ResourceIds.GetdefaultIconRes)

            val channelData = builder
                .setInternalProviderId(channel.contentId)
                .setLogo(iconBitmap)
                .setAppLinkIntentUri(uri)
                .setDisplayName(channel.displayName)
                .setDescription("channel description")
                .build()

            // An existing match keeps its id unless replaceExisting is set, so the returned channel
            // id stays the same across ordinary republishes.
            val channelId: Long = if (ref != null) {
                if (replaceExisting) {
                    // Replacing deletes the old row and publishes a fresh one, so channelId comes
                    // from the new row instead of ref.id.
                    context.contentResolver.delete(
                        TvContractCompat.buildChannelUri(ref.id),
                        null,
                        null
                    )
                    PreviewChannelHelper(context).publishChannel(channelData)
                } else {
                    PreviewChannelHelper(context).updatePreviewChannel(ref.id, channelData)

                    ref.id
                }
            } else {
                // Only the new-channel path catches publish failures. A throw here returns null
                // before any program is written and before channel.channelId is set.
                try {
                    PreviewChannelHelper(context).publishChannel(channelData)
                } catch (t: Throwable) {
                    getTag()
                    return null
                }
            }

            // Runs only when no existing entry is browsable; an empty or failed listing
            // means it always runs.
            val noneBrowsable = existing.none { it.isBrowsable }
            if (noneBrowsable) {
                TvContractCompat.requestChannelBrowsable(context, channelId)
            }
            // The channel's current programs are loaded once. Each incoming program is matched
            // against this list by programId to decide whether to update it or publish it.
            val existingPrograms = loadChannelPrograms(context, channelId)
            programs?.forEach { prog ->
                val match = existingPrograms.find { it.internalProviderId == prog.programId }
                // A matched program's builder starts from its stored row, so fields that are
                // neither set by applyTo nor by the setters below keep their stored values.
                val programBuilder = match?.let { PreviewProgram.Builder(it) } ?: PreviewProgram.Builder()
                // applyTo runs before the setters below. The channel id, provider id, intent,
                // description and poster values set below therefore replace anything applyTo set
                // for those fields.
                prog.applyTo(programBuilder)

                val builtMetadata = programBuilder
                    .setChannelId(channelId)
                    .setInternalProviderId(prog.programId)
                    .setIntentUri(Uri.parse(prog.intentUri))
                    .setDescription(prog.description)
                    .setPosterArtUri(Uri.parse(prog.programImage))
                    .setPosterArtAspectRatio(prog.artAspectRatio)
                    .build()

                try {
                    // A program with no match is published as new. A matched program is updated in
                    // place under its existing id.
                    if (match == null) {
                        PreviewChannelHelper(context).publishPreviewProgram(builtMetadata)
                    } else {
                        PreviewChannelHelper(context).updatePreviewProgram(match.id, builtMetadata)
                    }
                    // The returned copy has a null first field and the channel id as a string. A
                    // null description is replaced by an empty string.
                    outPrograms.add(
                        Program2(
                            null,
                            channelId.toString(),
                            prog.programId,
                            prog.programName,
                            prog.description ?: "",
                            prog.programImage,
                            prog.intentUri,
                            prog.intentAction
                        )
                    )
                } catch (ignored: IllegalArgumentException) {
                }
            }
            // The provider id is written back onto the caller's Channel2, and that same object is
            // returned in the pair.
            channel.channelId = channelId.toString()
            return Pair(channel, outPrograms)
        }
    }
}
