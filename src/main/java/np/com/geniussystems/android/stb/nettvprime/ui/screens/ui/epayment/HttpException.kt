/*
 * Exception that carries an HTTP status code alongside its message, readable through code.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.epayment

class HttpException(message: String, val code: Int) : Exception(message)
