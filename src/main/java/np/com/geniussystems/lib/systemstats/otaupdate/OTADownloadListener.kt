/*
 * Callbacks an OTA download reports through: progress updates, an error message, and completion.
 */
package np.com.geniussystems.lib.systemstats.otaupdate

interface OTADownloadListener {
    fun onProgress(progress: Long?)
    fun onError(message: String)
    fun onDownloadComplete()
}
