/*
 * Keeps a channel's play history in step between the server and the in-memory recent records list
 * held by ConfigParser. recordChannel chooses one of three paths: update an existing server record
 * by its id, remove the channel's own entry or the oldest entry and then add, or simply add. Each
 * success inserts the record at index 0, refreshes the matching recent category in CategoriesRepo
 * and posts the current time to ChannelDataStore.liveData. Each failure reports false. The server
 * calls answer through callbacks, and the local list changes only inside them.
 */
package app.livetv

import app.channeldata.ChannelDataStore
import app.errors.SdkConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParse
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParser
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesRepo
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories
import np.com.geniussystems.library.client_sdk_android.model.parseapi.ConfigData
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Records
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserServiceRecord

/**
 * Utility to update recently watched channels on the server and in the
 * locally kept recent records list.
 */
object RecentChannelsManager {

    /**
     * Records that [channel] was played.
     *
     * On success the record is added to or moved to the top of the recent
     * records list, the corresponding category is refreshed and
     * [ChannelDataStore.liveData] receives the current time.
     */
    fun recordChannel(
        channel: ChannelModel,
        config: ConfigData,
        serial: String,
        serviceDomain: Int,
        apiVersion: Int,
        onResult: (Boolean) -> Unit = {}
    ) {
        // The recent list id is sent as the parent of every record, so a value of zero or below
        // stops here with false.
        if (ConfigParse.recentId <= 0) {
            onResult(false)
            return
        }

        // A non-numeric limit such as "abc" falls back to ConfigParse.pageSize; "20" caps the list
        // at 20 entries.
        val maxCount = config.recentChannelsLimit.toIntOrNull() ?: ConfigParse.pageSize

        // A channel already in the list is updated rather than added, so the list never gains a
        // second entry for it. One recorded here since the last reload has no id to update by, so
        // it is removed by its identifier and added again at the top.
        val existing = ConfigParser.getRecentRecords().firstOrNull {
            it.getIdentifier(it.identifier) == channel.id
        }

        // Only a record carrying a server id can be updated in place, and this path leaves the
        // list size unchanged.
        if (existing != null && existing.id != null) {
            // Already in list – update timestamp and move it to the top.
            updateExistingRecord(existing, channel, serial, serviceDomain, apiVersion, onResult)
            return
        }

        val size = ConfigParser.getRecentRecords().size
        // Example: with a limit of 20, 20 records and a new channel, the last record is removed
        // first. It is the oldest, since new ones go to index 0. After the add, the list is back
        // at 20.
        if (existing != null || size >= maxCount) {
            // Remove the channel's own entry, else the oldest, then add the new one.
            val oldest = existing ?: ConfigParser.getRecentRecords().lastOrNull()
            if (oldest == null) {
                onResult(false)
                return
            }
            val mEdUseCase1 = SdkConfig.packageListUseCase
            val mEdModule = mEdUseCase1.createEdModule()
            mEdModule.removeRecord(
                serial,
                serviceDomain,
                apiVersion,
                toUserServiceRecord(oldest)
            ) { removeResult ->
                if (removeResult.hasData()) {
                    // The local entry is dropped only after the server confirms the removal; if
                    // the following add then fails, the list stays one shorter and the caller gets
                    // false.
                    ConfigParser.getRecentRecords().remove(oldest)
                    addNewRecord(channel, serial, serviceDomain, apiVersion, onResult)
                } else {
                    onResult(false)
                }
            }
        } else {
            addNewRecord(channel, serial, serviceDomain, apiVersion, onResult)
        }
    }

    private fun addNewRecord(
        channel: ChannelModel,
        playListUrl: String,
        serviceDomain: Int,
        apiVersion: Int,
        onRecorded: (Boolean) -> Unit
    ) {
        // The id is null and the order is 0. Both slug and identifier carry the channel id as
        // text, which the lookup in recordChannel reads back through getIdentifier.
        val record = UserServiceRecord(
            null,
            channel.name,
            channel.logo,
            0,
            playListUrl,
            ConfigParse.serviceType,
            channel.channelNumber,
            ConfigParse.recentId,
            null,
            channel.id.toString(),
            null,
            channel.id.toString(),
            null,
            null
        )
        val mEdUseCase1 = SdkConfig.packageListUseCase
        val mEdModule = mEdUseCase1.createEdModule()
        mEdModule.addRecord(
            playListUrl,
            serviceDomain,
            apiVersion,
            record
        ) { result ->
            if (result.hasData()) {
                // The local copy also has a null id, so a later recordChannel for this channel
                // takes the remove-and-add path instead of an update.
                val newRecord = Records(
                    null,
                    channel.name,
                    channel.logo,
                    null,
                    0,
                    playListUrl,
                    ConfigParse.serviceType,
                    channel.channelNumber,
                    channel.id.toString(),
                    null,
                    null,
                    null,
                    channel.id.toString(),
                    null,
                    ConfigParse.recentId,
                    null
                )
                // Index 0 is the newest position, which leaves the oldest record at the end, where
                // recordChannel evicts from.
                ConfigParser.getRecentRecords().add(0, newRecord)
                refreshCategories()
                ChannelDataStore.liveData?.postValue(System.currentTimeMillis())
                onRecorded(true)
            } else {
                onRecorded(false)
            }
        }
    }

    private fun updateExistingRecord(
        existing: Records,
        channel: ChannelModel,
        playListUrl: String,
        serviceDomain: Int,
        apiVersion: Int,
        onRecorded: (Boolean) -> Unit
    ) {
        // The id may arrive as a number or a string: "42" and 42.0 both give 42, while anything
        // unparsable gives 0 and fails the check below.
        val recordId = when (val id = existing.id) {
            is Number -> id.toInt()
            is String -> id.toIntOrNull() ?: 0
            else -> 0
        }
        if (recordId <= 0) {
            onRecorded(false)
            return
        }

        // Order, serial, type, options, identifier and createdAt are kept from the existing
        // record. Name, logo, number and slug come from the channel, and updatedAt is the current
        // time.
        val toUpdate = UserServiceRecord(
            existing.id,
            channel.name,
            channel.logo,
            existing.order,
            existing.serial,
            ConfigParse.serviceType,
            channel.channelNumber,
            ConfigParse.recentId,
            existing.type,
            channel.id.toString(),
            existing.options,
            existing.identifier,
            existing.createdAt,
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                // UTC matches the literal Z suffix, so 14:05 local time at UTC+5:45 is written as
                // 08:20:00.000Z.
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(Date())
        )
        val mEdUseCase1 = SdkConfig.packageListUseCase
        val mEdModule = mEdUseCase1.createEdModule()
        mEdModule.updateRecord(
            playListUrl,
            serviceDomain,
            apiVersion,
            ConfigParse.recentId,
            recordId,
            toUpdate
        ) { result ->
            if (result.hasData()) {
                // The same object is moved to the front with the new timestamp, so the list keeps
                // a single entry for the channel.
                ConfigParser.getRecentRecords().remove(existing)
                existing.updatedAt =((toUpdate.updatedAt ?: null) ?: null) as String?
                ConfigParser.getRecentRecords().add(0, existing)
                refreshCategories()
                ChannelDataStore.liveData?.postValue(System.currentTimeMillis())
                onRecorded(true)
            } else {
                onRecorded(false)
            }
        }
    }

    private fun toUserServiceRecord(r: Records): UserServiceRecord {
        return UserServiceRecord(
            r.id,
            r.name ,
            r.logo ,
            r.order ,
            r.serial,
            r.service ,
            r.number ,
            r.pid ,
            r.type ,
            r.slug ,
            r.options ,
            r.identifier ,
            r.createdAt ,
            r.updatedAt
        )
    }

    /**
     * Returns without changes when the categories holder has no value yet. Only the first category
     * whose flag and service match the recent ones receives the records, and the whole list is
     * then set back so observers see it.
     */
    private fun refreshCategories() {
        val categories: MutableList<Categories> =
            CategoriesRepo.getCategories().getValue() ?: return
        val recent = categories.firstOrNull {
            it.hardCodedFlag == ConfigParse.recentFlag &&
                    it.service == ConfigParse.serviceType
        }
        // toList copies the records, so the category does not share the mutable recent list that
        // later calls keep changing.
        recent?.records = ConfigParser.getRecentRecords().toList()
        // Push updated list back to LiveData to trigger observers.
        CategoriesRepo.getCategories().setValue(categories!!)
    }
}
