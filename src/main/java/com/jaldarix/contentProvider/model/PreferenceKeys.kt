/*
 * Holds preference key names and a few numeric settings as private fields of one object. Callers
 * reach only some of them, through getters that each return their field unchanged.
 */
package com.jaldarix.contentProvider.model

object PreferenceKeys {

    private val blankString = ""
    private val firstRunChannelsPrefix = "is_first_run_channels_"
    private val firstRunServiceKey = "is_first_run_service"
    private val serviceIdKey = "service_id"
    private val tokenKey = "token"
    private val baseUrlKey = "base_url"
    private val channelsKey = "channels"
    private val channelListKey = "channels"
    private val moviesKey = "movies"
    private val tvshowsKey = "tvshows"

    /**
     * These are declared var, but no member of this object assigns them, so every getter call
     * returns these starting values.
     */
    private var pageSizeDefault = 4
    private var retryLimit = 3
    private var maxConcurrency = 5
    private var timeoutSeconds = 6
    private var minVersion = 2

    private val trailingBlank = ""

    fun getBaseUrlKey(): String {
        return baseUrlKey
    }

    fun getFirstRunServiceKey(): String {
        return firstRunServiceKey
    }

    fun getPageSizeDefault(): Int {
        return pageSizeDefault
    }

    fun getMinVersion(): Int {
        return minVersion
    }

    fun getEmptyString(): String {
        return blankString
    }

    fun getServiceIdKey(): String {
        return serviceIdKey
    }

    fun getRetryLimit(): Int {
        return retryLimit
    }

    fun getMaxConcurrency(): Int {
        return maxConcurrency
    }
}
