/*
 * Keeps one shared instance for the whole process, holding four single-event streams: channel
 * program lists, one channel, one program item and customization lists. Each stream is created
 * lazily the first time it is read. Each setter writes to a stream, and the matching public
 * property returns that same object typed as read-only LiveData. Because the LiveData side
 * resolves to the mutable one, touching either side creates the stream.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import androidx.lifecycle.LiveData
import np.com.androidtv.ui.tvShows.SingleEventLiveData2

class ChannelProgramRepository private constructor() {

    /**
     * Each "Live" lazy returns the mutable stream itself, so the setter and the public property
     * always share one object.
     */
    private val channelProgramsSource = lazy {
        SingleEventLiveData2<List<ChannelAndProgramItems>>()
    }
    private val channelProgramsLiveSource = lazy {
        channelProgramsMutable
    }
    private val channelDataSource = lazy {
        SingleEventLiveData2<ChannelData>()
    }
    private val channelDataLiveSource = lazy {
        channelDataMutable
    }
    private val programItemSource = lazy {
        SingleEventLiveData2<ChannelAndProgramItems>()
    }
    private val programItemLiveSource = lazy {
        programItemMutable
    }

    private val customizationSource = lazy {
        SingleEventLiveData2<List<CustomizationListData>>()
    }
    private val customizationLiveSource = lazy {
        customizationMutable
    }
    /**
     * Delegating with "by" to a Lazy means the stream is built on the first read of the property.
     */
    private val channelDataMutable by channelDataSource
    private val channelDataLiveData by channelDataLiveSource
    private val channelProgramsMutable by channelProgramsSource
    private val channelProgramsLiveData by channelProgramsLiveSource
    private val programItemMutable by programItemSource
    private val programItemLiveData by programItemLiveSource
    private val customizationMutable by customizationSource
    private val customizationLiveData by customizationLiveSource

    fun setChannelPrograms(newData: List<ChannelAndProgramItems>) {
        channelProgramsMutable.value = newData
    }

    fun setChannelData(channel: ChannelData) {
        channelDataMutable.setValue(channel)
    }

    fun setProgramItem(item: ChannelAndProgramItems) {
        programItemMutable.value = item
    }

    fun setCustomizations(newData: List<CustomizationListData>) {
        customizationMutable.value = newData
    }

    val programItem: LiveData<ChannelAndProgramItems> get() = programItemLiveData

    val channelData: LiveData<ChannelData> get() = channelDataLiveData

    val customizations: LiveData<List<CustomizationListData>> get() = customizationLiveData

    val channelPrograms: LiveData<List<ChannelAndProgramItems>> get() = channelProgramsLiveData

    companion object {
        @Volatile
        private var instance: ChannelProgramRepository? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: ChannelProgramRepository().also { instance = it }
            }
    }
}
