package np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.selectView

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import np.com.geniussystems.android.mobile.iptv.R as AppResources
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class SelectViewFragment : GuidedStepSupportFragment()
{

    companion object
    {
        const val ACTION_GRID_VIEW: Int = 1
        const val ACTION_LIST_VIEW: Int = 2
    }

    private var activity: SelectViewActivity? = null
    private var tracker: AnalyticsTracker? = null

    override fun G1(action: GuidedAction): Boolean {
        val actionId = action.c().toInt().toString()

        return super.G1(action)
    }

    /**
     * A select_view page view is logged each time the view is created; without a context no
     * tracker exists and nothing is logged.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        tracker = context?.let { AnalyticsTracker(it) }
        val event = AnalyticsEvent.Builder()
            .screenName("select_view")
            .build()

        tracker?.logEvent("page_view", event)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun p1(actions: MutableList<GuidedAction?>, savedInstanceState: Bundle?) {
        val optionAction: GuidedAction = GuidedAction.Builder(getActivity())
            .y(resources.getString(AppResources.string.select_view_title))
            .s(true)
            .m(false)
            .z()
        actions.add(optionAction)

        // Both options share check set 20, so only one of them is checked at a time
        val channelNameViewTop = GuidedAction.Builder(getActivity())
            .r(ACTION_GRID_VIEW.toLong())
            .y(resources.getString(AppResources.string.channel_name_top))
            .b(20)
            .l(true)
            .z()

        val channelNameViewBase = GuidedAction.Builder(getActivity())
            .r(ACTION_LIST_VIEW.toLong())
            .b(20)
            .y(resources.getString(AppResources.string.channel_name_base))
            .l(true)
            .z()

        // The stored preference picks which option starts checked; with no stored value the
        // default true checks channelNameViewTop.
        getActivity()?.let {
            if(PrefsHelper.getBoolean3(it, "PREF_KEY_CHANNEL_COLUMN", true))
            {
                channelNameViewTop.N(true)
            }
            else
            {
                channelNameViewBase.N(true)
            }
        }
        // Top is added before base, so both appear in that order below the title action.
        actions.add(channelNameViewTop)
        actions.add(channelNameViewBase)

    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // activity stays null when the host is not a SelectViewActivity.
        activity = getActivity() as? SelectViewActivity
        return GuidanceStylist.Guidance("", "", "", null)
    }

    /**
     * Ids 1 and 2 store PREF_KEY_CHANNEL_COLUMN as true and false; any other id leaves the
     * preference unchanged.
     */
    override fun w1(action: GuidedAction) {
        when (action.c().toInt())
        {
            ACTION_GRID_VIEW ->
            {
                // With no activity attached, the choice is not saved.
                getActivity()?.let { PrefsHelper.putBoolean(it, "PREF_KEY_CHANNEL_COLUMN", true) }
            }
            ACTION_LIST_VIEW ->
            {
                getActivity()?.let { PrefsHelper.putBoolean(it, "PREF_KEY_CHANNEL_COLUMN", false) }
            }

        }
    }



}
