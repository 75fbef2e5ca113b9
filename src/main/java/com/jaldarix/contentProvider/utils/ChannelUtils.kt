package com.jaldarix.contentProvider.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.jaldarix.contentProvider.ResourceIds
import com.jaldarix.contentProvider.db.ContentProvider
import com.jaldarix.contentProvider.db.channel.Channel
import com.jaldarix.contentProvider.db.program.Program
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.withContext
import t2.e_2
import t2.f_2
import t2.g_2
import t2.i_2

/**
 * Suppresses lint for the restricted-API calls made through the helper classes below.
 */
@SuppressLint("RestrictedApi")
class ChannelUtils {

    companion object {

        private val TAG = "ChannelProvider"

        fun getTag(): String {
            return TAG
        }

        suspend fun deleteChannel(context: Context, channelId: Long) {
            // Runs the delete inside withContext instead of the caller's context; the ?. skips it
            // when contentResolver is null.
            withContext(b0_2.b()) {
                context.contentResolver?.delete(i_2.b(channelId), null, null)
            }
        }

        fun getChannels(context: Context): List<e_2> {
            // Limits rows to those whose package_name equals ContentProvider.getPackageName().
            val selection = "package_name='${ContentProvider.getPackageName()}'"
            val query = context.contentResolver.query(
                i_2.a_2.a,
                e_2.b_2.a,
                selection,
                null,
                null
            )

            val result = mutableListOf<e_2>()

            // A null cursor yields an empty list; the cursor is closed after reading.
            query?.apply {
                if (moveToFirst()) {
                    do {
                        result.add(e_2.a(this))
                    } while (moveToNext())
                }
            }
            query?.close()

            return result
        }

        private fun loadChannelPrograms(context: Context, channelId: Long?): List<g_2> {
            val results = mutableListOf<g_2>()

            // On IllegalArgumentException the rows already read are still returned, possibly none.
            try {
                context.contentResolver.query(
                    i_2.b_2.a,
                    g_2.d,
                    "channel_id = $channelId",
                    null,
                    null
                )
                    ?.apply {
                        if (moveToFirst()) {
                            do {
                                results.add(g_2.u(this)!!)
                            } while (moveToNext())
                        }
                    }
                    ?.close()
            } catch (e: IllegalArgumentException) {
                getTag()
            }

            return results
        }

        @Synchronized
        fun removeChannel(context: Context, collection: Channel): Long? {
            val deleted = getChannels(context)
                .find { it.c() == collection.contentId }
                ?.also { f_2(context).b(it.b()) }

            if (deleted == null) {
                getTag()
            }

            deleted?.apply {
                context.contentResolver.delete(
                    i_2.d(b()),
                    null,
                    null
                )
                ChannelUtils.getTag()
            }

            return deleted?.b()
        }

        @Synchronized
        fun removeProgram(
            context: Context,
            metadata: Program,
            channelId: Long? = null
        ): Long? {
            getTag()

            // Matches metadata.programId and, only when channelId is non-null, channelId as well.
            val deleted = loadChannelPrograms(context, channelId)
                .find {
                    it.j() == metadata.programId &&
                            (channelId == null || it.v() == channelId)
                }
                ?.also { f_2(context).c(it.b()) }

            if (deleted == null) {
                getTag()

            }

            deleted?.apply {
                getTag()
            }

            return deleted?.b()
        }

        fun deleteChannelById(context: Context, channelId: Long) {
            context.contentResolver.delete(i_2.d(channelId), null, null)
        }

        /**
         * Creates or updates the channel keyed by contentId, then upserts each program. If listing
         * existing channels throws, the list is treated as empty.
         */
        @Synchronized
        fun publishChannel(
            context: Context,
            hostName: String,
            channel: Channel,
            programs: List<Program>?,
            replaceExisting: Boolean = false
        ): Pair<Channel, MutableList<Program>>? {
            val outPrograms = mutableListOf<Program>()
            val existing = try {
                getChannels(context)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }


            val uri = Uri.parse("https://$hostName/livetv/${channel.contentId}")

            val ref = existing.find { it.c() == channel.contentId }
            val builder = ref?.let { e_2.a_2(it) } ?: e_2.a_2()
            val icon_res =
                BitmapFactory.decodeResource(context.resources, ResourceIds.GetdefaultIconRes)

            val channelData = builder
                .k(channel.contentId)
                .l(icon_res)
                .b(uri)
                .d(channel.displayName)
                .c("channel description")
                .a()

            // An existing match keeps its id, so the returned channel id stays the same across
            // republishes.
            val channelId: Long = if (ref != null) {
                if (replaceExisting) {
                    context.contentResolver.delete(
                        i_2.d(ref.b()),
                        null,
                        null
                    )
                }
                f_2(context).j(ref.b(), channelData)

                ref.b()
            } else {
                // Any Throwable on insert aborts the whole publish with null, before any program
                // is written.
                try {
                    f_2(context).h(channelData)
                } catch (t: Throwable) {
                    getTag()
                    return null
                }
            }

            // Runs only when no existing entry returns true from g(); an empty or failed listing
            // means it always runs.
            val hasDefault = existing.none { it.g() }
            if (hasDefault) {
                i_2.e(context, channelId)
            }
            // Loaded once, so matching sees the state before this loop; two programs with the same
            // programId each take the insert path.
            val existingPrograms = loadChannelPrograms(context, channelId)
            programs?.forEach { prog ->
                val match = existingPrograms.find { it.j() == prog.programId }
                val builder_prog = match?.let { g_2.a_2(it) } ?: g_2.a_2()
                prog.applyTo(builder_prog)

                val builtMetadata = builder_prog
                    .d0(channelId)
                    .E(prog.programId)
                    .I(Uri.parse(prog.intentUri))
                    .d(prog.description)
                    .p(Uri.parse(prog.programImage))
                    .S(prog.artAspectRatio)
                    .c0()

                // A program rejected with IllegalArgumentException is left out of the result; the
                // remaining programs still run.
                try {
                    if (match == null) {
                        f_2(context).i(builtMetadata)
                    } else {
                        f_2(context).l(match.b(), builtMetadata)
                    }
                    // The returned Program carries the channel id as a string and an empty
                    // description when none was given.
                    outPrograms.add(
                        Program(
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
            // Mutates the caller's Channel, which is also the one returned in the pair.
            channel.setChannelId(channelId.toString())
            return Pair(channel, outPrograms)
        }
    }
}
