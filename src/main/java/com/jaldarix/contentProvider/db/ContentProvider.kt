/*
 * Publishes channels and their programs to the Android TV provider and mirrors them into local
 * channel and program repositories, so that later runs can remove what is no longer sent.
 * manageChannels is the entry point. On first run it wipes this package's provider channels and
 * both repositories. It then either passes the incoming lists straight to synchronize or first
 * publishes each channel through ChannelUtils and syncs only what was published. synchronize
 * removes stored rows missing from the incoming lists from both the repositories and the provider,
 * then inserts or updates the rest. The companion's packageName is shared state, rewritten on each
 * manageChannels call.
 */
package com.jaldarix.contentProvider.db

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import com.jaldarix.contentProvider.ProviderConfig
import com.jaldarix.contentProvider.db.channel.Channel2
import com.jaldarix.contentProvider.db.channel.ChannelRepository
import com.jaldarix.contentProvider.db.program.Program2
import com.jaldarix.contentProvider.db.program.ProgramRepository
import com.jaldarix.contentProvider.utils.ChannelUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.TvContractCompat

@SuppressLint("RestrictedApi")
class ContentProvider(val context: Context, private val enabled: Boolean, private val hostName: String) :
    CoroutineScope {
    private val TAG = "ChannelProvider"
    private var channelRepository: ChannelRepository = ChannelRepository(context)
    private var programRepository: ProgramRepository = ProgramRepository(context)
    /**
     * The getter reads job on each access, so job being declared below it is fine. The
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO + job

    private val job: Job = SupervisorJob()

    private suspend fun deleteChannel(channelId: Long) {
        withContext(Dispatchers.IO) {
            context?.contentResolver?.delete(TvContractCompat.buildChannelUri(channelId), null, null)
        }
    }

    /**
     * Finds provider channels whose package_name matches the argument and removes each one twice,
     * once via ChannelUtils and once directly by its channel URI. Any exception is printed and
     * swallowed, and the cursor is closed in finally on both paths.
     */
    private suspend fun getChannelsToDelete(packageName: String) {
        withContext(Dispatchers.IO) {
            val CHANNEL_SELECTION = "package_name=?"
            val CHANNEL_PROJECTION = arrayOf(
                "_id",
                "input_id",
                "service_id",
                "display_name",
                "configuration_display_order"
            )
            var channelPath = TvContractCompat.Channels.CONTENT_URI
            var channelCursor: Cursor? = null
            try {
                channelCursor = withContext(Dispatchers.IO) {
                    context?.contentResolver?.query(
                        channelPath,
                        CHANNEL_PROJECTION, CHANNEL_SELECTION, arrayOf(packageName),
                        null
                    )
                }

                // The null check covers a query that returned no cursor; the loop stops once every
                // row has been read.
                while (channelCursor != null && channelCursor.moveToNext()) {
                    val channel = Channel.fromCursor(channelCursor)
                    deleteChannelById(channel)
                    deleteChannel(channel.id)
                }
            } catch (e: Exception) {
                print(e.toString())
            } finally {
                channelCursor?.close()
            }
        }
    }

    /**
     * The key defaults to true when it has never been written, so a fresh install counts as a
     * first run until clearFirstRun stores false.
     */
    private fun isFirstRun(): Boolean {
        val sharedPreferences = context.getSharedPreferences("channels", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(ProviderConfig.firstRunKey, true)
    }

    @SuppressLint("NewApi")
    private fun deleteChannelById(channel: Channel?) {
        if (channel != null) {
            ChannelUtils.deleteChannelById(context, channel.id)
        }
    }

    private fun clearFirstRun() {
        val sharedPreferences = context.getSharedPreferences("channels", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(ProviderConfig.firstRunKey, false)
        editor.apply()
    }

    /**
     * If reading the existing channels fails or finds none, nothing is deleted. Example: existing
     * internalProviderIds {a, b} and incoming contentIds {a, c} delete only the channel with
     * content id c, by its channelId.
     */
    @SuppressLint("NewApi")
    private suspend fun synchronizeChannels(
        channels: MutableList<Channel2>,
    ) {
        var existingChannels: List<PreviewChannel> = emptyList()
        try {
            existingChannels = ChannelUtils.getChannels(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (existingChannels.isEmpty()) {
            return
        }

        // channels that have no counterpart among the existing ones are deleted
        val differences = channels.filter {
            existingChannels.none { d -> it.contentId == d.internalProviderId }
        }
        if (differences.isEmpty()) {
            return
        }

        for (channel in differences) {
            ChannelUtils.deleteChannel(context, channel.channelId.toLong())
        }
    }

    @SuppressLint("NewApi")
    suspend fun manageChannels(
        channels: List<Channel2>,
        programs: List<Program2>,
        packageName: String
    ) = withContext(Dispatchers.Default){
        Companion.packageName = packageName
        // withContext waits for its child coroutines, so manageChannels returns only after this
        // launched block finishes.
        launch {
            if (isFirstRun()) {
                // The flag is cleared before the deletions run, so a failure in them does not make
                // the wipe repeat on the next call.
                clearFirstRun()
                getChannelsToDelete(packageName)
                channelRepository.deleteAll()
                programRepository.deleteAll()
            }
            val channelsList = mutableListOf<Channel2>()
            val programsList = mutableListOf<Program2>()
            if (!enabled) {
                synchronize(channels, programs)
            } else {
                for (channel in channels) {
                    val channelPrograms = programs.filter { it.channelId == channel.channelId }
                    // Only channels with a non-null published result are kept, together with the
                    // programs returned in second. Channels that fail to publish are left out of
                    // both later syncs, so synchronize drops their stored rows.
                    val result = ChannelUtils.publishChannel(context, "", channel, channelPrograms)
                    if (result?.first != null) {
                        channelsList.add(result.first!!)
                        programsList.addAll(result.second)
                    }
                }
                synchronizeChannels(channelsList)
                synchronize(channelsList, programsList)
            }
        }
    }

    /**
     * Programs are matched by programId and channels by contentId. Example: stored programs {1, 2,
     * 3} and incoming {2, 3, 4} remove 1 from the repository and the provider. Channels are then
     * upserted by channelId, and programs by programId plus channelId.
     */
    @SuppressLint("NewApi")
    suspend fun synchronize(
        channels: List<Channel2>,
        programs: List<Program2>,
    ) {

        val programIds = programs.map { it.programId }
        val channelContentIds = channels.map { it.contentId }

        //remove applied changes from the previous sync
        programRepository.getAll()?.filter {
            !programIds.contains(it.programId)
        }?.forEach {
            programRepository.delete(it)
            ChannelUtils.removeProgram(context, it)
        }
        channelRepository.getAll()?.filter {
            !channelContentIds.contains(it.contentId)
        }?.forEach {
            channelRepository.delete(it)
            ChannelUtils.removeChannel(context, it)
        }

        for (channel in channels) {
            val result = channelRepository.getById(channel.channelId)
            if (result == null) {
                channelRepository.insert(channel)
            } else {
                channelRepository.update(channel)
            }
        }

        for (program in programs) {
            // A null programId or channelId throws here, after the deletions above have already
            // been applied and partway through the upserts.
            val result = programRepository.getById(program.programId!!, program.channelId!!)
            if (result == null) {
                programRepository.insert(program)
            } else {
                programRepository.update(program)
            }
        }
    }

    companion object {
        /**
         * Empty until the first manageChannels call sets it.
         */
        var packageName: String = ""
    }
}
