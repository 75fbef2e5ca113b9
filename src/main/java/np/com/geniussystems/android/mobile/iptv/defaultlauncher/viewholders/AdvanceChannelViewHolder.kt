/*
 * Binds one CustomizationListData row as a summary card showing the owning app's label, the number
 * of channels, and a banner that Glide loads from the package named in the first channel's icon
 * field. A tap passes the whole data object to the IClickCallback given at construction. The
 * holder keeps no selection state of its own.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.viewholders

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import np.com.geniussystems.android.mobile.iptv.databinding.ItemChannelAdvanceBinding
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.CustomizationListData
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.IClickCallback

/**
 * The binding must be an ItemChannelAdvanceBinding, because bind casts to that type and throws
 * ClassCastException for any other layout.
 */
class AdvanceChannelViewHolder(private val binding: ViewBinding, private val clickCallback: IClickCallback) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context

    fun bind(channelData: CustomizationListData) {
        bindChannelData(channelData, binding as ItemChannelAdvanceBinding)
    }

    private fun bindChannelData(data: CustomizationListData, binding: ItemChannelAdvanceBinding) {
        binding.subtitleText.text = getAppLabel(context, data.packageName)
        // The count is the list size, so three entries give "3 Channels Available".
        binding.titleText.text = data.channels.size.toString() + " Channels Available"
        try {
            val pm = context.packageManager
            // The first channel's icon field is treated as a package name, and a null icon becomes
            // "". An unknown package throws NameNotFoundException, which is printed, and no image
            // is loaded.
            val info = pm.getApplicationInfo(data.channels[0]?.icon ?: "", 0)
            Glide.with(context).load(info.loadBanner(pm)).into(binding.iconImage)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The listener is set again on each bind, so it captures the data of the row currently
        // bound.
        binding.root.setOnClickListener {
            onChannelClick(this, data, it)
        }
    }

    private fun onChannelClick(holder: AdvanceChannelViewHolder, data: CustomizationListData, view: View?) {
        holder.clickCallback.onCustomizationSelected(data)
    }

    /**
     * Returns the installed app's label, or "" when the package is not found. The !! check on
     * packageName runs before the lookup.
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
