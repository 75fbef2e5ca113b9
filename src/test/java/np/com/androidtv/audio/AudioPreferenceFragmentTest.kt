/*
 * Drives AudioPreferenceFragment inside a bare host activity under Robolectric. open builds the
 * host, adds a fragment made from the three-entry track map and a channel id, and idles the main
 * looper. row lays the fragment's list out so that a row's view exists to read or click. The host
 * records each track chosen and counts each close, and the tests compare these after a click,
 * after reopening for the same or another channel, and after six idle seconds.
 */
package np.com.androidtv.audio

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPreferenceFragmentTest {

    /** A player screen as the picker needs one: it hears the chosen track and the close. */
    class PlayerHost : FragmentActivity(), AudioPreferenceListener {
        /**
         * Every SelectedTrack the fragment reports, in the order reported; the click test expects
         * exactly one.
         */
        val chosen = mutableListOf<SelectedTrack>()
        var closed = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The container carries R.id.preferences_container so that open can add the fragment
            // to it by id.
            setContentView(FrameLayout(this).apply { id = R.id.preferences_container })
        }
        override fun onAudioTrackSelected(selectedTrack: SelectedTrack) { chosen += selectedTrack }
        override fun onCloseAudioPreferenceFragment() { closed++ }
    }

    /**
     * A HashMap iterates in hash order, not the order written here, so the tests find a row's
     * position through tracks.keys rather than assuming English comes first.
     */
    private val tracks = hashMapOf("English" to 0, "Nepali" to 1, "Hindi" to 2)

    private fun open(channelId: Int): Pair<PlayerHost, AudioPreferenceFragment> {
        val host = Robolectric.buildActivity(PlayerHost::class.java).setup().get()
        val fragment = AudioPreferenceFragment.newInstance(tracks, channelId)
        host.supportFragmentManager.beginTransaction().add(R.id.preferences_container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host to fragment
    }

    private fun row(fragment: AudioPreferenceFragment, position: Int): View {
        val list = fragment.getBinding().recyclerView
        // Robolectric draws no window, so the list is measured and laid out by hand at 800x600;
        // without this no view holder exists and the cast below fails on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 600)
        return (list.findViewHolderForAdapterPosition(position) as RecyclerView.ViewHolder).itemView
    }

    @Test
    fun listsTheTracksAndHandsTheChosenOneToThePlayer() {
        val (host, fragment) = open(101)
        val nepali = tracks.keys.toList().indexOf("Nepali")
        assertEquals("Nepali", row(fragment, nepali).findViewById<TextView>(R.id.audio_track_title)!!.text.toString())

        // One click both reports the track and closes the picker, so one chosen entry and one
        // close are expected.
        row(fragment, nepali).performClick()

        assertEquals(listOf(SelectedTrack(101, nepali)), host.chosen)
        assertEquals(1, host.closed)
    }

    @Test
    fun remembersTheChoiceForThatChannelOnly() {
        val (_, first) = open(101)
        val hindi = tracks.keys.toList().indexOf("Hindi")
        row(first, hindi).performClick()

        val (_, again) = open(101)
        // The Hindi choice made in the first fragment is seen by a new fragment in a new host, so
        // it is kept outside both; for channel 202 the mark is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, row(again, hindi).findViewById<View>(R.id.audio_track_icon)!!.visibility)
        val (_, other) = open(202)
        assertEquals(View.INVISIBLE, row(other, hindi).findViewById<View>(R.id.audio_track_icon)!!.visibility)
    }

    @Test
    fun closesItselfWhenLeftAlone() {
        val (_, fragment) = open(101)
        var closed = false
        fragment.setCloseListener { closed = true }
        // Only an upper bound is tested: with no input, the fragment must close itself within six
        // seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(closed)
    }
}
