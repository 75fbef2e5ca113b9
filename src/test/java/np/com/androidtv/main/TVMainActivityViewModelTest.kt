/*
 * Loads the screen idle setting through TVMainActivityViewModel from the configured stub, waits
 * until its live data holds a value, and checks the first entry's idle time and banner slider
 * time. The StubSignIn switch that makes every thread count as the main thread is turned on before
 * each test and off again after it, so other tests see it off.
 */
package np.com.androidtv.main

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

@RunWith(RobolectricTestRunner::class)
class TVMainActivityViewModelTest {

    @Before
    fun answersCountAsMainThread() = StubSignIn.everyThreadIsMain()

    @After
    fun restore() = StubSignIn.everyThreadIsMain(false)

    @Test
    fun theHomeScreenTakesItsIdleTimeoutFromTheBackend() {
        StubSignIn.configure()
        val viewModel = TVMainActivityViewModel()

        viewModel.fetchScreenIdleSetting()
        idleUntil { viewModel.getScreenIdleSetting().value != null }

        val setting = viewModel.getScreenIdleSetting().value!![0]
        assertEquals(14_400_000L, setting.idleTimeMillisecond.toLong())
        assertEquals(8L, setting.bannerSliderTime.toLong())
    }
}
