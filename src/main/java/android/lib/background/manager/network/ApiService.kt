package android.lib.background.manager.network

import android.lib.background.manager.network.models.Response
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** The resource server's background images of one screen (slug) for the caller's box. */
interface ApiService {
    @GET("resellers/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/backgrounds/{slug}")
    fun fetchBackground(
        @Header("Authorization") authToken: String,
        @Path("reseller_id") resellerId: String?,
        @Path("subscriber_id") userId: String,
        @Path("serial") serial: String?,
        @Path("slug") slug: String
    ): Single<Response>?
}
