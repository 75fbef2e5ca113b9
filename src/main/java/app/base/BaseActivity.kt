package app.base

import android.content.ComponentCallbacks2
import androidx.fragment.app.FragmentActivity

/**
 * Base activity that closes itself once its UI is no longer visible.
 */
open class BaseActivity : FragmentActivity() {

    /**
     * Finishes the activity when the system reports that its UI was hidden.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            // Only TRIM_MEMORY_UI_HIDDEN finishes the activity; other trim levels just get the
            // default handling.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                finish()
            }
        }
    }
}
