/*
 * A fragment with no view of its own that, when created, reads the "slug" argument and asks the
 * SDK movie module for that item's screenshot URL. When the response has data and status 200, it
 * passes the screenshot link to the host through VideoScreenshotCallback. The host must implement
 * the callback or attaching throws. The listener is cleared on detach, and the safe call then
 * skips a response that arrives late. There is no retry: any other response leaves the host
 * without a callback.
 */
package app.movie.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.errors.SdkConfig
import io.reactivex.disposables.CompositeDisposable
import np.com.geniussystems.library.client_sdk_android.model.movie.Screenshot
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class VideoScreenshotFragment : Fragment() {
    companion object {
        fun newInstance(slug: String): VideoScreenshotFragment {
            val fragment = VideoScreenshotFragment()
            val args = Bundle()
            args.putString("slug", slug)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onAttach and set to null in onDetach; only non-null between those two calls.
     */
    private var listener: VideoScreenshotCallback? = null
    private val disposables = CompositeDisposable()

    private fun fetchScreenshot(slug: String) {
        SdkConfig.getInstance().createMovieModule().fetchScreenshotUrl(slug) { result ->
            handleScreenshot(result)
        }
    }

    private fun handleScreenshot(result: ApiResult<TaggedValue<Screenshot?>?, APIError?>?) {
        // Results without data or with a status other than 200 are ignored, so the host is never
        // told the fetch failed.
        if (result?.hasData() == true && result.data?.status == 200) {
            val screenshot = result.data?.value as Screenshot
            // The link can be null, which is why the callback takes a nullable String.
            listener?.onVideoScreenShotPathReady(screenshot.link)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement VideoScreenshotCallback, or attaching throws.
        if (context !is VideoScreenshotCallback) {
            val message = "$context must implement VideoScreenshotCallback"
            throw RuntimeException(message)
        }
        listener = context
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments means no fetch; a missing "slug" key fetches with an empty slug.
        arguments?.let {
            val slug = it.getString("slug", "")
            fetchScreenshot(slug)}
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface VideoScreenshotCallback {

        fun onVideoScreenShotPathReady(path: String?)
    }
}
