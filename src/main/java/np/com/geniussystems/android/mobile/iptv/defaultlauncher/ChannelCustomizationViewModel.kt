/*
 * Builds a TV launcher's home-screen channel data from the system TV provider and publishes it
 * through a shared repository. For each app package in LaunchItemManager's item list, it queries
 * that package's preview channels and then each channel's preview programs, turning rows into
 * ChannelData and ProgramData. Two entry points shape the result differently.
 * getCustomizationChannel groups channels by package into CustomizationListData. startChannelFetch
 * pairs channels with their programs, appends a fixed "Customize" entry and orders the pairs by
 * positions stored as JSON in preferences. Hidden-channel uids from PreferenceHelper decide each
 * channel's status flag, and results reach callers only through the repository's LiveData.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.media.tv.TvContract
import android.net.Uri
import android.util.Log
import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat

/**
 * Keeps no fetched data in its own fields: every result is handed to the repository, and the
 * public get...LiveData methods return the repository's streams rather than copies held here.
 */
class ChannelCustomizationViewModel: ViewModel() {

    /**
     * Every private save method below writes into this object and every LiveData getter reads from
     * it.
     */
    private val repository = ChannelProgramRepository.getInstance()
    /**
     * Collects channels and programs for all packages, keeps only channels that have at least one
     * program, groups them by their icon value and publishes the grouped list. Any exception is
     * printed and nothing is published.
     */
    private suspend fun fetchChannelForCustomization(context: Context) {
        val channels = mutableListOf<ChannelData>()
        val programs = mutableListOf<ProgramData>()

        try {
            val launchItemManager = LaunchItemManager()
            launchItemManager.buildAppList(context)

            // The provider queries run on the IO dispatcher. The local lists are filled inside the
            // block and read only after withContext returns, so no other thread touches them
            // concurrently.
            withContext(Dispatchers.IO) {
                val installedLauncherItems = launchItemManager.itemList
                // This leaves only the IO block; channels stays empty, so the check below ends the
                // method without publishing.
                if(installedLauncherItems.isNullOrEmpty()) return@withContext
                for (item in installedLauncherItems) {
                    val packageItem = item?.packageName ?: continue
                    val homeItems = getChannels(packageItem.toString(), 100, context)
                    channels.addAll(homeItems.first)
                    programs.addAll(homeItems.second)
                }
            }

            if(channels.isNullOrEmpty()) return

            // Status is recomputed here only when the hidden set is non-empty. Otherwise the value
            // set in getChannels stands, which is true for every channel in that case.
            val hiddenChannels = with(PreferenceHelper) { context.getHomeItemsRemovedCategory() }
            if(hiddenChannels.isNotEmpty()) {
                for (item in channels) {
                    val uid = item.uid
                    item.status = uid !in hiddenChannels
                }
            }

            // If two channels share a uid, associateBy keeps the last one, so programs attach to
            // that instance.
            val channelMap = channels.associateBy { it.uid }

            val pairs = mutableListOf<ChannelAndProgramItems>()
            // Programs are matched to channels by pid equal to channel uid; programs with no
            // matching channel are dropped. Because the later grouping walks these pairs, a
            // channel with no programs never reaches the customization list.
            for (program in programs) {
                val channel = channelMap[program.pid] ?: continue
                val existingPair = pairs.find { it.list?.uid == channel.uid }
                if (existingPair != null) {
                    existingPair.listItems = existingPair.listItems.orEmpty() + program
                } else {
                    pairs.add(ChannelAndProgramItems(channel, listOf(program)))
                }
            }

            val list = mutableListOf<CustomizationListData>()
            //Add Default Category: empty packageName, empty channels list
            list.add(0, CustomizationListData("", mutableListOf()))

            // Channels are grouped by their icon value. For example, pairs for channels A and B
            // with icon "p1" and C with icon "p2" give the entries "", "p1" [A, B] and "p2" [C].
            // Pairs whose channel or icon is null are skipped.
            for (item in pairs) {
                val channelData = item.list ?: continue
                val pkg = channelData.icon ?: continue
                val existing = list.find { it.packageName == pkg }
                if (existing != null) {
                    existing.channels = (existing.channels + channelData).toMutableList()
                } else {
                    list.add(CustomizationListData(pkg, mutableListOf(channelData)))
                }
            }
            saveCustomizationList(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns every usable preview channel of one package, plus the programs of each channel. The
     * service argument is not read in the body.
     */
    private suspend fun getChannels(
        packageName: String,
        service: Int,
        context: Context,
    ): Pair<MutableList<ChannelData>, MutableList<ProgramData>> {
        val channels = mutableListOf<ChannelData>()
        val programs = mutableListOf<ProgramData>()
        // Selects only channel rows whose package-name column equals the given package. A null
        // cursor from queryCursor makes the loop below run zero times and yields two empty lists.
        val cursor: Cursor? = queryCursor(
            context.contentResolver,
            TvContractCompat.Channels.CONTENT_URI,
            PreviewChannel.Columns.PROJECTION,
            "${TvContract.Channels.COLUMN_PACKAGE_NAME}=?", arrayOf(packageName), null, null
        )
        while (cursor?.moveToNext() == true) {
            try {
                // A row is skipped when the column at index 5 of the projection is null or empty;
                // the log message calls this the intent URI.
                if (cursor.getString(5)
                        .isNullOrEmpty()
                ) {
                    Log.d("Ignoring channel","${cursor.getString(1)} due to missing intent uri")
                    continue
                }
                // Ignore this channel if TvContractCompat.Channels.COLUMN_DISPLAY_NAME is empty.
                if (cursor.getString(3).isNullOrEmpty()) {
                    Log.d("Ignoring channel","Ignoring channel ${cursor.getString(1)} due to missing display name")
                    continue
                }
                val channel = Channel.fromCursor(cursor)
                try {
                    // The hidden set is re-read from preferences for every channel row.
                    val hiddenChannels = with(PreferenceHelper) { context.getHomeItemsRemovedCategory() }
                    // A serviceId of 0 becomes -1, which getServiceIntentAction maps to
                    // Intent.ACTION_VIEW.
                    val sourceId = if (channel.serviceId == 0) -1 else channel.serviceId

                    // The two branches differ only in status: with no hidden uids every channel is
                    // shown, otherwise a channel is shown when its id string is absent from the
                    // set.
                    if (hiddenChannels.isNullOrEmpty()) {
                        channels.add(
                            ChannelData(
                                channel.id.toString(),
                                channel.displayName,
                                channel.serviceId,
                                0,
                                true,
                                channel.packageName,
                                20,
                                5,
                                channel.description ?: "",
                                channel.id.toInt()
                            )
                        )
                    } else {
                        channels.add(
                            ChannelData(
                                channel.id.toString(),
                                channel.displayName,
                                channel.serviceId,
                                0,
                                channel.id.toString() !in hiddenChannels,
                                channel.packageName,
                                20,
                                5,
                                channel.description ?: "",
                                channel.id.toInt()
                            )
                        )
                    }

                    // Programs are loaded per channel, so one provider query is made for each
                    // accepted channel row.
                    val schedule = getPrograms(channel.id, sourceId, packageName, context)
                    programs.addAll(schedule)
                } catch (e: Exception) {
                    // Cancellation must propagate to stop the coroutine. The cursor is closed
                    // first because throwing skips the close after the loop.
                    if (e is CancellationException) {
                        cursor.close()
                        throw e
                    }
                    // The rest of this channel is skipped and the error is logged
                    Log.e("ChannelCustomization", "Unable to load channel ${channel.id}", e)
                }
            } catch (e: NullPointerException) {
                Log.e(e.message, "Unable to parse channel")
            } catch (e: CursorIndexOutOfBoundsException) {
                Log.e(e.message, "Unable to parse channel")
            }
        }
        cursor?.close()
        return Pair(channels, programs)
    }

    /**
     * Maps a source id to an intent action: 3 and 4 each have their own action, 5 and 6 share one,
     * and every other value, including -1, gives Intent.ACTION_VIEW.
     */
    private fun getServiceIntentAction(sourceId: Int): String {
        return when (sourceId) {
            3 -> {
                "np.iptv.tvshows.intent.action.WATCH"
            }
            4 -> {
                "com.wlink.nettv.leanbacklivetv.action"
            }
            5, 6 -> {
                "np.iptv.nettvprime.intent.action.WATCH"
            }
            else -> {
                Intent.ACTION_VIEW
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private suspend fun getPrograms(channelId: Long, sourceId: Int,
                            packageName: String,context: Context): List<ProgramData> {
        // Reads every preview program of one channel on the Default dispatcher and converts each
        // row to ProgramData.
        return withContext(Dispatchers.Default) {
            val programs = mutableListOf<ProgramData>()
            val cursor: Cursor? = queryCursor(
                context.contentResolver,
                TvContractCompat.buildPreviewProgramsUriForChannel(channelId),
                PreviewProgram.PROJECTION, null, null, null, null
            )
            while (cursor?.moveToNext() == true) {
                // Any exception while converting a row is swallowed, so only that row is dropped.
                try {
                    val program = PreviewProgram.fromCursor(cursor)
                    // A null or empty internalProviderId both become "0".
                    val startTime = program.internalProviderId
                        ?.let { it.ifEmpty { "0" } } ?: "0"
                    val poster = program.posterArtUri?.toString() ?: ""
                    val thumbnail = program.thumbnailUri?.toString() ?: ""
                    val programId = program.interactionCount
                    val name = program.durationMillis
                    val intentUri = program.previewVideoUri?.toString() ?: ""
                    // Null and empty longDescription both yield "".
                    val weight = program.longDescription
                        ?.let { if (it.isNotEmpty()) it else "" } ?: ""
                    val version = program.author
                        ?.let { if (it.isNotEmpty()) it else "" } ?: ""
                    val category = program.id.toString()
                    val isMasterRating = program.title
                    val channel = channelId.toString()
                    val endTime = program.type
                    val runTimeSeconds = program.description
                    val summary = program.contentId
                    val year = program.releaseDate
                    // Every program of the channel gets the same action, chosen only by sourceId.
                    val internalProviderAction =
                        getServiceIntentAction(sourceId).toString()
                    val expireTime = program.logoUri?.toString()
                    // ProgramData is built positionally, so argument order must match its
                    // constructor exactly.
                    programs += ProgramData(
                        category, startTime, isMasterRating, poster,
                        0, 0, channel, endTime, runTimeSeconds,
                        null, null, summary, thumbnail, year, internalProviderAction,
                        packageName, programId, name, intentUri, expireTime,
                        null, version, weight
                    )
                } catch (e: Exception) {
                }
            }
            cursor?.close()
            programs
        }
    }

    fun getChannelLiveData() = repository.channelData
    private fun saveChannel(channel: ChannelData) {
        repository.setChannelData(channel)
    }

    private fun saveCustomizationList(customizations: List<CustomizationListData>) {
        repository.setCustomizations(customizations)
    }

    fun getCustomizationItemsLiveData() = repository.channelPrograms
    private fun saveChannelItems(pairs: List<ChannelAndProgramItems>) {
        repository.setChannelPrograms(pairs)
    }

    fun getCustomizationListLiveData() = repository.customizations
    fun getItemLiveData() = repository.programItem
    private fun saveItems(item: ChannelAndProgramItems) {
        repository.setProgramItem(item)
    }

    /**
     * Returns null instead of throwing when the query raises IllegalArgumentException. Callers
     * treat null as an empty result through their cursor?.moveToNext() == true loops.
     */
    private fun queryCursor(resolver: ContentResolver, uri: Uri,
                            projection: Array<String>?, selection: String?,
                            selectionArgs: Array<String>?, sortOrder: String?,
                            cancellationSignal: CancellationSignal? = null): Cursor? {
        try {
            return ContentResolverCompat.query(resolver, uri,
                projection, selection, selectionArgs, sortOrder, cancellationSignal)
        } catch (e: IllegalArgumentException) {
            // Ignore
        }
        return null
    }

    /**
     * Starts the customization fetch in viewModelScope, so it is cancelled when the ViewModel is
     * cleared.
     */
    fun getCustomizationChannel(context: Context) {
        viewModelScope.launch {
            fetchChannelForCustomization(context)
        }
    }

    /**
     * Builds channel–program pairs, appends the "Customize" pair, orders the list by stored
     * positions when any exist and publishes it. Exceptions are printed and nothing is published.
     */
    suspend fun startChannelFetch(context: Context) {
        val channels = mutableListOf<ChannelData>()
        val programs = mutableListOf<ProgramData>()
        try {
            val launchItemManager = LaunchItemManager()
            launchItemManager.buildAppList(context)

            withContext(Dispatchers.IO) {

                val installedLauncherItems = launchItemManager.itemList
                if(installedLauncherItems.isNullOrEmpty()) return@withContext
                
                for (item in installedLauncherItems) {
                    item?.packageName ?: continue
                    channels.clear()
                    programs.clear()
                    val homeItems = getChannels(item.packageName.toString(),
                        100, context)
                    channels.addAll(homeItems.first)
                    programs.addAll(homeItems.second)
                }
            }
            val list = mutableListOf<ChannelAndProgramItems>()
            // With no channels the list stays empty here, and only the "Customize" pair is
            // published.
            if(!channels.isNullOrEmpty()) {
                val hiddenChannels = with(PreferenceHelper) { context.getHomeItemsRemovedCategory() }
                if(hiddenChannels.isNotEmpty()) {
                    for (item in channels) {
                        val uid = item.uid
                        item.status = uid !in hiddenChannels
                    }
                }
                val channelMap = channels.associateBy { it.uid }
                
                for (program in programs) {
                    val channel = channelMap[program.pid] ?: continue
                    val existingPair = list.find { it.list?.uid == channel.uid }
                    if (existingPair != null) {
                        existingPair.listItems = existingPair.listItems.orEmpty() + program
                    } else {
                        list.add(ChannelAndProgramItems(channel, listOf(program)))
                    }
                }
            }

            // The "-999" uid marks this entry; the sort below uses it to keep this entry after the
            // channel pairs.
            val channel = ChannelData("-999", "Customize",
                null, null, true,
                null, null, null, null)

            val program = ProgramData("-999", "-999",
                "Customize", null, null,
                -1, "-999", 10,
                null, null, null, null, null, null, null,
                null, null, null, null,
                null, null, null)
            val pair = ChannelAndProgramItems(channel,
                listOf(program))
            list.add(pair)

            // The stored JSON is read into DesiredPositions. When nothing is stored,
            // desiredPosition can be null, and the null-safe check below then takes the unsorted
            // branch.
            val desired = with(PreferenceHelper) { context.getString2(
                "smart_tv_launcher_home_screen_list","") }
            val desiredPosition: DesiredPositions? = Gson().fromJson(desired,
                DesiredPositions::class.java)
            if (!desiredPosition?.listOfData.isNullOrEmpty()) {
                // The primary key is the stored position for the pair's channel uid, or
                // Int.MAX_VALUE when the uid has no entry or is "-999". The secondary key puts
                // "-999" after other unmatched pairs. For example, with stored positions {"12": 0,
                // "7": 3}, pairs 7, X, -999, 12 sort to 12, 7, X, -999, and sortedWith keeps the
                // existing order of ties.
                val sortedGroups = list.sortedWith(
                    compareBy(
                        {
                            val channelId = it.list?.uid
                            val matchingPosition = desiredPosition?.listOfData?.firstOrNull { it.id == channelId }
                            if (matchingPosition == null || matchingPosition.id == "-999")
                                Int.MAX_VALUE
                            else matchingPosition.position
                        },
                        { if (it.list?.uid == "-999") 1 else 0 }
                    )
                ).toMutableList()
                saveChannelItems(sortedGroups)
            } else {
                saveChannelItems(list)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With status true, it updates the stored hidden entry for this channel, then loads and
     * publishes its programs as one pair. With status false, it publishes only the channel.
     */
    suspend fun toggleChannelCategoryFromHome(
        channel: ChannelData,
        status: Boolean,
        context: Context
    ) {
        if(status) {
            val hiddenChannels = with(PreferenceHelper) { context.getHomeItemsRemovedCategory() }
            // saveHomeItemsRemovedCategory is called once for each stored entry equal to this uid,
            // so nothing is called when the uid is not stored.
            hiddenChannels.filter { it == channel.uid }.forEach {
                with(PreferenceHelper) { context.saveHomeItemsRemovedCategory(it, true) }
            }
            val service = channel.service
            // A null or 0 service becomes -1, giving the default view action for programs.
            val sourceId = if (service == null || service == 0) -1 else service
            val programs = mutableListOf<ProgramData>()
            // The uid must parse as a Long, or toLong throws. The icon value is passed as the
            // package name, the same value used for grouping in fetchChannelForCustomization.
            val schedule = getPrograms(channel.uid.toLong(), sourceId,
                channel.icon.toString(), context)
            programs.addAll(schedule)
            saveItems(ChannelAndProgramItems(channel, programs))
        } else {
            saveChannel(channel)
        }
    }
}
