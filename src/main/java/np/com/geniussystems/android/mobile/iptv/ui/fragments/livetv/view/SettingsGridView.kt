/*
 * Fills a vertical grid with settings cards parsed from a raw JSON resource. It sizes the column
 * count to the screen width and forwards each clicked card unchanged. onCreate sets the presenter
 * and adapter before loading cards, then attaches the adapter and the click listener.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.view

import app.listener.TaskCallback
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import com.google.gson.Gson
import np.com.androidtv.utils.AppUtils
import np.com.androidtv.utils.AppUtils.pxToDp
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.CardRow
import np.com.geniussystems.android.mobile.iptv.R

@SuppressLint("ValidFragment")
class SettingsGridView(private val categoryChangeCallback: TaskCallback? = null): VerticalGridSupportFragment()
{
    /**
     * Must be created before loadCards runs, because the null-safe add would otherwise drop every
     * card without error.
     */
    private var mAdapter: ArrayObjectAdapter? = null
    private var mPresenter: SettingsIconPresenter? = null

    /**
     * Cards are appended in JSON order; a row with null cards adds nothing.
     */
    private fun addCards(row: CardRow)
    {
        row.cards?.forEach {
            mAdapter?.add(it)
        }
    }

    private fun loadCards()
    {
        // Load a list of card rows from a JSON raw resource
        val cardString: String = AppUtils.readText(resources.openRawResource(R.raw.settings_cards))
        // The resource holds a single CardRow object, and malformed JSON throws from here out of
        // onCreate.
        val cardRow: CardRow = Gson().fromJson(cardString, CardRow::class.java)

        addCards(cardRow)
    }

    private fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any, rowViewHolder: RowPresenter.ViewHolder?, row: Row?)
    {
        // The clicked item is passed to the callback unchanged; a grid the system recreated has
        // none, and passes it to the menu it sits in.
        (categoryChangeCallback ?: parentFragment as? TaskCallback)?.onResult(item)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Three columns remain the fallback if the width measurement below fails.
        val presenter = VerticalGridPresenter(3)
        try {
            val displayMetric = DisplayMetrics()
            activity
                ?.windowManager
                ?.defaultDisplay
                ?.getMetrics(displayMetric)

            // Number of columns that fit the screen width
            var spanCount =
                Math.floor(
                    displayMetric.widthPixels.toFloat()
                        .toDouble()/ resources.getDimension(R.dimen.settings_card_width)
                )

            // A card wider than the screen would give 0 columns, so the count is clamped to 1.
            if(spanCount.toInt() <= 0) spanCount = 1.0

            presenter.numberOfColumns = spanCount.toInt()
        }
        catch (e: Exception) {}


        gridPresenter = presenter
        // Null when there is no activity, which leaves the adapter without a presenter.
        mPresenter = activity?.let { SettingsIconPresenter(it) }
        mAdapter = ArrayObjectAdapter(mPresenter)

        loadCards()
        adapter = mAdapter

        setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            onItemClicked(itemViewHolder, item, rowViewHolder, row)
        }
    }
}
