/*
 * Shows a TV-show subcategory tree as two panes: a left list of entries at the current level, and
 * a right pane with either the focused entry's children or its episodes. The tree arrives as a
 * JSON string from the view model's message LiveData and is parsed with Gson off the main thread.
 * It is then published through static LiveData on MoreEpisodeGridViewModel: children for the left
 * list and a data tree for the right pane. Moving right descends through isSelectable, moving left
 * ascends through goBack, and onRefresh finishes an ascent later. The selectedIndexes stack, depth
 * and breadcrumbs must stay in step across these calls.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.com.androidtv.ui.tvShows.ViewModelFactory
import np.com.androidtv.ui.tvShows.model.ChildrenItem
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.ui.tvShows.viewModel.MoreEpisodeGridViewModel
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.FragmentMoreEpisodesBinding
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.subcategories.model.TvShowSubCategory
import repository.TvShowRepository

/**
 * A BrowseSupportFragment hosts it through its main fragment adapter, and its RowActionListener
 * callbacks (isSelectable, onPositionChanged, onRefresh) move it through the tree.
 */
class MoreEpisodesFragment : ScopedFragment(), BrowseSupportFragment.MainFragmentAdapterProvider,
    RowActionListener {
    /**
     * Current level, starting at 1. It drops at once in goBack but selectedIndexes only shrinks
     * later in onRefresh, so while the two differ, position changes are ignored.
     */
    private var depth = 1
    /**
     * Set by goBack and cleared by onRefresh, so the breadcrumbs and the index stack are trimmed
     * only once per ascent.
     */
    private var pendingBack = false
    private lateinit var viewModel: MoreEpisodeGridViewModel
    /**
     * True while the right pane holds focus; an empty-flag event then returns focus to the left
     * pane instead of climbing a level.
     */
    private var focusRight = false
    /**
     * Set in onCreateView and never cleared, so getBinding only works from that point on.
     */
    private var binding: FragmentMoreEpisodesBinding? = null
    /**
     * Names of the entries descended into. isSelectable adds one only when the chosen entry has
     * children, and onRefresh removes one per completed ascent.
     */
    private val breadcrumbs = ArrayList<String>()
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter<Fragment>(this)
    /**
     * Holds one selected position per level and starts as [0] for the top level; the last element
     * is the selection in the current left list.
     */
    private val selectedIndexes = arrayListOf(0)

    /**
     * Climbs one level unless already at the top. The current left list moves to the right pane at
     * once, and the parent list is rebuilt from the root by re-reading the message and following
     * the stored positions. For example, with selectedIndexes [2,0,3] the loop runs once and the
     * new left list is the children of top-level entry 2. Trimming selectedIndexes and breadcrumbs
     * is left to onRefresh.
     */
    private fun goBack() {
        if (selectedIndexes.size == 2) {
            // Leaving level 2 returns to the top level, so the loading flag set on descent is
            // cleared.
            MoreEpisodeGridViewModel.getLoadingFlag().value = false
        }
        if (selectedIndexes.size > 1) {
            depth--
            pendingBack = true
            val currentParent =
                MoreEpisodeGridViewModel.DataTreeModel(MoreEpisodeGridViewModel.getChildren().value, null)
            MoreEpisodeGridViewModel.getDataTree().value = currentParent
            // A new observer receives the latest message value once the view is started; removing
            // itself limits this to a single parse per ascent.
            viewModel.getMessage().observe(viewLifecycleOwner, object : Observer<String> {
                override fun onChanged(value: String) {
                    viewModel.getMessage().removeObserver(this)
                    viewModel.viewModelScope.launch {
                        val subCategory =
                            withContext(Dispatchers.IO) {
                                Gson().fromJson<TvShowSubCategory>(
                                    value,
                                    object : TypeToken<TvShowSubCategory>() {}.type
                                )
                            }

                        var currentList = subCategory.children

                        // walk down to the parent level of the one being left
                        for (i in 0 until selectedIndexes.size - 2) {
                            // Only positions of the levels above the parent are followed; the last
                            // two entries belong to the parent list itself and to the level being
                            // left.
                            val index = selectedIndexes[i]
                            currentList = currentList.getOrNull(index)?.children as List<ChildrenItem>
                        }

                        MoreEpisodeGridViewModel.getChildren().value = currentList
                    }
                }
            })
        }
    }

    /**
     * Throws if called before onCreateView has set the binding.
     */
    fun getBinding(): FragmentMoreEpisodesBinding {
        return binding!!
    }

    /**
     * Called on a right move with the current selection. It returns true only when the right pane
     * shows episodes, after moving focus there. When the right pane shows child entries, it
     * descends instead: a 0 is pushed on selectedIndexes, depth rises, those children become the
     * left list, and the right pane is filled from their first entry, preferring episodes over
     * children. It then returns false so focus stays left; for example, [2] at depth 1 becomes
     * [2,0] at depth 2. An empty right pane returns false with no change.
     */
    override fun isSelectable(position: Int): Boolean {
        if (MoreEpisodeGridViewModel.getDataTree().value?.children.isNullOrEmpty() &&
            MoreEpisodeGridViewModel.getDataTree().value?.episodes.isNullOrEmpty()
        ) {
            return false
        }

        if (!MoreEpisodeGridViewModel.getDataTree().value?.episodes.isNullOrEmpty()) {
            focusRight = true
            getBinding().secondFrame.requestFocus()
            return true
        }

        MoreEpisodeGridViewModel.getLoadingFlag().value = true

        selectedIndexes.add(0)
        depth++

        selectedIndexes.toString()

        // The breadcrumb comes from the entry being left, read before the left list is replaced
        // below.
        if (!MoreEpisodeGridViewModel.getChildren().value?.get(position)?.children.isNullOrEmpty()) {
            var name: String? = MoreEpisodeGridViewModel.getChildren().value?.get(position)!!.name.toString()
            breadcrumbs.add(name!!)
            name = TextUtils.join(" > ", breadcrumbs)
            getBinding().firstTextView.text = name
        }

        // Must run before the data tree is overwritten, since the new left list is the right
        // pane's current children.
        MoreEpisodeGridViewModel.getChildren().value =
            MoreEpisodeGridViewModel.getDataTree().value?.children

        val leftList = MoreEpisodeGridViewModel.getDataTree().value?.children?.getOrNull(0)?.children
        val rightList =
            MoreEpisodeGridViewModel.getDataTree().value?.children?.getOrNull(0)?.episodes

        if (!rightList.isNullOrEmpty()) {
            MoreEpisodeGridViewModel.getDataTree().value =
                MoreEpisodeGridViewModel.DataTreeModel(null, rightList)
        } else {
            MoreEpisodeGridViewModel.getDataTree().value =
                MoreEpisodeGridViewModel.DataTreeModel(leftList, null)
        }
        return false
    }

    /**
     * Runs for each focus move in the left list. While depth and selectedIndexes.size differ an
     * ascent is pending, so the move is ignored, and a repeat of the stored position is ignored
     * too. Otherwise the position is stored and the right pane is rebuilt from that entry. The
     * position is stored even when no entry exists at it.
     */
    override fun onPositionChanged(position: Int) {
        if (depth == selectedIndexes.size) {
            if (selectedIndexes.isNotEmpty() && selectedIndexes[selectedIndexes.size - 1] == position) return

            selectedIndexes[selectedIndexes.size - 1] = position

            val currentItem = MoreEpisodeGridViewModel.getChildren().value?.getOrNull(position) ?: return

            val rightList = currentItem.episodes

            // An episode list that is present but empty falls back to the entry's children.
            if (!rightList.isNullOrEmpty()) {
                if (rightList.isNotEmpty()) {
                    MoreEpisodeGridViewModel.getDataTree().value =
                        MoreEpisodeGridViewModel.DataTreeModel(null, rightList)
                }
            } else {
                val leftList = currentItem.children
                MoreEpisodeGridViewModel.getDataTree().value =
                    MoreEpisodeGridViewModel.DataTreeModel(leftList, null)
            }
        }
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> {
        return mainFragmentAdapter
    }

    /**
     * Builds the view model from the database DAO through a repository and a factory. The context
     * is cast to Activity, so the fragment must be attached to one. The empty-flag observer either
     * pulls focus back from the right pane or climbs one level.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val dao = TvShowsDatabase.getDatabase(context as Activity).getTvShowDao()
        val repo = TvShowRepository(dao)
        val viewModelFactory = ViewModelFactory(repo)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            MoreEpisodeGridViewModel::class.java
        )

        viewModel.getEmptyFlag().observe(
            this
        ) { b: Boolean ->
            if (focusRight) {
                focusRight = false
                getBinding().firstFrame.requestFocus()
            } else {
                goBack()
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = FragmentMoreEpisodesBinding.inflate(layoutInflater)
        getBinding().firstTextView.text = ""
        // The two-pane layout stays hidden until onViewCreated has parsed the tree and found at
        // least two top-level entries.
        getBinding().layout.visibility = View.GONE

        // Left means go up a level and
        // returning null keeps focus where it is. Right either moves to the second frame or, after
        // going down a level, stays on the first frame.
        getBinding().firstFrame.setOnFocusSearchListener { focused: View?, direction: Int ->
            when (direction) {
                View.FOCUS_LEFT -> {
                    goBack()
                    null
                }

                View.FOCUS_RIGHT -> {
                    // Passes the current level's stored position, so a descent uses the entry
                    // whose contents the right pane shows.
                    if (isSelectable(selectedIndexes[selectedIndexes.size - 1])) {
                        focusRight = true
                        getBinding().secondFrame
                    } else {
                        getBinding().firstFrame
                    }
                }

                else -> null
            }
        }

        // Left leaves the right pane and clears focusRight; right returns the same frame, so focus
        // does not leave it.
        getBinding().secondFrame.setOnFocusSearchListener { focused, direction ->
            when (direction) {
                View.FOCUS_LEFT -> {
                    focusRight = false
                    getBinding().firstFrame
                }

                View.FOCUS_RIGHT -> getBinding().secondFrame

                else -> null
            }
        }
        return getBinding().root
    }

    /**
     * Tells the browse host that the view exists, then parses the message once to pick a layout.
     * Zero or one top-level entry shows a plain episode grid with both pane layouts hidden. Two or
     * more set up the left and right header fragments and publish the first level.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        getMainFragmentAdapter().fragmentHost?.notifyViewCreated(mainFragmentAdapter)
        viewModel.getMessage().observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(it: String) {
                viewModel.getMessage().removeObserver(this)

                viewModel.viewModelScope.launch {
                    val subCategory =
                        withContext(Dispatchers.IO) {
                            Gson().fromJson<TvShowSubCategory>(
                                it,
                                object : TypeToken<TvShowSubCategory>() {}.type
                            )
                        }

                    when (subCategory.children.size) {
                        0, 1 -> {
                            val episodeFragment =
                                MoreEpisodeGridFragment()
                            getBinding().relativeLayout.visibility = View.GONE
                            getBinding().layout.visibility = View.GONE
                            childFragmentManager
                                .beginTransaction()
                                .replace(
                                    R.id.rightContainer,
                                    episodeFragment
                                )
                                .commit()
                        }

                        else -> {
                            val instance =
                                HeaderItemFragment.createInstance(
                                    HeaderItemFragment.TYPE.LEFT
                                )
                            childFragmentManager
                                .beginTransaction()
                                .replace(R.id.leftContainer, instance)
                                .commit()

                            val row =
                                HeaderItemFragment.createInstance(
                                    HeaderItemFragment.TYPE.RIGHT
                                )
                            childFragmentManager
                                .beginTransaction()
                                .replace(R.id.rightContainer, row)
                                .commit()

                            getBinding().layout.visibility = View.VISIBLE
                            getBinding().fourthTextView.visibility = View.VISIBLE
                            getBinding().fourthTextView.text = subCategory.name
                            getBinding().relativeLayout.visibility = View.GONE


                            // The lists are published from an IO thread, which is why postValue is
                            // used rather than setting value directly.
                            launch {
                                withContext(Dispatchers.IO) {
                                    val children = subCategory.children

                                    if (!children.isNullOrEmpty()) {
                                        MoreEpisodeGridViewModel.getChildren().postValue(children)
                                        // On first load selectedIndexes is [0], so the right pane
                                        // is seeded from the first top-level entry: its episodes
                                        // if any, otherwise its children. Nothing is posted when
                                        // both are missing.
                                        val actualPositionMainList =
                                            selectedIndexes[selectedIndexes.size - 1]
                                        val episodes =
                                            children[actualPositionMainList].episodes
                                        if (!episodes.isNullOrEmpty()) {
                                            //both lists can't exist in same data tree
                                            MoreEpisodeGridViewModel.getDataTree().postValue(
                                                MoreEpisodeGridViewModel.DataTreeModel(
                                                    null,
                                                    episodes
                                                )
                                            )
                                        } else {
                                            val selectedChildren =
                                                children[actualPositionMainList].children
                                            selectedChildren?.let {
                                                MoreEpisodeGridViewModel.getDataTree().postValue(
                                                    MoreEpisodeGridViewModel.DataTreeModel(
                                                        selectedChildren,
                                                        null
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }


    override fun onRefresh() {
        // Completes a pending goBack. One breadcrumb is removed; the remaining ones are joined as
        // "A > B", and the text is cleared when none remain.
        if (pendingBack) {
            if (breadcrumbs.isNotEmpty()) {
                breadcrumbs.removeAt(breadcrumbs.size - 1)
                if (breadcrumbs.isNotEmpty()) {
                    getBinding().firstTextView.text =
                        TextUtils.join(" > ", breadcrumbs)
                } else {
                    getBinding().firstTextView.text = ""
                }
            }
            pendingBack = false

            // Removing the index is posted to the main looper, so it runs after the current
            // message; until then depth stays one below selectedIndexes.size and onPositionChanged
            // ignores moves. Afterwards the left header fragment is reselected at the parent
            // level's stored position, so [2,0,3] becomes [2,0] and position 0 is selected.
            Handler(Looper.getMainLooper())
                .postDelayed({
                    // The guard keeps the top-level entry, so the stack never empties and the read
                    // below always has an element.
                    if (selectedIndexes.size > 1) {
                        selectedIndexes.removeAt(selectedIndexes.size - 1)
                    }

                    val headerItemFragment =
                        childFragmentManager.findFragmentById(
                            R.id.leftContainer
                        ) as? HeaderItemFragment
                    headerItemFragment?.selectPosition(
                        selectedIndexes[selectedIndexes.size - 1]
                    )
                }, 0)
        }
    }

    companion object {
        /**
         * Stores headerId in the fragment's arguments under the "Header_tv" key.
         */
        fun newInstance(headerId: Long): Fragment {
            val fragment = MoreEpisodesFragment()

            val args = Bundle()
            args.putLong("Header_tv", headerId)
            fragment.arguments = args

            return fragment
        }
    }
}
