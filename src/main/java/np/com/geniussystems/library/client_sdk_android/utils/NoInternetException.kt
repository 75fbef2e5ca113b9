/*
 * An IOException with no message or cause, caught by IOException handlers.
 */
package np.com.geniussystems.library.client_sdk_android.utils

import java.io.IOException

class NoInternetException : IOException()
