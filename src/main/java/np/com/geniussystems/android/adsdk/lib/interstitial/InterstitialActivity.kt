/*
 * An activity whose only setup is inflating the interstitial layout resource in onCreate; it adds
 * no other behavior.
 */
package np.com.geniussystems.android.adsdk.lib.interstitial

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import np.com.geniussystems.android.mobile.iptv.R

class InterstitialActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interstitial)
    }
}
