/*
 * An exception that carries a message plus an integer code, which is readable as code.
 */
package np.com.geniussystems.stb.account.ui.epayment

class HttpException(message: String, val code: Int) : Exception(message)
