/*
 * Runs the continue-watching upload for one episode and reads back what the backend stored.
 * addUserServiceRecordForContinueWatching is called in runBlocking with the signed-in token, two
 * tab ids wrapped in IntRefs and a UserOptions. The test waits until the backend log shows a POST
 * to the box's user-service-records path, then GETs that same path filtered by the episode's
 * parent id. It checks each field of the single record, including the options JSON stored as a
 * string.
 */
package np.com.androidtv.ui.tvShows.media

import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import nav.NavConstants
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserOptions
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

@RunWith(RobolectricTestRunner::class)
class AddUserServiceRecordForContinueWatchingTest {

    @Test
    fun theWatchedEpisodeIsRecordedInTheContinueWatchingCategoryOfTheBox() {
        val backend = StubSignIn.signIn()
        // The token saved by sign-in is used twice: passed to the upload, and sent as the
        // Authorization header of the read-back.
        val token = PrefsHelper.getString(RuntimeEnvironment.getApplication(), "access_token", "")
        // parentID "7" must come back as the record's identifier, mediaAlbumName as its slug and
        // image as its logo.
        val episode = MediaMetaData(id = "55", mediaTitle = "Episode 2", mediaAlbumName = "the-show", parentID = "7", image = "http://img/2.jpg")

        runBlocking {
            // The first IntRef holds the search tab id, which the record's service field must
            // equal.
            addUserServiceRecordForContinueWatching(
                episode, token,
                Ref.IntRef().apply { element = NavConstants.searchTabId },
                Ref.IntRef().apply { element = NavConstants.getShowsTabId() },
                UserOptions(null, 95L, arrayListOf("55"), 40)
            )
        }
        // The subscriber segment is matched by [^/]+ because the test does not fix it. Group 1
        // captures the full path so it can be reused for the GET.
        val posted = Regex("POST (/resellers/12/subscribers/[^/]+/stbs/STB0001/user-service-categories/78/user-service-records)")
        // The log is polled, because the POST may reach the backend only after runBlocking has
        // returned.
        idleUntil { backend.log.any { posted.containsMatchIn(it) } }
        val path = backend.log.firstNotNullOf { posted.find(it)?.groupValues?.get(1) }

        // filter%5Bidentifier%5D is the percent-encoded filter[identifier], so only records for
        // parent "7" come back; exactly one is expected.
        val connection = URL(backend.baseUrl().trimEnd('/') + path + "?filter%5Bidentifier%5D=7").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", token)
        val records = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonArray("data")
        assertEquals(1, records.size())
        val record = records[0].asJsonObject
        assertEquals("Episode 2", record.get("name").asString)
        assertEquals("http://img/2.jpg", record.get("logo").asString)
        assertEquals("STB0001", record.get("serial").asString)
        assertEquals(NavConstants.searchTabId, record.get("service").asInt)
        assertEquals("7", record.get("identifier").asString)
        assertEquals("the-show", record.get("slug").asString)
        // options is held as a JSON string, so it is parsed a second time.
        val options = JsonParser.parseString(record.get("options").asString).asJsonObject
        assertEquals(95, options.get("duration").asInt)
        assertEquals(40, options.get("progress_index").asInt)
        assertTrue(options.getAsJsonArray("parents").any { it.asString == "55" })
    }
}
