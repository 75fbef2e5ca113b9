package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.Intent
import android.graphics.drawable.Drawable

/**
 * An installed TV app the launcher can start: its package, label, banner (or icon) and the
 * intent that opens it.
 */
class LaunchItem(
    val packageName: String,
    val label: CharSequence,
    val banner: Drawable?,
    val launchIntent: Intent
)
