package np.com.geniussystems.android.stb.launcher.utils

import java.io.IOException

/**
 * Thrown when there is no internet connection
 */
class NoInternetException : IOException() {
}
