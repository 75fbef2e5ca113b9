/*
 * Shows channels in a Leanback grid drawn by ChannelCardPresenter and sends a clicked channel to
 * the TaskCallback given to newInstance. The channel list comes from the arguments. The column
 * count is 1 or, when the "PREF_KEY_CHANNEL_COLUMN" preference is false, as many cards as fit the
 * screen width. Hosts can swap the shown list later with showChannels.
 */
package np.com.androidtv.ui.livetv.fragments

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import java.util.ArrayList
import app.listener.TaskCallback
import np.com.androidtv.cardPresenter.ChannelCardPresenter
import np.com.androidtv.utils.AppUtils
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class ChannelFragment : VerticalGridSupportFragment() {

    /**
     * Set only by newInstance and not saved in the arguments.
     */
    private var callback: TaskCallback? = null

    private lateinit var presenter: ChannelCardPresenter
    private var adapter: ArrayObjectAdapter? = null
    private var channels: List<ChannelModel> = listOf()

    companion object {
        // Lives in the companion object, so every instance shares it. When the width calculation
        // fails, the value from the last fragment is kept.
        private var columnCount = 1

        fun newInstance(list: List<ChannelModel?>?, callback: TaskCallback): ChannelFragment {
            val fragment = ChannelFragment()
            fragment.callback = callback

            val args = Bundle()
            // A null list stores no argument, and onCreate then falls back to an empty list.
            if (list != null) {
                args.putSerializable("arg_channels", ArrayList(list))
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            channels = (it.getSerializable("arg_channels") as? ArrayList<ChannelModel>)
                ?: arrayListOf()
        }

        // Zoom factor 1 slightly enlarges the focused card.
        val presenter = VerticalGridPresenter(1, false)


        val activity = requireActivity()

        // The preference defaults to true, so the single-column layout is used until it is turned
        // off.
        if (PrefsHelper.getBoolean(
                activity, "PREF_KEY_CHANNEL_COLUMN",
                true
            )
        ) {
            columnCount = 1
        } else {
            try {
                // Fit as many card columns as the screen width allows
                val displaymetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
                val spaceInDp = AppUtils.pxToDp(displaymetrics.widthPixels.toFloat(), this.activity)
                // getDimension returns pixels. For example, a 1920 px wide screen with 300 px
                // cards gives floor(6.4) = 6 columns.
                columnCount =
                    Math.floor(displaymetrics.widthPixels.toDouble() / resources.getDimension(R.dimen.channel_card_width))
                        .toInt()
                // If a card is wider than the screen, the result would be 0, so at least one
                // column is kept.
                if (columnCount <= 0) columnCount = 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        presenter.setNumberOfColumns(columnCount)
        setGridPresenter(presenter)

        this.presenter = ChannelCardPresenter()

        adapter = ArrayObjectAdapter(this.presenter)
        // Called from onCreate on the main thread, so runOnUiThread runs at once and fills the
        // adapter before setAdapter.
        showChannels(channels)

        setAdapter(adapter)
        setOnItemViewClickedListener(ItemClickListener())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showTitle(true)
        setTitle("LiveTV")
    }

    fun getChannelAdapter(): ArrayObjectAdapter? = adapter

    fun showChannels(list: List<ChannelModel?>?) {
        "handleMessage inside not null- adapterma, ${list?.size}"
        activity?.runOnUiThread {
            adapter?.run {
                // Clearing first replaces the old list instead of appending to it. A null list
                // leaves the grid empty.
                this.clear()
                list?.let { this.addAll(0, it) }
                val position = this.size()
                if (position > 0)
                    this.notifyArrayItemRangeChanged(0, position)
            }
        }
    }

    private inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder,
            item: Any,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            if (item is ChannelModel) {
                adapter?.apply {
                    // Rebinds the clicked card so its presenter can redraw it.
                    notifyArrayItemRangeChanged(indexOf(item), 1)
                }
                callback?.onResult(item)
            }
        }

    }

}
