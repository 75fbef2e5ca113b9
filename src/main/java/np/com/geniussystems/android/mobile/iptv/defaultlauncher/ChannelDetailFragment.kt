/*
 * Shows the channels of one customization entry as a list titled with the owning app's label, and
 * passes the list's on/off toggles to the view model. onCreateView reads the entry from the
 * arguments, looks up the app label for its package, and gives the adapter the entry and this
 * fragment as its click callback. Each toggle runs in a coroutine tied to the fragment's
 * lifecycle.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.FragmentChannelDetailBinding

class ChannelDetailFragment : Fragment(), IDetailClickCallback {
    private lateinit var binding: FragmentChannelDetailBinding
    private var viewModel: ChannelCustomizationViewModel? = null
    /**
     * Gets the installed app's display label from PackageManager. When the package isn't
     * installed, NameNotFoundException is caught and the empty label is returned.
     */
    fun getAppLabel(context: Context, packageName: String?): String {
        var label = ""

        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                packageName!!,
                PackageManager.GET_META_DATA
            )
            label = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return label
    }

    override fun turnOnOffClick(channelProgramData: ChannelData, status: Boolean) {
        // The coroutine is cancelled when the fragment is destroyed. requireContext is read when
        // the coroutine runs, not when the toggle is clicked.
        lifecycleScope.launch {
            viewModel?.toggleChannelCategoryFromHome(
                channelProgramData,
                status,
                requireContext()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChannelDetailBinding.inflate(inflater, container, false)
        // The fragment is the owner here, so this view model instance is separate from the one the
        // host activity gets.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(
            ChannelCustomizationViewModel::class.java
        )
        // The key must match the one CustomizeChannelFragment puts into the bundle when it opens
        // this screen.
        val listData: CustomizationListData? = arguments?.getSerializable("channel_data") as CustomizationListData?
        val context: Context = requireContext()
        val layoutManager = LinearLayoutManager(context)

        val appLabel = getAppLabel(requireContext(), listData?.packageName)

        binding.textView.text =getString(R.string.channel_detail_title, appLabel)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(
            ChannelDetailAdapter(
                listData, this
            )
        )
        // Focus is put on the list so that key navigation starts inside it.
        binding.recyclerView.requestFocus()
        return binding.root
    }
}
