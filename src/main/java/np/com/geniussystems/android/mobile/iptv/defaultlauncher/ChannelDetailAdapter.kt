/*
 * Lists the channels of one CustomizationListData as rows with a name and a toggle switch. Tapping
 * a row flips the switch, writes the new state into that ChannelData's status, and reports the
 * state through IDetailClickCallback.turnOnOffClick. Because the ChannelData objects are shared
 * with the caller's list, the status change is visible to the caller without copying.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemChannelDetailBinding

class ChannelDetailAdapter(private val customizationData: CustomizationListData?,iDetailClickCallback: IDetailClickCallback) :
    RecyclerView.Adapter<ChannelDetailAdapter.ChannelDetailViewHolder>() {
    val clickCallback= iDetailClickCallback
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelDetailViewHolder {
        val binding =
            ItemChannelDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelDetailViewHolder(binding)
    }

    /**
     * get(position) is safe here because getItemCount bounds the positions. A null
     * customizationData or null channels list gives a count of 0, so this is never reached.
     */
    override fun onBindViewHolder(holder: ChannelDetailViewHolder, position: Int) {
        val data = customizationData?.channels?.get(position)
        data?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = customizationData?.channels?.size ?: 0

    inner class ChannelDetailViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context

        fun bind(channelData: ChannelData) {
            // This cast smart-casts binding so setData can reach the detail layout's views. Any
            // other binding type would throw here.
            binding as ItemChannelDetailBinding
            setData(channelData, binding)
        }

        private fun setData(data: ChannelData, binding: ItemChannelDetailBinding) {
            binding.nameText.text = data.category
            // A null status shows as off.
            binding.toggleSwitch.isChecked = data.status ?: false
            binding.root.setOnClickListener {
                onItemClicked(binding, data, this@ChannelDetailAdapter, it)
            }
        }

        private fun onItemClicked(
            binding: ItemChannelDetailBinding,
            data: ChannelData,
            channelDetailAdapter: ChannelDetailAdapter,
            view: View
        ) {
            // The switch is flipped first so that the stored status and the callback argument both
            // read the new state. For example, if the switch was off, status becomes true and
            // turnOnOffClick receives true.
            binding.toggleSwitch.isChecked = !binding.toggleSwitch.isChecked
            data.status = binding.toggleSwitch.isChecked
            channelDetailAdapter.clickCallback.turnOnOffClick(data, binding.toggleSwitch.isChecked)

        }
    }
}
