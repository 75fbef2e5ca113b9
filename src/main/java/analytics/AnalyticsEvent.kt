/*
 * Collects analytics parameters through a chained builder and hands them to Android as a Bundle of
 * strings. Each builder method writes one or more fixed keys through put, which skips null values
 * and lets a later call for a key overwrite an earlier one. As a result, screen, screenName,
 * setScreen and setScreenName all write screen_name. build copies the map, so later builder calls
 * leave events already built unchanged.
 */
package analytics

import android.os.Bundle

/**
 * One analytics event's parameters (screen, item, category, ...). Built with AnalyticsEventBuilder
 * (or its alias Builder); unset parameters are left out.
 */
class AnalyticsEvent(val params: Map<String, String>) {

    /**
     * Every value goes in as a String, so readers of the Bundle must use getString.
     */
    fun toBundle(): Bundle = Bundle().apply { params.forEach { (key, value) -> putString(key, value) } }

    open class AnalyticsEventBuilder {
        private val params = linkedMapOf<String, String>()

        /**
         * apply returns the builder for chaining. A null value leaves any earlier value for the
         * key in place. The linked map keeps first-insertion order, and an overwrite keeps the
         * key's position.
         */
        private fun put(key: String, value: String?) = apply { if (value != null) params[key] = value }

        fun screen(value: String?) = put("screen_name", value)
        fun screenName(value: String?) = put("screen_name", value)
        fun setScreen(value: String?) = put("screen_name", value)
        fun setScreenName(value: String?) = put("screen_name", value)
        fun setPageName(value: String?) = put("page_name", value)
        fun pageView(page: String?) = put("page_name", value = page)
        fun section(value: String?) = put("section", value)
        fun setSection(value: String?) = put("section", value)
        fun category(value: String?) = put("category", value)
        fun setCategory(value: String?) = put("category", value)
        fun itemName(value: String?) = put("item_name", value)
        fun setItemName(value: String?) = put("item_name", value)
        fun setItemTitle(value: String?) = put("item_name", value)
        fun itemCategory(value: String?) = put("item_category", value)
        fun setItemCategory(value: String?) = put("item_category", value)
        fun contentType(value: String?) = put("content_type", value)
        fun setContentType(value: String?) = put("content_type", value)
        fun setChannelName(value: String?) = put("channel_name", value)
        fun label(value: String?) = put("label", value)
        fun type(value: String?) = put("type", value)
        fun href(value: String?) = put("href", value)
        fun name(value: String?) = put("name", value)
        fun param(value: String?) = put("param", value)
        fun status(value: String?) = put("status", value)
        fun setResellerName(value: String?) = put("reseller_name", value)
        /**
         * The Boolean is stored as the text "true" or "false".
         */
        fun setSuccess(value: Boolean) = put("success", value.toString())
        fun setRegistrationType(value: String?) = put("registration_type", value)

        /** An item of a show: its name, the show's slug and the show's name. */
        fun setItem(itemName: String?, slug: String?, showName: String?) =
            put("item_name", itemName).put("slug", slug).put("show_name", showName)

        /** A purchase action (buy, rent) on an item of a category. */
        fun setAction(itemName: String?, category: String?, action: String?) =
            put("item_name", itemName).put("category", category).put("action", action)

        /**
         * content_type is fixed to "movie" here and to "trailer" in trailerPlay, overwriting any
         * earlier value.
         */
        fun moviePlay(movieName: String?) = put("item_name", movieName).put("content_type", "movie")

        fun trailerPlay(movieName: String?) = put("item_name", movieName).put("content_type", "trailer")

        fun moviePurchase(movieName: String?, category: String?, action: String?) =
            put("item_name", movieName).put("category", category).put("action", action).put("content_type", "movie")

        /**
         * The copy detaches the event from the builder, so the same builder can go on to build
         * further events.
         */
        fun build(): AnalyticsEvent = AnalyticsEvent(LinkedHashMap(params))
    }

    class Builder : AnalyticsEventBuilder()
}
