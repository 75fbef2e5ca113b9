/*
 * Holds the categories, channels and category-to-channel mapping that Gson reads from a channel
 * listing, and answers lookup and navigation questions over them. getCategoryChannels builds the
 * category list: it sorts the stored categories by priority, numbers them, fills in missing
 * channel lists from the mapping and appends a Settings entry. A category's channels are built by
 * joining its priority-sorted mappings to channels by id. Next and previous navigation walk such a
 * list with wrap-around and pass over expired channels. Several lookups dereference the stored
 * lists with !!, so the response must be filled before they are called.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

@Keep
open class ChannelModelResponse(
    @SerializedName("categories")
    var categoryModels: MutableList<CategoryModel>? = null,
    @SerializedName("channels")
    var channelModels: List<ChannelModel?>? = null,
    @SerializedName("category_channel_map")
    var mappingModels: List<MappingModel>? = null,
) : Serializable {
    /**
     * Searches the result of getCategoryChannels, so each call also re-sorts, renumbers and fills
     * the stored categories. The first case-insensitive slug match wins, and a null or blank slug
     * returns null at once.
     */
    fun findCategoryBySlugForUi(targetSlug: String?): CategoryModel? {
        if (targetSlug.isNullOrBlank()) return null
        for (model in getCategoryChannels()) {
            if (model?.slug?.equals(targetSlug, ignoreCase = true) == true) {
                return model
            }
        }
        return null
    }

    /**
     * Prefers the category's own channel list and falls back to the mapping-derived list only when
     * that list is null or lacks the id.
     */
    fun findChannelInCategoryForUi(model: CategoryModel?, channelId: Int): ChannelModel? {
        if (model == null) return null
        return model.channelModels?.firstOrNull { it?.id == channelId }
            ?: getChannelsForCategory(model).firstOrNull { it.id == channelId }
    }

    fun categoryContainsChannelForUi(model: CategoryModel?, channelId: Int): Boolean {
        if (model == null) return false
        if (model.channelModels?.any { it?.id == channelId } == true) return true
        return getChannelsForCategory(model).any { it.id == channelId }
    }

    fun getCategoryChannels(): List<CategoryModel> {
        val categoryModels = ArrayList<CategoryModel>()
        // sortCategories sorts this.categoryModels in place, so the stored order changes too.
        var position = 0
        val models = sortCategories(this.categoryModels)
        models?.forEach {
            // Positions follow the sorted order: with three categories they get 0, 1 and 2, and
            // the Settings entry gets 3.
            it.position = position++
            if (it.channelModels != null) {
                it.channelModels = it.channelModels
            } else {
                it.channelModels = getChannelsForCategoryNew(it)
            }
        }
        models?.let {
            categoryModels.addAll(it)
        }
        // Each call appends a new Settings entry with id -3 to the returned list only, never to
        // categoryModels itself.
        val settingCategoryModel = CategoryModel().apply {
            id = -3
            this.position = position
            category = "Settings"
            logo = ""
            channelModels = ArrayList()
        }
        categoryModels.add(categoryModels.size, settingCategoryModel)
        return categoryModels
    }

    /**
     * A mapped id with no channel is skipped but still uses up a position: for mappings A, B, C
     * where B is unknown, the result is A at 0 and C at 2.
     */
    fun getChannelsForCategory(model: CategoryModel?): List<ChannelModel> {
        val mappingModels = sortChannelMapping(getMappingForCategory(model))
        val channelModels = ArrayList<ChannelModel>()
        var channelPos = 0
        mappingModels.forEach { mapping ->
            val channel = getChannelById(mapping.channelId)
            channel?.let {
                it.channelPosition = channelPos
                channelModels.add(it)
            }
            channelPos++
        }
        return channelModels
    }

    /**
     * Unknown ids stay in the list as null, so each channel's index equals its channelPosition.
     */
    fun getChannelsForCategoryNew(model: CategoryModel?): List<ChannelModel?> {
        val mappingModels = sortChannelMapping(getMappingForCategory(model))
        val channelModels = ArrayList<ChannelModel?>()
        var channelPos = 0
        mappingModels.forEach { mapping ->
            val channel = getChannelById(mapping.channelId)
            channel?.let {
                it.channelPosition = channelPos
            }
            channelModels.add(channel)
            channelPos++
        }
        return channelModels
    }

    fun getChannelById(channelId: Int): ChannelModel? {
        channelModels!!.forEach { if (it?.id == channelId) return it }
        return null
    }

    fun getChannelByNumber(channelNumber: Int): ChannelModel? {
        channelModels!!.forEach { if (it?.channelNumber == channelNumber) return it }
        return null
    }

    /**
     * A null category yields an empty list, and the matches keep the stored mapping order.
     */
    fun getMappingForCategory(model: CategoryModel?): List<MappingModel> {
        val mappingModels = ArrayList<MappingModel>()
        this.mappingModels!!.forEach {
            if (model != null && it.categoryId == model.id) mappingModels.add(it)
        }
        return mappingModels
    }

    /**
     * Returns 0 both when the channel is first and when it is absent or models is null.
     */
    fun getChannelPosition(currentChannelModel: ChannelModel, models: List<ChannelModel?>?): Int {
        models?.forEachIndexed { index, item ->
            if (currentChannelModel.id == item?.id)
                return index
        }
        return 0
    }

    /**
     * Scans every category to the end, so a channel that sits in several categories resolves to
     * the last one in stored order.
     */
    fun getCategoryWithChannel(channelModel: ChannelModel): CategoryModel? {
        var categoryModel: CategoryModel? = null
        this.categoryModels!!.forEach { model ->
            model.channelModels!!.forEach { channel ->
                if (channel?.id == channelModel.id) categoryModel = model
            }
        }
        return categoryModel
    }

    /**
     * forEachIndexed does not stop at a match, so the last matching index decides the result. Null
     * comes back when channel or models is null or nothing matches.
     */
    fun getNextChannel(channel: ChannelModel?, models: List<ChannelModel?>?): ChannelModel? {
        var model: ChannelModel? = null
        if (channel != null && models != null) {
            models.forEachIndexed { index, _ ->
                if (channel.id == models[index]?.id) {
                    val nextIndex = index + 1
                    model = try {
                        // With [A, B, C] and current C the sublist is empty, so the exception path
                        // wraps round to A.
                        val nextChannel = models.subList(nextIndex, models.size).firstOrNull { it != null }
                            ?: throw IndexOutOfBoundsException()
                        if (nextChannel.isExpiry) {
                            getNextChannel(nextChannel, models)
                        } else {
                            nextChannel
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        val firstChannel = models.first { it != null }!!
                        if (firstChannel.isExpiry) {
                            getNextChannel(firstChannel, models)
                        } else {
                            firstChannel
                        }
                    }
                }
            }
        }
        return model
    }

    /**
     * Mirrors getNextChannel backwards: with [A, B, C] and current A it wraps to C, again passing
     * over expired channels.
     */
    fun getPreviousChannel(channel: ChannelModel?, models: List<ChannelModel?>?): ChannelModel? {
        var model: ChannelModel? = null
        if (channel != null && models != null) {
            models.forEachIndexed { index, _ ->
                if (channel.id == models[index]?.id) {
                    val previousIndex = index - 1
                    model = try {
                        val previousChannel = models.subList(0, index).lastOrNull { it != null }
                            ?: throw IndexOutOfBoundsException()
                        if (previousChannel.isExpiry) {
                            getPreviousChannel(previousChannel, models)
                        } else {
                            previousChannel
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        val lastChannel = models.last { it != null }!!
                        if (lastChannel.isExpiry) {
                            getPreviousChannel(lastChannel, models)
                        } else {
                            lastChannel
                        }
                    }
                }
            }
        }
        return model
    }

    /**
     * Sorts the given list in place by ascending priority and returns the same instance. With
     * priorities 3 and 1, 3 - 1 = 2 puts the priority-1 item first.
     */
    fun sortCategories(categoryModels: List<CategoryModel>?): List<CategoryModel>? {
        categoryModels?.let {
            Collections.sort(
                categoryModels
            ) { first, second ->
                val secondPriority = second?.priority ?: 0
                first?.let { it.priority - secondPriority } ?: 0
            }
        }
        return categoryModels
    }

    fun sortChannelMapping(mapping: List<MappingModel>): List<MappingModel> {
        Collections.sort(mapping) { first, second ->
            val secondPriority = second?.priority ?: 0
            first?.let { it.priority - secondPriority } ?: 0
        }

        return mapping
    }
}
