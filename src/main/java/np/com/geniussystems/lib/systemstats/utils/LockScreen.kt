package np.com.geniussystems.lib.systemstats.utils

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.device.util.SystemStatsPrefs

/**
 * Covers the app while the operator has locked the box (the "is_locked" stats flag). Back and the
 * other keys do nothing; the screen closes itself once the flag is cleared.
 */
class LockScreen : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "This device has been locked by your service provider."
            textSize = 24f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.BLACK)
        })
    }

    override fun onResume() {
        super.onResume()
        if (!SystemStatsPrefs.readBoolean("is_locked")) finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = true
}
