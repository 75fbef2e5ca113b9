/*
 * Runs blocking HTTP requests through one shared OkHttpClient with 30-second timeouts; fetch
 * executes synchronously, so callers stay off the main thread and close the Response.
 */
package np.com.androidtv.appUpdate

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpFetcher {
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    fun fetch(url: String?): Response {
        val request = Request.Builder().url(url!!).build()
        return client.newCall(request).execute()
    }
}
