/*
 * Holds the state for a search screen and takes the search use case, a stats listener and a search
 * history repository by injection. Flows carry the result, loading flag, query text, history and
 * focus requesters. Compose state carries the selected indexes, query, result count, focused index
 * and visibility. Each starts empty, zero, false, null or -1, and the class body shown holds no
 * code that changes them.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import app.repository.SearchHistoryRepository
import app.repository.StatsListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchResultModel.kt.SearchResultModel
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSearchShowcaseUseCase

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getSearchUseCase: GetSearchShowcaseUseCase,
    private val analyticsManager: StatsListener,
    private val searchHistoryRepository: SearchHistoryRepository
) : ViewModel() {
    /**
     * The var could be reassigned, but searchResult keeps a reference to the flow created here.
     */
    private var _searchResult = MutableStateFlow<SearchResultModel?>(null)
    private val searchResult: StateFlow<SearchResultModel?> = _searchResult


    private val _selectedIndexes = mutableStateOf<List<Int>>(emptyList())

    /**
     * This query and _queryFlow both start as empty text, and nothing here keeps them in step.
     */
    private var _query = mutableStateOf("")

    private val _resultCount = mutableIntStateOf(0)

    private val _loading = MutableStateFlow(false)
    private val loading = _loading.asStateFlow()

    private val _queryFlow = MutableStateFlow("")

    /**
     * -1 is the starting value, before any result has focus.
     */
    private val _focusedIndex = mutableIntStateOf(-1)

    /**
     * StateFlow drops values equal to the current one, so history changes must assign a list with
     * different contents, not mutate the current list in place.
     */
    private val _history = MutableStateFlow<List<String>>(mutableListOf())
    private val history = _history

    private val _focusRequesters = MutableStateFlow<List<FocusRequester>>(mutableListOf())

    private val _visible = mutableStateOf(false)
}
