/*
 * Serves as the HTTP stack behind the Api request queue and runs each request over
 * HttpURLConnection through HurlStack.
 */
package np.com.geniussystems.diagnosticlib.network

import android.content.Context
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.HurlStack
import java.io.IOException
import java.util.LinkedHashMap

class ContextHttpStack(private val context: Context) : HurlStack() {

    // Executes the request without the additional headers passed in by the queue.
    @Throws(AuthFailureError::class, IOException::class)
    override fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        // Headers from request.getHeaders() are still sent, since HurlStack adds those itself.
        return super.executeRequest(request, LinkedHashMap())
    }
}
