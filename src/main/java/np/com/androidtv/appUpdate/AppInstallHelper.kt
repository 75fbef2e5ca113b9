package np.com.androidtv.appUpdate

import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig
import okhttp3.Response

class AppInstallHelper(  val listener: InstallListener) {
    interface InstallListener {
        @Throws(IOException::class)
        fun onStreamReady(stream: InputStream, pkg: String)
        fun onError(e: IOException, pkg: String)
        fun onStarted(appName: String)
    }

    /**
     * Downloads the app's file and hands the response stream to the listener.
     * Failures are reported to the listener. This is a suspending function and must be called from a coroutine.
     */
    suspend fun download(config: AppUpdateConfig) = withContext(Dispatchers.Default) {
        val pkg = config.packageName
        if (pkg == null) {
            listener.onError(IOException("App not found."), "")
            return@withContext // Exit if the package name is missing
        }

        listener.onStarted("NETTV")
        val httpFetch = HttpFetcher()

        try {
            // Execute the network call on the IO dispatcher as it's a blocking operation.
            val response: Response = withContext(Dispatchers.IO) {
                httpFetch.fetch(config.file)
            }

            val input = response.body?.byteStream()
            if (input != null) {
                // Hand the download stream to the listener.
                listener.onStreamReady(input, pkg)
            } else {
                // Handle the case where the response body is empty.
                listener.onError(IOException("The request was successful but the body of the response was null."), pkg)
            }
        } catch (e: IOException) {
            // Handle network errors or exceptions during the download/install process.

            listener.onError(e, pkg)
        }

    }


}
