/*
 * Logs a "channel_dvr_epg" analytics event tagged with the channel name and category from the
 * latest value in ChannelClickRepo, then embeds an EpgFragment as a child in
 * epg_fragment_container. The optional DVR playback time in this fragment's arguments is copied
 * into the child's arguments under the same key, so the child sees it only if the caller supplied
 * it.
 */
package app.epg

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import store.ChannelClickRepo
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.base.BaseFragment

class ChannelEpgFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_channel_epg
    }

    companion object {
        private const val ARG_CURRENT_PLAYING_DVR_TIME = "current_playing_dvr_time"

        fun newInstance() = ChannelEpgFragment()
    }

    override fun initViews(view: View) {
    }

    override fun showError(errorMessage: String) {
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder()
            .setChannelName(ChannelClickRepo.getChannelClick().value?.channelModel?.name)
            .setCategory(ChannelClickRepo.getChannelClick().value?.categoryModel?.category)
            .build()

        activity?.let { fragmentActivity ->
            val analyticsTracker = AnalyticsTracker.fromActivity(fragmentActivity)
            analyticsTracker?.logEvent("channel_dvr_epg", analyticsEvent)
        }

        val subFragment: Fragment = EpgFragment()
        val bundle = Bundle()
        // The key is checked first, so an absent time is left out of the child's bundle rather
        // than passed as 0; the child always gets a bundle, which may be empty.
        arguments?.let {
            if (it.containsKey(ARG_CURRENT_PLAYING_DVR_TIME)) {
                val playingDvrTime: Long = arguments?.getLong(ARG_CURRENT_PLAYING_DVR_TIME, 0) ?: 0
                bundle.putLong(ARG_CURRENT_PLAYING_DVR_TIME, playingDvrTime)
            }
        }
        subFragment.arguments = bundle
        // commitAllowingStateLoss lets the add go through even after the host's state has been
        // saved, though such a change can be lost when state is restored.
        childFragmentManager.beginTransaction()
            .add(R.id.epg_fragment_container, subFragment, "epg_fragment")
            .commitAllowingStateLoss()
    }
}
