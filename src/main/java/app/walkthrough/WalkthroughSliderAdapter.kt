/*
 * Renders each page from the list given to setItems and routes its button presses to the owning
 * WalkthroughFragment. That fragment does the actual page changes, permission requests and
 * finishing. The adapter keeps no state beyond the current list: the slider asks getCount and
 * binds one PageHolder per position.
 */
package app.walkthrough

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.smarteist.autoimageslider.SliderViewAdapter
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.lib.login.ui.walkthrough.WalkthroughData

/**
 * The walkthrough pages: a title, a text and two buttons. Next takes the page's step (the
 * permission requests of the middle pages, leaving the walkthrough on the last page); previous
 * goes back a page and is hidden where the page names none.
 */
class WalkthroughSliderAdapter(private val fragment: WalkthroughFragment) :
    SliderViewAdapter<WalkthroughSliderAdapter.PageHolder>() {
    private var items: List<WalkthroughData> = listOf()

    fun setItems(newItems: List<WalkthroughData>) {
        items = newItems
        // The slider keeps its built pages until told otherwise, so without this the old count and
        // texts would stay on screen.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.walkthrough_item, parent, false))

    override fun onBindViewHolder(viewHolder: PageHolder, position: Int) {
        val item = items[position]
        viewHolder.title.text = item.title
        viewHolder.description.text = item.description
        viewHolder.next.text = item.nextButton
        viewHolder.previous.text = item.previousButton
        // The first page hides previous even when its item names a label, since there is no page
        // before it.
        viewHolder.previous.visibility =
            if (position == 0 || item.previousButton.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewHolder.next.setOnClickListener {
            // The last-page check is tested first. With 3 pages, position 2 finishes instead of
            // asking for the overlay permission. With 5 or more pages, positions 1 to 3 request
            // permissions and the other non-last pages just advance.
            when {
                position == items.size - 1 -> fragment.finishWalkthrough()
                position == 1 -> fragment.requestUnknownSourcesPermission(position)
                position == 2 -> fragment.requestOverlayPermission(position)
                position == 3 -> fragment.requestTvListingsPermission(position)
                else -> fragment.showPage(position + 1)
            }
        }
        // Never reached from page 0 because the button is GONE there, so a click never asks for
        // page -1.
        viewHolder.previous.setOnClickListener { fragment.showPage(position - 1) }
        // Each bind moves D-pad focus to next, so remote-control users land on the forward action.
        viewHolder.next.requestFocus()
    }

    class PageHolder(view: View) : SliderViewAdapter.ViewHolder(view) {
        /**
         * The !! makes a page layout lacking one of these ids fail when the holder is created
         * rather than later during bind.
         */
        val title: TextView = view.findViewById(R.id.walkthroughTitle)!!
        val description: TextView = view.findViewById(R.id.walkthroughDescription)!!
        val next: Button = view.findViewById(R.id.walkthroughNext)!!
        val previous: Button = view.findViewById(R.id.walkthroughPrevious)!!
    }
}
