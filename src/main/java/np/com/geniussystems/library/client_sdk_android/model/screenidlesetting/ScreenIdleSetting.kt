/*
 * A named list type for ScreenIdleSettingItem entries; each override here only forwards to
 * ArrayList and changes no behaviour.
 */
package np.com.geniussystems.library.client_sdk_android.model.screenidlesetting

import androidx.annotation.Keep

@Keep
class ScreenIdleSetting : ArrayList<ScreenIdleSettingItem>() {
    override val size: Int
        get() = super.size

    override fun contains(element: ScreenIdleSettingItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ScreenIdleSettingItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ScreenIdleSettingItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): ScreenIdleSettingItem {
        return super.removeAt(index)
    }

    /**
     * Removes only the first equal item, where equality compares both fields of the data class.
     */
    override fun remove(element: ScreenIdleSettingItem): Boolean {
        return super.remove(element)
    }
}
