/*
 * Holds paged "view more" list state for a screen and exposes it as read-only StateFlows. loadPage
 * fetches one page of ten items through the use case on viewModelScope, appends the mapped items
 * to the accumulated list and records the page number the server reports. On an empty page it
 * stores that page as the last loaded one. loadNextPage compares those two page numbers and checks
 * the loading flag to decide whether to request page + 1. A failure raises the error dialog state
 * only for page 1, and both success and failure clear the loading flags.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.syvobex.SyvoBexItem
import mapper.mapViewMore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.nettvprime.data.model.errorMessage.ErrorMessage
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.networkcall.data.network.ApiException
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetViewMoreUseCase
import javax.inject.Inject

@HiltViewModel
class ViewMoreScreenViewModel @Inject constructor(
    private val viewMoreUseCase: GetViewMoreUseCase
) :
    ViewModel() {

    /**
     * Null until the first successful load, which replaces it with whatever comes back; after
     * that, non-empty pages are appended. Because reset sets it to an empty list, a later empty
     * page marks the end instead of replacing the list.
     */
    private val _showsFlow = MutableStateFlow<List<SyvoBexItem>?>(null)
    val showsFlow: StateFlow<List<SyvoBexItem>?> = _showsFlow

    /**
     * Holds the last page number reported by the server. It starts at 0, so loadNextPage does
     * nothing until a load or reset raises it above lastLoadedPage.
     */
    private val _pageFlow = MutableStateFlow<Int>(0)
    private val pageFlow: StateFlow<Int> = _pageFlow

    private val _loadingFlow = MutableStateFlow<Boolean>(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow

    private val _dialogVisibleFlow = MutableStateFlow<Boolean>(false)
    private val dialogVisibleFlow: StateFlow<Boolean> = _dialogVisibleFlow

    private val _errorFlow = MutableStateFlow<ErrorMessage?>(null)
    val errorFlow: StateFlow<ErrorMessage?> = _errorFlow

    private val _endReachedFlow = MutableStateFlow<Boolean>(false)
    val endReachedFlow: StateFlow<Boolean> = _endReachedFlow

    private val _loadingMoreFlow = MutableStateFlow<Boolean>(false)
    val loadingMoreFlow: StateFlow<Boolean> = _loadingMoreFlow

    private val _pageCountFlow = MutableStateFlow(0)
    val pageCountFlow = _pageCountFlow

    private var _refreshingFlow = MutableStateFlow(false)
    val refreshingFlow = _refreshingFlow.asStateFlow()

    /**
     * Set to the current page when a page comes back empty; once it equals pageFlow, loadNextPage
     * stops requesting more.
     */
    private val _lastLoadedPageFlow = MutableStateFlow(0)
    private val lastLoadedPageFlow: StateFlow<Int> = _lastLoadedPageFlow

    fun reset(){
        // With page 1, the next loadNextPage asks for page 2 as long as lastLoadedPage is still
        // below 1.
        _pageFlow.value = 1
        _showsFlow.value = emptyList()
    }

    fun dismissDialog(){
        _dialogVisibleFlow.value = false
    }

    fun setLoadingMore(loadingMore : Boolean){
        _loadingMoreFlow.value = loadingMore
    }

    fun setPageCount(pageCount : Int){
        _pageCountFlow.value = pageCount
    }

    fun setLastLoadedPage(pageCount : Int){
        _lastLoadedPageFlow.value = pageCount
    }


    fun loadPage(categoryId: String, page: Int, type: String = "") {
        val limit = 10
        // Set before the coroutine launches, so a second loadNextPage in the same frame sees a
        // load in progress and does nothing.
        _loadingFlow.value = true
        viewModelScope.launch {
            viewMoreUseCase(categoryId , page, filter = type, pageSize = limit)
                .onSuccess {
                    _refreshingFlow.value = false

                    val filtered = it.tvShows.data.map { showData -> showData.mapViewMore() }
                    if (_showsFlow.value != null) {
                        if (filtered.isEmpty())
                            _endReachedFlow.value = true
                        else{
                            _showsFlow.value = _showsFlow.value?.plus(filtered)
                            _endReachedFlow.value = false
                        }
                    } else {
                        _showsFlow.value = filtered
                        _endReachedFlow.value = false
                    }

                    // The page comes from the response, not from the requested number. For
                    // example, requesting page 4 that returns empty with currentPage 4 sets both
                    // page and lastLoadedPage to 4, which ends further loads.
                    _pageFlow.value = it.tvShows.currentPage

                    // An empty page means the current page is the last one
                    if (filtered.isEmpty()){
                        _lastLoadedPageFlow.value = _pageFlow.value
                    }
                    setLoadingMore(false)
                    _loadingFlow.value = false
                }
                .onFailure {
                    _refreshingFlow.value = true

                    // Errors on later pages are silent: the list keeps what it had, and only the
                    // loading flags are cleared below.
                    if (page == 1){
                        _dialogVisibleFlow.value = true
                        _errorFlow.value = if (it is ApiException) {
                            ErrorMessage(
                                errorMessage = it.info,
                                errorCode = it.responseCode,
                                from = Screen.PackageBuy.route
                            )
                        } else {
                            ErrorMessage(
                                errorMessage = "Something went wrong, please try again or report an issue.",
                                errorCode = 1417,
                                from = Screen.PackageBuy.route
                            )
                        }
                    }

                    setLoadingMore(false)
                    _loadingFlow.value = false
                }
        }
    }


    // Loads the following page unless a load is running or the last page was reached
    fun loadNextPage(categoryId: String,type : String) {
        if (!_loadingFlow.value && _lastLoadedPageFlow.value < pageFlow.value) {
            loadPage(categoryId, pageFlow.value + 1,type)
        }
    }
}
