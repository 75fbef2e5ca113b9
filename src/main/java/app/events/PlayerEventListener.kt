/*
 * Callback contract for player lifecycle, item selection, messages, title changes, back navigation
 * and refresh; implementers must handle every event.
 */
package app.events

interface PlayerEventListener {
    fun onStart()
    fun onStop()


    fun onItemSelected(id: String, title: String, subtitle: String, position: Long?)
    fun onMessage(title: String, message: String)

    fun onResume()
    fun onPause()

    // Titles
    fun onTitle(title:String)
    fun onSubtitle(subtitle:String)

    // Navigation
    fun onBack()

    fun onRefresh()
}
