package np.com.androidtv.main

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class TVMainActivityViewModelTest {

    // On a device Retrofit answers on the main thread; here it answers on OkHttp's, so LiveData is
    // told every thread is the main one (what InstantTaskExecutorRule does).
    @Before
    fun answersCountAsMainThread() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun restore() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun theHomeScreenTakesItsIdleTimeoutFromTheBackend() {
        StubBackend.shared()
        SdkConfig.configure(RuntimeEnvironment.getApplication(), Endpoints.authUrl) {}
        val viewModel = TVMainActivityViewModel()

        viewModel.fetchScreenIdleSetting()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.getScreenIdleSetting().value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val setting = viewModel.getScreenIdleSetting().value!![0]
        assertEquals(14_400_000L, setting.idleTimeMillisecond.toLong())
        assertEquals(8L, setting.bannerSliderTime.toLong())
    }
}
