/*
 * onCreate installs rowsAdapter and both listeners. onViewCreated observes the category repo for
 * the view's lifetime. Each success result clears every row and rebuilds them, one ListRow of
 * cards per category. The selection listener reports to the constructor's listener if there is
 * one, or else to a parent fragment that implements CardActionListener. A click chooses its
 * activity by the card's content type.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import com.google.gson.Gson
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.tvShows.MoviesDetailActivity
import np.com.androidtv.ui.tvShows.PlayDirectlyActivity
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.Result2
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.viewModel.TvShowsListCategoryRepo

/**
 * The browse strip of a TV-shows page: one row per category that MainFragmentTV's loadCategories
 * publishes in TvShowsListCategoryRepo, holding the category's public categories as show cards.
 * The selected card is handed to the page (cardActionListener) for its title, details and
 * background; a click plays a "vod" directly and opens any other show's detail screen.
 */
class TvShowsFragmentTV(private val cardActionListener: CardActionListener? = null) : RowsSupportFragment() {

    /**
     * One adapter for the fragment's life; each successful result empties it and fills it again.
     */
    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = rowsAdapter

        setOnItemViewSelectedListener { _, item, _, _ ->
            val card = item as? Card ?: return@setOnItemViewSelectedListener
            (cardActionListener ?: parentFragment as? CardActionListener)?.onCardAction(
                card.posterImageUrl ?: card.imageUrl,
                card.title,
                card.description,
                card.id
            )
        }

        setOnItemViewClickedListener { _, item, _, row ->
            val card = item as? Card ?: return@setOnItemViewClickedListener
            // The null-safe equals is false for a null type, so a card with no type opens the
            // detail screen.
            if (card.cardContentType.equals("vod")) {
                val intent = Intent(context, PlayDirectlyActivity::class.java)
                intent.putExtra("slug", card.slug)
                intent.putExtra("id", card.id)
                intent.putExtra("type", card.cardContentType)
                startActivity(intent)
            } else {
                val intent = Intent(context, MoviesDetailActivity::class.java)
                // The detail screen gets the whole show as JSON, plus the row's header name, which
                // is null if the row is not a ListRow.
                intent.putExtra("card", card.extraText)
                intent.putExtra("category_name", (row as? ListRow)?.headerItem?.name)
                startActivity(intent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TvShowsListCategoryRepo.getCategories().observe(viewLifecycleOwner) { result ->
            if (result !is Result2.SuccessResult) return@observe
            rowsAdapter.clear()
            // The list index is the header id; for example, the third category gets id 2.
            result.data.forEachIndexed { index, category ->
                val cards = ArrayObjectAdapter(CardPresenterSelector(requireContext()))
                category.publicCategory.forEachIndexed { position, show ->
                    cards.add(Card().apply {
                        // A null show id stays null, and position is the show's index inside its
                        // own category.
                        id = show.id?.toString()
                        this.position = position
                        title = show.name
                        description = show.description
                        slug = show.slug
                        imageUrl = show.perfectImage
                        posterImageUrl = show.posterImage
                        cardContentType = show.type
                        extraText = Gson().toJson(show)
                        type = Card.Type.SHOWS
                    })
                }
                rowsAdapter.add(ListRow(HeaderItem(index.toLong(), category.name), cards))
            }
        }
    }
}
