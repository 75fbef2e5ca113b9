package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.errors.SdkConfig
import np.com.androidtv.utils.Result2
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.viewModel.TvShowsCategoryListViewModel
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class TvShowsImplementorTest {

    @Before
    fun onOneThread() {
        // Off a device, Retrofit answers on OkHttp's thread; the repository's LiveData takes it as
        // the main thread, as the app's callbacks run there.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        StubBackend.shared()
        SdkConfig.configure(RuntimeEnvironment.getApplication(), Endpoints.authUrl) {}
    }

    @After
    fun reset() = ArchTaskExecutor.getInstance().setDelegate(null)

    /** As the shows home does: the stored session's token, the rows from the view model. */
    private fun load(accessToken: String): Result2<*> {
        val app = RuntimeEnvironment.getApplication()
        PrefsHelper.putString(app, "access_token", accessToken)
        val categories = TvShowsCategoryListViewModel().getCategories()
        TvShowsImplementor().loadCategories(PrefsHelper.getString(app, "access_token", ""))
        val deadline = System.currentTimeMillis() + 10_000
        while (categories.value == Result2.LoadingResult && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return categories.value!!
    }

    @Test
    fun theShowsHomeRowsAreTheGenresOfTheSignedInBox() {
        val login = RetrofitClient.buildRetrofit(Endpoints.authUrl).create(ApiInterface::class.java)
            .login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")).execute().body()!!
        val rows = load("${login.tokenType} ${login.accessToken}")
        assertTrue(rows.toString(), rows is Result2.SuccessResult<*>)
        @Suppress("UNCHECKED_CAST")
        val genres = (rows as Result2.SuccessResult<List<*>>).data
            .map { (it as np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsCategoryModel).name }
        assertEquals(listOf("Movies", "Series"), genres)
    }

    @Test
    fun withoutASessionTheRowsAreAnError() {
        assertTrue(load("null") is Result2.ErrorResult)
    }
}
