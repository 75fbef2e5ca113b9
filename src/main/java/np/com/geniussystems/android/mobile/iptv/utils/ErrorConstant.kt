package np.com.geniussystems.android.mobile.iptv.utils

import np.com.geniussystems.android.mobile.iptv.R

class ErrorConstant {

    companion object {
        /**
         * Maps an error code to a string resource; code 100 has its own message, and unmatched
         * codes fall back to R.string.something_went_wrong.
         */
        fun getErrorStringRes(errorCode: Int): Int {
            return when {
                errorCode == 100 -> {
                    R.string.no_internet_connection
                }
                errorCode >= 500 -> {
                    R.string.server_error
                }
                else -> {
                    R.string.something_went_wrong
                }
            }
        }
    }
}
