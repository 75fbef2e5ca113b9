/*
 * Binds one CustomizationListData as a toggle row: the first channel's category is the subtitle,
 * the owning app's label is the title, the banner comes from the package named in the first
 * channel's icon field, and the switch reflects that channel's status. A tap flips the switch
 * locally and then reports the new state to the IClickCallback. The view therefore changes before
 * the callback runs.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.viewholders

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import np.com.geniussystems.android.mobile.iptv.databinding.ItemChannelSimpleBinding
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.CustomizationListData
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.IClickCallback

class SimpleChannelViewHolder(private val binding: ViewBinding, private val clickCallback: IClickCallback) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context

    fun bind(channelData: CustomizationListData) {
        bindChannelData(channelData, binding as ItemChannelSimpleBinding)
    }

    private fun bindChannelData(data: CustomizationListData, binding: ItemChannelSimpleBinding) {
        // Only the first channel is read, and a null entry gives an empty subtitle.
        binding.subtitleText.text = data.channels[0]?.category ?: ""
        binding.titleText.text = getAppLabel(context, data.packageName)
        try {
            val pm = context.packageManager
            // The icon field is used as a package name. If it is not found, the exception is
            // printed and no logo is loaded.
            val info = pm.getApplicationInfo(data.channels[0]?.icon ?: "", 0)
            Glide.with(context).load(info.loadBanner(pm)).into(binding.logoImage)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // A null first channel or a null status shows the switch off.
        binding.toggleSwitch.isChecked = data.channels[0]?.status ?: false
        binding.root.setOnClickListener {
            onChannelClick(binding, this, data, it)
        }
    }

    private fun onChannelClick(binding: ItemChannelSimpleBinding, holder: SimpleChannelViewHolder, data: CustomizationListData, view: View?) {
        // The switch is flipped first and the flipped value is then reported, so a switch showing
        // on sends turnOnOffClick(data, false).
        binding.toggleSwitch.isChecked = !binding.toggleSwitch.isChecked
        holder.clickCallback.turnOnOffClick(data, binding.toggleSwitch.isChecked)
    }

    /**
     * Returns the app's label, or "" when the package is not installed.
     */
    private fun getAppLabel(context: Context, packageName: String?): String {
        var name = ""
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)
            name = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }
}
