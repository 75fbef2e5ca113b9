/*
 * Lists the customization entries, one per app. A progress bar shows until the view model delivers
 * a non-null list. Choosing an entry replaces this screen in the activity's frame with
 * ChannelDetailFragment, passing the entry in its arguments. The transaction goes on the back
 * stack, so Back returns here. The host must be CustomizeChannelActivity, because its frame is
 * read through the reference cast in onCreateView.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import np.com.geniussystems.android.mobile.iptv.databinding.FragmentCustomizeChannelBinding

class CustomizeChannelFragment : Fragment(), IClickCallback {
    lateinit var binding : FragmentCustomizeChannelBinding
    private var activity: CustomizeChannelActivity? = null
    private var viewModel: ChannelCustomizationViewModel? = null
    override fun onCustomizationSelected(channelProgramData: CustomizationListData) {
        val bundle = Bundle()
        bundle.putSerializable("channel_data", channelProgramData)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // The replace happens only when the activity reference set in onCreateView is present.
        activity?.binding?.frame?.let {
            transaction.replace(
                it.id,
                ChannelDetailFragment::class.java, bundle, "channelDetail"
            )
        }
        // Adding to the back stack lets the host's onBackPressed pop back to this list.
        transaction.addToBackStack("customChannels")
        transaction.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCustomizeChannelBinding.inflate(inflater, container, false)
        // The cast throws if the fragment is hosted by any other activity.
        activity = getActivity() as CustomizeChannelActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(
            ChannelCustomizationViewModel::class.java
        )
        // Loading starts before the observer is attached, and the results arrive through the
        // LiveData below.
        viewModel?.getCustomizationChannel(requireContext())
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // null list leaves the spinner showing.
        viewModel?.getCustomizationListLiveData()?.observe(viewLifecycleOwner) { channelData ->
            if (channelData != null) {
                binding.progressBar.visibility = View.GONE
                val layoutManager = LinearLayoutManager(requireContext())
                binding.recyclerView.setLayoutManager(layoutManager)
                binding.recyclerView.setAdapter(
                    ChannelCustomizationAdapter(
                        channelData, this
                    )
                )
                binding.recyclerView.requestFocus()
            }
        }
    }


    override fun turnOnOffClick(channelProgramData: CustomizationListData, status: Boolean) {
        lifecycleScope.launch {
            // Only the entry's first channel is toggled. The channels list must not be empty,
            // because index 0 is read directly.
            channelProgramData.channels[0]?.let {
                viewModel?.toggleChannelCategoryFromHome(
                    it,
                    status,
                    requireContext()
                )
            }
        }
    }
}
