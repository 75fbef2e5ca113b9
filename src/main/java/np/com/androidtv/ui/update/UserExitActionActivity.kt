/*
 * Asks the user to confirm leaving the app with Yes and No choices. Yes returns result code 104
 * with the flag extra set to true; No closes the screen without setting a result.
 */
package np.com.androidtv.ui.update

import android.os.Bundle
import app.userinfo.viewholders.InfoActivity
import app.userinfo.viewholders.OnActionClickListener
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.R

class UserExitActionActivity : InfoActivity() {

    private val items = ArrayList<Info>()

    override fun getInfoList(): ArrayList<Info> {
        // Filling the list only when it is empty keeps repeated calls from adding duplicate Yes
        // and No rows.
        if (items.isEmpty()) {
            items.add(Info("Yes", "", Info.Type.ACTION_WITH_ICON, R.drawable.ic_yes))
            items.add(Info("No", "", Info.Type.ACTION_WITH_ICON, R.drawable.ic_no))
        }
        return items
    }

    override fun getActionListener(): OnActionClickListener {
        return object : OnActionClickListener {
            override fun onAction(action: String) {
                if (action == "Yes") {
                    intent.putExtra("flag", true)
                    // The caller must check for 104 rather than RESULT_OK, and read the flag
                    // extra, to learn that exit was confirmed.
                    setResult(104, intent)
                    finish()
                } else if (action == "No") {
                    // No result is set, so the caller receives RESULT_CANCELED.
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = getTextTitle()
        textView.text = "You are about to exit. Are you sure?"
        textView.textSize = 16f
    }
}
