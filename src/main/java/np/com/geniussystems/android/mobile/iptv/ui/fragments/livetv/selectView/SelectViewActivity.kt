/*
 * Hosts the view-choice fragment in the activity's container and leaves as soon as the screen goes
 * away. On back or on pause it sets result code 104 with a false "flag" extra and then finishes,
 * so the caller always gets the same result.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.selectView

import android.content.Intent
import android.view.View
import np.com.androidtv.BaseActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivitySelectViewBinding

class SelectViewActivity : BaseActivity()
{
    /**
     * Assigned in getLayout, so it must not be read before the layout has been built.
     */
    lateinit var binding: ActivitySelectViewBinding

    override fun getLayout(): View {
        binding = ActivitySelectViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init()
    {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.select_view_container,
                SelectViewFragment()
            )
            .commit()
    }

    override fun onBackPressed()
    {
        val intent = Intent()
        intent.putExtra("flag", false)
        // The result is set before finishing so that it travels back to the caller along with the
        // finish.
        setResult(104, intent)
        super.onBackPressed()
        finish()
    }

    override fun onPause() {
        super.onPause()
        val intent = Intent()
        intent.putExtra("flag", false)
        setResult(104, intent)
        // Finishing here means the screen never stays in the background; leaving it in any way
        // closes it.
        finish()
    }

}
