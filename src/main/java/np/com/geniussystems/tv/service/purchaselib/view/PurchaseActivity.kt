/*
 * A base FragmentActivity that finishes itself when the system reports TRIM_MEMORY_UI_HIDDEN,
 * meaning its UI is no longer visible.
 */
package np.com.geniussystems.tv.service.purchaselib.view

import android.content.ComponentCallbacks2
import androidx.fragment.app.FragmentActivity

open class PurchaseActivity : FragmentActivity() {

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            finish()
    }
}
