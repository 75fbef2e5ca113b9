/*
 * Asks the user to confirm signing out. Confirming finishes with RESULT_OK, which UserInfoActivity
 * turns into a LOGOUT result; cancelling finishes with no result set. No sign-out work happens in
 * this screen itself.
 */
package np.com.androidtv.ui.update

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.userinfo.viewholders.InfoActivity
import app.userinfo.viewholders.OnActionClickListener
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.R

class UserInfoLogoutOptionsActivity : InfoActivity() {
    private val items = ArrayList<Info>()

    override fun getInfoList(): ArrayList<Info> {
        // The list is filled once, so repeated calls return the same two rows.
        if (items.isEmpty()) {
            items.add(Info(getString(R.string.logout_confirm), "", Info.Type.ACTION, 0, "yes"))
            items.add(Info(getString(R.string.logout_cancel), "", Info.Type.ACTION, 0, "no"))
        }
        return items
    }

    override fun getActionListener(): OnActionClickListener {
        return object : OnActionClickListener {
            override fun onAction(action: String) {
                if (action == "yes") {
                    // Only this path sets RESULT_OK; finishing through No leaves RESULT_CANCELED.
                    finishWithResult()
                } else if (action == "no") {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView: TextView = getTextTitle()
        textView.setText(this.getString(R.string.logout_prompt))
        textView.setTextSize(16f)
    }

    fun finishWithResult() {
        setResult(RESULT_OK, Intent())
        finish()
    }
}
