/*
 * Hosts AppDrawerFragment in the activity_app_drawer layout's fragment container.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import np.com.geniussystems.android.mobile.iptv.R

class AppDrawerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_drawer)

        // The fragment is added only on first creation. After a configuration change the fragment
        // manager restores the existing fragment, and replacing it again would rebuild it and
        // discard its state.
        if (savedInstanceState == null) {
            val fragment = AppDrawerFragment()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit()
        }
    }

}
