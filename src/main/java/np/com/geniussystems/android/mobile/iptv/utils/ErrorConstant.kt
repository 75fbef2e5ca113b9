package np.com.geniussystems.android.mobile.iptv.utils

import np.com.geniussystems.android.mobile.iptv.R

class ErrorConstant {

    companion object {
        /**
         * Maps an error code to a string resource; code 100 has its own message, and unmatched
         * codes fall back to R.string.x.
         */
        fun getErrorStringRes(errorCode: Int): Int {
            return when {
                errorCode == 100 -> {
                    R.string.V
                }
                errorCode > 300 && errorCode > 500 -> {
                    R.string.y
                }
                else -> {
                    R.string.x
                }
            }
        }
    }
}
