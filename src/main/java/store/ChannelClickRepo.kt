package store

import np.com.androidtv.viewModel.SingleEventLiveData
import np.com.androidtv.viewModel.model.ChannelClickModel

/**
 * Process-wide holder of the last channel click (Live TV, EPG, channel detail). Every accessor
 * hands out the same live data, so a click published through one name reaches observers of all.
 */
object ChannelClickRepo {
    private val channelClick = SingleEventLiveData<ChannelClickModel>()
    private var channelId = -1
    private var categorySlug = ""
    private var pending = false

    fun get(): SingleEventLiveData<ChannelClickModel> = channelClick
    fun getLiveData(): SingleEventLiveData<ChannelClickModel> = channelClick
    fun channelClickEvent(): SingleEventLiveData<ChannelClickModel> = channelClick
    fun getKotlinLiveData(): SingleEventLiveData<ChannelClickModel> = channelClick
    fun getChannelClick(): SingleEventLiveData<ChannelClickModel> = channelClick

    fun getChannelId(): Int = channelId
    fun setChannelId(id: Int) {
        channelId = id
    }

    fun getCategorySlug(): String = categorySlug
    fun setCategorySlug(slug: String?) {
        categorySlug = slug ?: ""
    }

    fun isPending(): Boolean = pending
    fun setPending(value: Boolean) {
        pending = value
    }
}
