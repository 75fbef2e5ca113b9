/*
 * Receives OkHttp logging output and discards every message it gets.
 */
package np.com.geniussystems.stb.account.ui.epayment

import okhttp3.logging.HttpLoggingInterceptor

class MessageLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
    }
}
