/*
 * Shows the categories as a one-column Leanback grid, with each category drawn by
 * CategoryCardPresenter. The list comes from the fragment arguments set by newInstance. Selection
 * changes after the first one are reported through iCategoryChangeCallback.onRangeChanged, and
 * clicks through onReset. The host must assign the callback before the user can move the focus.
 */
package np.com.androidtv.ui.livetv.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import java.util.ArrayList
import app.listener.TaskCallback
import np.com.androidtv.cardPresenter.CategoryCardPresenter
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.channel.CategoryModel

class CategoryFragment : VerticalGridSupportFragment() {

    /**
     * This is lateinit, so a selection or click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iCategoryChangeCallback: TaskCallback
    private var adapter: ArrayObjectAdapter? = null
    /**
     * Cleared by the first selection event, so only later moves reach the callback.
     */
    private var firstSelection = true
    var currentView: View? = null
        private set

    private var titleView: TextView? = null
    private var imageView: ImageView? = null
    private var contentLayout: LinearLayout? = null

    private lateinit var presenter: Presenter
    private var viewHolder: Presenter.ViewHolder? = null
    private var categories: List<CategoryModel> = listOf()

    companion object {

        fun newInstance(categories: List<CategoryModel>): CategoryFragment {
            val fragment = CategoryFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because Bundle stores it as a Serializable.
            args.putSerializable("categories", ArrayList(categories))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing or non-ArrayList argument leaves an empty grid.
            categories = (it.getSerializable("categories") as? ArrayList<CategoryModel>)
                ?: arrayListOf()
        }

        // Zoom factor 0 and no dimming, so focused cards keep their size.
        val presenter = VerticalGridPresenter(0, false)
        presenter.setNumberOfColumns(1)
        setGridPresenter(presenter)

        this.presenter = CategoryCardPresenter()

        adapter = ArrayObjectAdapter(this.presenter)
        adapter!!.addAll(0, categories)
        setAdapter(adapter)

        // The first selection happens on its own when the grid is shown, so it is not reported
        setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            currentView?.background =
                ContextCompat.getDrawable(activity as Context, R.drawable.category_item_background)
            if (!firstSelection) {
                if (item is CategoryModel) {
                    // Passes the category's own position and id, not its index in the adapter.
                    iCategoryChangeCallback.onRangeChanged(item.position, item.id)
                }
            } else {
                firstSelection = false
            }

            //set all needed views
            viewHolder = itemViewHolder
            currentView = itemViewHolder.view
            titleView = itemViewHolder.view.findViewById(R.id.category_title)
            imageView = itemViewHolder.view.findViewById(R.id.category_icon)
            contentLayout = itemViewHolder.view.findViewById(R.id.category_layout)

            currentView?.background =
                ContextCompat.getDrawable(activity as Context, R.drawable.category_item_background)
        }

        setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            if (item is CategoryModel) {
                iCategoryChangeCallback.onReset()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showTitle(true)
        setTitle("LiveTV")
    }


}
