/*
 * Wraps Volley HTTP calls to the diagnostic server as suspend functions, so callers await each
 * response in turn. Each method builds its URL (through UrlBuilder unless the caller passes one),
 * enqueues one request on a shared queue, and resumes its coroutine from the success or error
 * listener. Replies are parsed with Gson into config, IP or health-check results, and reports are
 * posted as JSON. Failures surface as an Exception that carries either the underlying cause's
 * message or the HTTP status code.
 */
package np.com.geniussystems.diagnosticlib.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.fingerprint.model.ErrorResponse
import np.com.geniussystems.diagnosticlib.model.config.ConfigResponse
import np.com.geniussystems.diagnosticlib.model.report.DiagnosticReport
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class Api(private val context: Context) {

    private var urlBuilder: UrlBuilder
    /**
     * Created once per Api and shared by all calls; Volley.newRequestQueue starts it, and its
     * stack drops the queue's extra headers.
     */
    private var requestQueue: RequestQueue

    init {
        requestQueue = Volley.newRequestQueue(
            context,
            ContextHttpStack(context = context)
        )
        urlBuilder = UrlBuilder(context)
    }

    /**
     * Fetches this device's config from a URL ending in its MAC address and maps the JSON object
     * reply onto ConfigResponse.
     */
    suspend fun getConfig(): ConfigResponse {
        return suspendCoroutine { continuation ->
            val configUrl = urlBuilder.getConfigUrl()
            val jsonObjectRequest = JsonObjectRequest(
                Request.Method.GET,
                configUrl,
                null,
                object :
                    Response.Listener<JSONObject> {
                    override fun onResponse(response: JSONObject) {
                        response.toString()
                        val config = Gson().fromJson(
                            response.toString(),
                            ConfigResponse::class.java
                        )
                        continuation.resume(config)
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        // A cause, such as a timeout or connection failure, supplies its own
                        // message. Otherwise the message starts with the HTTP status code, or with
                        // nothing when no response arrived, e.g. "404 getConfig api error
                        // exception".
                        if (error.cause != null) {
                            continuation.resumeWithException(Exception("getConfig api exception ${error.cause?.message}"))
                        } else {
                            continuation.resumeWithException(
                                Exception(
                                    "${error.networkResponse?.statusCode ?: ""} getConfig api error exception"
                                )
                            )
                        }
                    }
                }
            )
            requestQueue.add(jsonObjectRequest)
        }
    }

    /**
     * Reads the "ip" string from the JSON object served at the given URL; this URL comes from the
     * caller, not from UrlBuilder.
     */
    suspend fun getIp(ipUrl: String): String {
        return suspendCoroutine { continuation ->
            val jsonObjectRequest = JsonObjectRequest(
                Request.Method.GET,
                ipUrl,
                null,
                object :
                    Response.Listener<JSONObject> {
                    override fun onResponse(response: JSONObject?) {
                        val ip = response!!.getString("ip")
                        continuation.resume(ip)
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        // The Volley error message may be null, in which case the exception
                        // carries none.
                        continuation.resumeWithException(Exception(error.message))
                    }
                }
            )
            requestQueue.add(jsonObjectRequest)
        }
    }

    /**
     * Fetches a JSON array of ErrorResponse items; a null url selects the default health-check
     * path on the base URL.
     */
    suspend fun healthCheck(url: String?): List<ErrorResponse> {
        return suspendCoroutine { continuation ->
            val healthCheckUrl: String = if (url != null) {
                url
            } else {
                urlBuilder.getHealthCheckUrl()
            }
            val jsonObjectRequest = JsonArrayRequest(
                Request.Method.GET,
                healthCheckUrl,
                null,
                object :
                    Response.Listener<JSONArray> {
                    override fun onResponse(response: JSONArray) {
                        response.toString()
                        // A TypeToken keeps the List element type, which a plain class literal
                        // would lose to erasure, so Gson builds ErrorResponse items rather than
                        // maps.
                        val listType = object : TypeToken<List<ErrorResponse>>() {}.type
                        val healthCheck =
                            Gson().fromJson<List<ErrorResponse>>(response.toString(), listType)
                        continuation.resume(healthCheck)
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        if (error.cause != null) {
                            continuation.resumeWithException(Exception("getConfig api exception ${error.cause?.message}"))
                        } else {
                            continuation.resumeWithException(
                                Exception(
                                    "${error.networkResponse?.statusCode ?: ""} healthcheck api url exception"
                                )
                            )
                        }
                    }
                }
            )
            requestQueue.add(jsonObjectRequest)
        }
    }

    /**
     * Posts the report as JSON and returns once the server answers; the reply text is read but not
     * returned.
     */
    suspend fun sendReport(diagnosticReport: DiagnosticReport) {

        val reportsUrl = urlBuilder.getReportsUrl()
        // This check runs before anything is enqueued, so no request goes to a path without a
        // host. getBaseUrl returns empty only when no base is stored and the fallback is empty as
        // well.
        if (urlBuilder.getBaseUrl().isEmpty()) {
            throw Exception(Exception("Could not send the report please check your connection"))
        }

        // Serialized once, before suspending, so every getBody call, including Volley retries,
        // sends the same bytes.
        val body = com.google.gson.Gson().toJson(diagnosticReport).toString()
        suspendCoroutine<String> { continuation ->
            val stringRequest: StringRequest =
                object : StringRequest(Request.Method.POST, reportsUrl, object : Response.Listener<String> {
                    override fun onResponse(response: String) {
                        response.toString()
                        continuation.resume(response.toString())
                    }
                }, object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        "error  ${error.cause}"
                        if (error.cause != null) {
                            continuation.resumeWithException(
                                Exception("sendReport api exception ${
                                    error.cause?.message
                                }")
                            )
                        } else {
                            continuation.resumeWithException(
                                Exception(
                                    "${error.networkResponse?.statusCode ?: ""} sendReport api error exception"
                                )
                            )
                        }
                    }
                }) {
                    // StringRequest would otherwise label the body as form data; this way the
                    // server receives it as UTF-8 JSON.
                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }

                    override fun getBody(): ByteArray {
                        return body.toByteArray(Charsets.UTF_8)
                    }
                }

            // The coroutine stays suspended until one of the two listeners above resumes it.
            requestQueue.add(stringRequest)
        }
    }
}
