package logging

import android.util.Log

/** The app's debug log: hands each line on to android.util.Log under its tag. */
object AppLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
