/*
 * Logger for OkHttp's logging interceptor that discards every message.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.epayment

import okhttp3.logging.HttpLoggingInterceptor

class MessageLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {

    }
}
