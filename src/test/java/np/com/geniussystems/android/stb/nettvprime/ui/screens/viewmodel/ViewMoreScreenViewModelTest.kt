/*
 * Pages a category through the view-more view model over the stub backend. Each loadPage call is
 * followed by stepping the main looper until loadingFlow is false again. After that, showsFlow
 * holds the list gathered so far and endReachedFlow says whether paging has stopped.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.di.syvobex.ViewMoreModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewMoreScreenViewModelTest {
    private val graph = StubSession()
    private val viewModel = ViewMoreScreenViewModel(
        ViewMoreModule.provideViewMoreUsecase(
            ViewMoreModule.providerViewMoreRepository(ViewMoreModule.provideViewMoreDataSource(graph.apiService)),
            graph.keyProvider
        )
    )

    @Test
    fun loadsTheFirstPageOfACategory() {
        viewModel.loadPage("movies", 1)
        // The wait assumes loadPage has already set loadingFlow to true when it returns; otherwise
        // the loop could end before the load began.
        awaitMain { !viewModel.loadingFlow.value }
        assertEquals(listOf("River Town", "Night Train", "Blue Hills"), viewModel.showsFlow.value?.map { it.name })
        assertFalse(viewModel.endReachedFlow.value)
    }

    @Test
    fun anEmptyPageEndsPagingAndKeepsTheList() {
        viewModel.loadPage("series", 1)
        awaitMain { !viewModel.loadingFlow.value }
        viewModel.loadPage("series", 2)
        awaitMain { !viewModel.loadingFlow.value }
        viewModel.loadPage("series", 3)
        awaitMain { !viewModel.loadingFlow.value }
        // Pages 1 and 2 of series give 11 shows between them, and the empty page 3 adds none but
        // sets endReachedFlow, leaving the list as it was.
        assertEquals(11, viewModel.showsFlow.value?.size)
        assertTrue(viewModel.endReachedFlow.value)
    }
}
