/*
 * Shows a Leanback guided-step screen listing the login sessions held in SessionHolder, and lets
 * the user revoke one. A disabled, info-only header row comes first, followed by one row per
 * session. Clicking a session row looks up that session and passes its id to the hosting
 * SessionActivity's deleteSession. The guidance pane shows a fixed title with the message kept in
 * the arguments. The rows are built from whatever SessionHolder.sessions holds when actions are
 * created, so sessions must be loaded before this fragment builds its actions.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import np.com.androidtv.cardPresenter.SessionPresenter
import np.com.geniussystems.android.mobile.iptv.R
import app.session.SessionHolder
import unnamed.NavigationAnimator

class SessionFragment() : GuidedStepSupportFragment() {
    // Kept in the arguments, so the fragment the framework recreates shows the same message.
    constructor(message: String) : this() {
        arguments = Bundle().apply { putString("message", message) }
    }
    private val message get() = arguments?.getString("message")
    private var sessionActivity: SessionActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast means this fragment only works inside a SessionActivity; any other
        // host throws ClassCastException here.
        sessionActivity = activity as SessionActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        sessionActivity = activity as SessionActivity
        val navigationAnimator = NavigationAnimator(1, false, 20)
        navigationAnimator.setMode(1)
        cardPresenter = SessionPresenter()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        val action: GuidedAction = GuidedAction.Builder(activity)
            .title("Active Login Session")
            .infoOnly(true)
            .enabled(false)
            .build()
        actions.add(action)
        var sessions = ""+SessionHolder.sessions.value
        // Each session action takes its list index as its id, so onGuidedActionClicked can map a clicked action back
        // to SessionHolder.sessions by position.
        SessionHolder.sessions.value?.forEachIndexed { index, sessionModel ->
            val action: GuidedAction = GuidedAction.Builder(activity)
                .id(index.toLong())
                .title("${sessionModel.deviceId}")
                .description("Click here to revoke")
                .icon(R.drawable.ic_revoke_session)
                .build()
            actions.add(action)
        }
    }

    /**
     * The counter only ever increases and lives on the fragment, so "first item" means the first
     * layout request over the fragment's lifetime, not the first row of each list.
     */
    var counter = 0

    override fun onCreateActionsStylist(): GuidedActionsStylist? {
        return object : GuidedActionsStylist() {
            override fun onProvideItemLayoutId(): Int {
                // the first item keeps the default layout, all later ones use the session item layout
                if (counter == 0){
                    counter++
                    return super.onProvideItemLayoutId()
                }
                counter++
               return  R.layout.item_session_action
            }

            override fun onCreateViewHolder(parent: ViewGroup): GuidedActionsStylist.ViewHolder? {
                return super.onCreateViewHolder(parent)!!
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
            "Login Limit Exceeded",
            ""+message,
            null,
            sessionActivity?.getDrawable(R.drawable.ic_login_limit)
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        val position = action?.id
        // The action id is the list index set in onCreateActions, so the second session row (id 1)
        // maps to sessions[1]. The !! and get throw if the action is null or the index is past the
        // list's end.
        val session=
            SessionHolder.sessions.value?.get(position!!.toInt())
        sessionActivity?.deleteSession(session?.id!!)
        // The session is handed to the activity for deletion before the default click handling
        // runs.
        super.onGuidedActionClicked(action)
    }

    private var cardPresenter: SessionPresenter? = null
}
