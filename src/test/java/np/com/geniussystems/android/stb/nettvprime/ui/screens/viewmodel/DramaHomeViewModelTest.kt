/*
 * Checks that the drama home view model turns the genres it loads into home rows. It is built over
 * the real genre data source, repository and use case, all pointed at the stub backend. The rows
 * come out in the order the stub's priorities give.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.data.repository.DramaTvShowsRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.drama.DramaTvShowsDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetTvShowsGenresUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DramaHomeViewModelTest {
    private val graph = StubSession()

    @Test
    fun theHomeRowsAreTheGenresInPriorityOrder() {
        val viewModel = DramaHomeViewModel(
            GetTvShowsGenresUseCase(DramaTvShowsRepositoryImpl(DramaTvShowsDataSourceImpl(graph.apiService)), graph.keyProvider),
            SyvoBexModule.provideUpdateBaseUrl(graph.apiService)
        )
        viewModel.loadGenres()
        // genres stays null until the load finishes on the main looper, so the test steps the
        // looper instead of reading it at once, and the !! below relies on this wait.
        awaitMain { viewModel.genres.value != null }
        val rows = viewModel.genres.value!!
        assertEquals(listOf("Movies", "Series"), rows.map { it.name })
        assertEquals(listOf("River Town", "Night Train", "Blue Hills"), rows[0].publicCategories.map { it.name })
    }
}
