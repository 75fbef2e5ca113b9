/*
 * Runs blocking HTTP GET requests through one OkHttpClient that has 30-second connect, read and
 * write timeouts.
 */
package app.device.util

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpClient {
    private val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        client = builder.build()
    }

    fun fetch(url: String): Response {
        val request: Request = Request.Builder().url(url).build()
        // Blocks the calling thread, and the caller must close the returned Response.
        return client.newCall(request).execute()
    }
}
