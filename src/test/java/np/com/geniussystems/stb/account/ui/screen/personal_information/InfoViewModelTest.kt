package np.com.geniussystems.stb.account.ui.screen.personal_information

import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.stb.account.ui.AppViewModelTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account app's "My Info": the subscriber's record as the app loads it at start, turned into
 * the rows the screen shows (an empty middle name is skipped, a blank field shows "-").
 */
@RunWith(RobolectricTestRunner::class)
class InfoViewModelTest {

    @Test
    fun showsTheSubscribersNameContactsAndAddress() = runBlocking {
        val app = AppViewModelTest().model(StubSession())
        app.fetchBtbn()
        app.fetchSubscriberDetails()

        val info = InfoViewModel()
        info.updatePersonalInfo(app.subscriberDetailFlow.value!!)

        assertEquals("demo", info.personalInfo.value?.username)
        assertEquals(
            listOf(
                listOf("Demo Viewer", "9800000001", "demo@example.com"),
                listOf("-"),
                listOf("Kathmandu", "Kathmandu", "-"),
                listOf("-", "Ward 4"),
            ),
            info.personalInfo.value?.getInfoRowValues()
        )
    }
}
