/*
 * Declares Retrofit GET endpoints scoped to a reseller, subscriber and device serial; each returns
 * a Call that the caller must execute or enqueue.
 */
package com.jaldarix.contentProvider.helper

import com.jaldarix.contentProvider.model.GlobalSearchModel
import com.jaldarix.contentProvider.model.UserCategories
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {

    /**
     * q becomes a query parameter, so q = "news" gives .../search/{service}?q=news.
     */
    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/search/{service}")
    fun getGlobalSearchItems(
        @Path("reseller") reseller: String,
        @Path("subscriber") subscriber: String,
        @Path("serial") serial: String,
        @Path("service") service: String,
        @Query("q") q: String
    ): Call<GlobalSearchModel>

    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/user-service-categories/service/{service_id}/config")
    fun getChannelData(
        @Path("subscriber") subscriberId: Int?,
        @Path("reseller") reseller: String,
        @Path("serial") serial: String,
        @Path("service_id") serviceId: Int
    ): Call<List<UserCategories>>


}
