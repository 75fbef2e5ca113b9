/*
 * Shows a one-column grid of Cards built from ChildrenItem lists, in one of two modes chosen by
 * the TYPE argument. LEFT mode observes the view model's children and passes focus and click
 * positions to a parent that implements RowActionListener. RIGHT mode observes the data tree and
 * shows either its episodes or its children. Clicking an episode starts
 * ThirdPartyVideoLoadActivity. Each Card's position is its index in the source list, and the click
 * and focus handlers use that index to find the item again.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.tvShows.ThirdPartyVideoLoadActivity
import np.com.androidtv.ui.tvShows.ViewModelFactory
import np.com.androidtv.ui.tvShows.model.ChildrenItem
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.ui.tvShows.viewModel.MoreEpisodeGridViewModel
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import repository.TvShowRepository

class HeaderItemFragment:CategoriesFragment() {
    companion object{
        /**
         * The enum name is stored under "ARG_TYPE", and onCreate reads it back with TYPE.valueOf,
         * so the key and the enum constant names must stay in step.
         */
        fun createInstance(type:TYPE):Fragment{
            val headerItemFragment = HeaderItemFragment()

            val args = Bundle()
            args.putString("ARG_TYPE", type.name)
            headerItemFragment.arguments = args

            return headerItemFragment
        }
    }
    private lateinit var viewModel: MoreEpisodeGridViewModel
    /**
     * Set in onCreate; setCards reads it for cards that are not episodes, so calling setCards
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var cardType:TYPE
    private var logoImage:ImageView?=null
    /**
     * Built and installed as the grid adapter on first access; if activity is null at that moment,
     * lazy keeps the null and later calls leave the grid empty.
     */
    private val adapter: ArrayObjectAdapter? by lazy { createAdapter() }
    private fun createAdapter(): ArrayObjectAdapter? {
        val adapter = activity?.let { ArrayObjectAdapter(CardPresenterSelector(it)) }
        setAdapter(adapter)
        return adapter
    }

    /**
     * LEFT-mode result: replaces the cards first, then asks the parent to refresh so it sees the
     * new grid.
     */
    private fun onItemsLoaded(list: List<ChildrenItem?>) {
        setCards(list)
        if(parentFragment is RowActionListener) {
            val rawActionListener = parentFragment as RowActionListener?
            rawActionListener!!.onRefresh()
        }
    }

    /**
     * Items that are not Cards report position 0.
     */
    private fun onCardSelected(
        itemViewHolder: Presenter.ViewHolder,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Row
    ){

        if(parentFragment is RowActionListener) {
            val rawActionListener = parentFragment as RowActionListener?
            rawActionListener!!.onPositionChanged((item as? Card)?.position ?: 0)
        }
    }
    /**
     * Sends the clicked card's index to the parent's isSelectable.
     */
    private fun onCardClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Row
    ) {

        if (parentFragment is RowActionListener) {
            val rowActionListener = parentFragment as RowActionListener?
            rowActionListener!!.isSelectable((item as Card).position)
        }
        val position = (item as? Card)?.position

    }

    /**
     * Episodes take priority over children, and when both are null or empty the grid is cleared.
     * For example, no episodes and three children give three HIERARCHY_INFO_BIG cards. The click
     * listener is bound again on each update so clicks use the latest dataTree.
     */
    private fun onGridDataChanged(dataTree: MoreEpisodeGridViewModel.DataTreeModel){
        if (dataTree.episodes?.isNotEmpty() == true){
            setCards(dataTree.episodes, true)
        }else if (dataTree.children?.isNotEmpty() == true){
            setCards(dataTree.children)
        }else{
            adapter?.clear()
        }
        setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            onItemActivated(dataTree, itemViewHolder, item, rowViewHolder, row)
        }
    }
    /**
     * Does anything only when episodes is non-empty, so clicks on children cards are ignored. The
     * card position indexes episodes, and getOrNull turns an index out of range into null extras
     * instead of throwing. Only the first language's name is passed.
     */
    private fun onItemActivated(dataTree: MoreEpisodeGridViewModel.DataTreeModel,
                                itemViewHolder: Presenter.ViewHolder?,
                                item: Any?,
                                rowViewHolder: RowPresenter.ViewHolder?,
                                row: Row?){
        if (dataTree.episodes?.isNotEmpty() == true){
            if (item is Card){
                startVideoActivity(
                    activity as Context,
                    dataTree.episodes?.getOrNull(item.position)?.url,
                    dataTree.episodes?.getOrNull(item.position)?.name,
                    dataTree.episodes?.getOrNull(item.position)?.slug,
                    dataTree.episodes?.getOrNull(item.position)?.getIdString(),
                    dataTree.episodes?.getOrNull(item.position)?.getParentIdString(),
                    dataTree.episodes?.getOrNull(item.position)?.languages?.getOrNull(0)?.name
                )
            }
        }
    }

    /**
     * The hlsUrl parameter is stored under "args_slug", and the caller fills it with the episode
     * slug. Only the title falls back to "", so every other extra may be null.
     */
    private fun startVideoActivity(context: Context,
                                   videoUrl: String?,
                                   title: String?,
                                   hlsUrl: String?,
                                   id: String?,
                                   parentId: String?,
                                   language: String?) {

        val intent = Intent(context, ThirdPartyVideoLoadActivity::class.java)
        intent.putExtra("args_url", videoUrl)
        intent.putExtra("args_title", title ?: "")
        intent.putExtra("args_id", id)
        intent.putExtra("args_slug", hlsUrl)
        intent.putExtra("args_parent_id", parentId)
        intent.putExtra("args_language", language)
        context.startActivity(intent)
    }

    /**
     * Clears the grid and rebuilds it, setting each card's position to its list index. Null
     * entries still become cards: for [a, null], the second card has position 1, id "-1" and null
     * text fields.
     */
    fun setCards(model: List<ChildrenItem?>, isEpisodes: Boolean = false) {
        adapter?.clear()
        val cards = model.mapIndexed { i, it ->
            Card().apply {
                id = (it?.getIntegerId() ?: -1).toString()
                localImageResourceName = it?.getThumbnailUrl()
                title = it?.name
                posterImageUrl = it?.url
                description = it?.description
                imageUrl = it?.getThumbnailUrl()
                parentId = it?.getParentIdString()

                // The episode flag overrides cardType.
                type = if (isEpisodes){
                    Card.Type.EPISODE
                }else{
                    when(cardType){
                        TYPE.LEFT -> Card.Type.HIERARCHY_INFO_SMALL
                        TYPE.RIGHT -> Card.Type.HIERARCHY_INFO_BIG
                    }
                }

                position = i
            }
        }
        adapter?.addAll(0, cards)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument defaults to LEFT, while a string that is not an enum name makes
        // valueOf throw IllegalArgumentException.
        val type = arguments?.getString("ARG_TYPE") ?: "LEFT"
        cardType = TYPE.valueOf(type)

        // Shows one column with no shadow; false turns off the focus dimmer.
        val presenter = VerticalGridPresenter(4, false).apply {
            setNumberOfColumns(1)
            setShadowEnabled(false)
        }
        setGridPresenter(presenter)

        // Builds the database, DAO, repository and factory chain; the view model is scoped to this
        // fragment, so every instance gets its own.
        val tvShowDao = TvShowsDatabase.getDatabase(requireContext()).getTvShowDao()
        val repository = TvShowRepository(tvShowDao)
        val factory = ViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory).get(MoreEpisodeGridViewModel::class.java)
        when(cardType){
            TYPE.LEFT -> {
                // Observes against the fragment lifecycle, so updates may arrive before the view
                // exists; in that case setCards still fills the adapter.
                viewModel.getChildren().observe(this){
                    onItemsLoaded(it.orEmpty())
                }
                setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
                    onCardSelected(itemViewHolder, item, rowViewHolder, row)
                }

                // when clicked
                setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
                    onCardClicked(itemViewHolder, item, rowViewHolder, row)
                }

            }
            TYPE.RIGHT -> {

                // The click listener for this mode is set in onGridDataChanged, because it needs
                // the current dataTree.
                viewModel.getDataTree().observe(this){dataTree ->
                    onGridDataChanged(dataTree)
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Null if the parent has no view yet or the view has no logo_image.
        logoImage = parentFragment?.view?.findViewById(R.id.logo_image)
        return inflater.inflate(R.layout.fragment_header_item, container, false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the host, if one is attached, that this fragment's view now exists.
        getMainFragmentAdapter().fragmentHost?.notifyViewCreated(getMainFragmentAdapter())
    }


    /**
     * Lets a parent move the grid selection, for example to match a position reported by another
     * fragment.
     */
    public fun selectPosition(position:Int){
        setSelectedPosition(position)
    }
    enum class TYPE{
        LEFT,
        RIGHT
    }
}
