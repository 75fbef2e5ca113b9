/*
 * Tests DetailScreenViewModel wired with real use cases, repositories and data sources, all built
 * on one StubSession's API service and key provider, plus watch history kept in a Room database.
 * Each test works the view model's public calls, then checks both the callbacks it was given and
 * the state values it exposes: a title that opens, a like the server keeps, and a title the server
 * does not know.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.auth3.WatchHistoryInteractor
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.nettvprime.data.db.SyvoBexDatabase
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButtonEnum
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.data.repository.WatchHistoryRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.repository.DramaTvShowsRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.repository.LikeDislikeRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.repository.SyvoBexRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.drama.DramaTvShowsDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.data.source.like_dislike.LikeDislikeDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.data.source.syvobex.SyvoBexDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetLikeDislikeUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoryDetailUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetTvShowDetailUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailScreenViewModelTest {
    /**
     * A single stub session gives every use case the same API service and key provider, so all
     * calls in a test go to one stub.
     */
    private val graph = StubSession()
    /**
     * This is the same database file name PlayerPanelsTest opens when it reads the watch history.
     */
    private val database = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), SyvoBexDatabase::class.java, "cine_plus.db"
    ).build()
    /**
     * The arguments follow the constructor's order: category detail, TV-show detail, watch
     * history, then like/dislike.
     */
    private val viewModel = DetailScreenViewModel(
        GetSyvoBexCategoryDetailUseCase(SyvoBexRepositoryImpl(SyvoBexDataSourceImpl(graph.apiService)), graph.keyProvider),
        GetTvShowDetailUseCase(DramaTvShowsRepositoryImpl(DramaTvShowsDataSourceImpl(graph.apiService)), graph.keyProvider),
        WatchHistoryInteractor(WatchHistoryRepositoryImpl(database.watchHistoryDao())),
        GetLikeDislikeUseCase(LikeDislikeRepositoryImpl(LikeDislikeDataSourceImpl(graph.apiService)), graph.keyProvider)
    )

    @Test
    fun opensTheDetailOfATitle() = runBlocking {
        var opened: String? = null
        // The success callback gets a nullable detail, so `opened` stays null if the callback
        // never runs or gets no detail.
        viewModel.getContentById("night-train", { opened = it?.name }, {})
        assertEquals("Night Train", opened)
        assertEquals("night-train", viewModel.categoryDetailResponse.value?.slug)
        assertFalse(viewModel.isContentNotFound.value)
    }

    @Test
    fun aLikeIsKeptByTheServer() {
        var reply: String? = null
        // The reply comes back through a callback, so the test waits until it is set before
        // checking it; the id 102 is reused for the lookup below.
        viewModel.setLikeDislike(DetailScreenButtonEnum.LIKE, 102, "night-train") { reply = it }
        awaitMain { reply != null }
        assertEquals("Liked", reply)
        // Clearing the flag first means the check below can only pass if reading the server's
        // record sets `isLiked` again.
        viewModel.setLiked(false)
        runBlocking { viewModel.getUserWiseLikeDislikeAction(102) }
        assertTrue(viewModel.isLiked.value)
    }

    @Test
    fun aTitleTheServerDoesNotKnowIsReportedNotFound() = runBlocking {
        var failed = false
        // Only the error callback sets `failed`; `errorMessage` then holds 404 and the detail
        // route as the place the error came from.
        viewModel.getContentById("no-such-title", {}, { failed = true })
        assertTrue(failed)
        assertTrue(viewModel.isContentNotFound.value)
        assertEquals(404, viewModel.errorMessage.value?.errorCode)
        assertEquals(Screen.Detail.route, viewModel.errorMessage.value?.from)
    }
}
