/*
 * Declares a single-method contract that supplies a bitrate as text.
 */
package np.com.geniussystems.android.cdr.lib

interface BitrateProvider {
    fun getBitrate(): String
}
