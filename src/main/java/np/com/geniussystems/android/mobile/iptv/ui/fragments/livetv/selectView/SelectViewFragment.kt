/*
 * Shows a guided-step menu in which the channel name goes either on top or at the base. The menu
 * has a non-selectable header and two options that share one check set. onCreateActions reads the
 * boolean preference "PREF_KEY_CHANNEL_COLUMN" to decide which option starts checked.
 * onGuidedActionClicked writes that preference straight back, true for the top option and false
 * for the base option. A page-view event is logged each time the view is created.
 */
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
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class SelectViewFragment : GuidedStepSupportFragment()
{

    companion object
    {
        // Option ids are stored as Long on the actions and turned back to Int in
        // onGuidedActionClicked, so the two values must stay distinct.
        const val ACTION_GRID_VIEW: Int = 1
        const val ACTION_LIST_VIEW: Int = 2
    }

    /**
     * Set only in onCreateGuidance, and stays null when the host is not a SelectViewActivity.
     */
    private var activity: SelectViewActivity? = null
    private var tracker: AnalyticsTracker? = null

    override fun onSubGuidedActionClicked(action: GuidedAction): Boolean {
        return super.onSubGuidedActionClicked(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stays null when there is no context, and then the event below is built but not logged.
        tracker = context?.let { AnalyticsTracker(it) }
        val event = AnalyticsEvent.Builder()
            .screenName("select_view")
            .build()

        tracker?.logEvent("page_view", event)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The header is info-only and not focusable, so it can never reach onGuidedActionClicked.
        val optionAction: GuidedAction = GuidedAction.Builder(getActivity())
            .title(resources.getString(R.string.select_view_title))
            .infoOnly(true)
            .focusable(false)
            .build()
        actions.add(optionAction)

        // Both options share check set 20, so only one of them is checked at a time
        val channelNameViewTop = GuidedAction.Builder(getActivity())
            .id(ACTION_GRID_VIEW.toLong())
            .title(resources.getString(R.string.channel_name_top))
            .checkSetId(20)
            .enabled(true)
            .build()

        val channelNameViewBase = GuidedAction.Builder(getActivity())
            .id(ACTION_LIST_VIEW.toLong())
            .checkSetId(20)
            .title(resources.getString(R.string.channel_name_base))
            .enabled(true)
            .build()

        // A missing preference counts as true, so the top option is checked by default; with no
        // activity, neither option starts checked.
        getActivity()?.let {
            if(PrefsHelper.getBoolean(it, "PREF_KEY_CHANNEL_COLUMN", true))
            {
                channelNameViewTop.isChecked = true
            }
            else
            {
                channelNameViewBase.isChecked = true
            }
        }
        actions.add(channelNameViewTop)
        actions.add(channelNameViewBase)

    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        activity = getActivity() as? SelectViewActivity
        // Empty texts and no icon, so no guidance panel content is shown.
        return GuidanceStylist.Guidance("", "", "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Ids that match neither option fall through and change nothing.
        when (action.id.toInt())
        {
            ACTION_GRID_VIEW ->
            {
                getActivity()?.let { PrefsHelper.putBoolean(it, "PREF_KEY_CHANNEL_COLUMN", true) }
            }
            ACTION_LIST_VIEW ->
            {
                getActivity()?.let { PrefsHelper.putBoolean(it, "PREF_KEY_CHANNEL_COLUMN", false) }
            }

        }
    }



}
