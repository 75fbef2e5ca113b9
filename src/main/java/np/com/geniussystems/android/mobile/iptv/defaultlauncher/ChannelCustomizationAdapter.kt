/*
 * Shows a list of CustomizationListData rows in a RecyclerView and picks a layout for each row
 * from how many channels it holds. getItemViewType classifies the row, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills only the simple and advance holders. The click
 * callback is handed to the channel holders, which report clicks through it.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import np.com.geniussystems.android.mobile.iptv.databinding.ItemChannelAdvanceBinding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemChannelSimpleBinding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemTextViewBinding
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.viewholders.AdvanceChannelViewHolder
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.viewholders.SimpleChannelViewHolder
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.viewholders.TextViewHolder

class ChannelCustomizationAdapter(
    private val channelList: List<CustomizationListData>,
    private val clickCallback: IClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type codes only need to be distinct, because getItemViewType and onCreateViewHolder
     * compare against these same fields.
     */
    private val simpleViewType = 0;
    private val advanceViewType = 1;
    private val textViewType = 3;


    override fun getItemCount(): Int {
        return channelList.size
    }

    /**
     * Maps the row's channel count to a layout. A count of 1 gives simpleViewType (0), a count of
     * 0 gives textViewType (3), and any count of 2 or more, such as 5, gives advanceViewType (1).
     */
    override fun getItemViewType(position: Int): Int {
        return if (channelList[position].channels.size == 1) {
            simpleViewType
        } else if (channelList[position].channels.isEmpty()) {
            textViewType
        } else {
            advanceViewType;
        }
    }

    /**
     * TextViewHolder matches neither branch, so text rows get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SimpleChannelViewHolder -> {
                holder.bind(channelList[position])
            }
            is AdvanceChannelViewHolder -> {
                holder.bind(channelList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == simpleViewType) {
            val binding =
                ItemChannelSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SimpleChannelViewHolder(binding, clickCallback)
        } else if (viewType == advanceViewType) {
            val binding =
                ItemChannelAdvanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdvanceChannelViewHolder(binding, clickCallback)
        } else if (viewType == textViewType) {
            val binding =
                ItemTextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TextViewHolder(binding)
        } else {
            val binding =
                ItemTextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TextViewHolder(binding)
        }
    }

}
