package np.com.androidtv

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import androidx.leanback.widget.ListRow
import java.time.Duration
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import stub.backend.StubBackend
import np.com.androidtv.StubSignIn.idleUntil

/** Search: a submitted query, typed or spoken, runs the global search of the signed-in box and shows its hits by row. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    private fun openSearch(): SearchFragment {
        backend = StubSignIn.signIn()
        screen = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = screen!!.get()
        return activity.supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchFragment
    }

    private fun searchFor(query: String): SearchFragment {
        val search = openSearch()
        search.onQueryTextSubmit(query)
        // the search runs once the typing delay has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return search
    }

    private fun waitFor(condition: () -> Boolean) = assertTrue(backend.log.toString(), idleUntil(done = condition))

    /** The first row of hits and the first hit in it. */
    private fun firstHit(search: SearchFragment): List<String?> {
        val row = search.resultsAdapter.get(0) as ListRow
        return listOf(row.headerItem.name, (row.adapter.get(0) as Card).title)
    }

    private lateinit var backend: StubBackend
    private var screen: ActivityController<SearchActivity>? = null

    /** The search results reach one observer (a single-event stream shared by the whole process):
     *  a screen left open by an earlier test would take them, so each test closes its own. */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
    }

    @Test
    fun aQueryShowsTheMatchingChannelInTheLiveTvRow() {
        val search = searchFor("sports")
        waitFor { search.hasResults() }

        assertEquals(1, search.resultsAdapter.size())
        assertEquals(listOf("Live TV", "City Sports HD"), firstHit(search))
    }

    /** Voice: the search key starts the fragment's speech recognizer; its spoken words are searched as a query. */
    @Test
    fun aSpokenQueryIsSearchedLikeATypedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val search = openSearch()
        assertTrue(screen!!.get().onSearchRequested())
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(recognizer).lastRecognizerIntent.action)
        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("sports"))
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { search.hasResults() }
        assertEquals(listOf("Live TV", "City Sports HD"), firstHit(search))
    }

    @Test
    fun aQueryWithoutHitsShowsTheNoResultsMessage() {
        val search = searchFor("zzz")
        val message = search.requireView().findViewById<View>(R.id.no_results_layout)!!
        waitFor { backend.log.any { it.contains("/search") } && message.visibility == View.VISIBLE }
        assertEquals(0, search.resultsAdapter.size())
    }
}
