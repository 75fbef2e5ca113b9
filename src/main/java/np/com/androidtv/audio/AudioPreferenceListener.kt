/*
 * Callbacks the fragment's host implements: one receives the chosen track, the other closes the
 * picker.
 */
package np.com.androidtv.audio

interface AudioPreferenceListener {
    fun onAudioTrackSelected(selectedTrack: SelectedTrack)
    fun onCloseAudioPreferenceFragment()
}
