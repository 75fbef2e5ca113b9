/*
 * Hosts SearchHomeFragment and lets a back press first end a pending search when rows are on
 * screen.
 */
package np.com.androidtv.ui.homesearch

import android.view.View

import np.com.androidtv.BaseActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivitySearchHomeBinding

class SearchHomeActivity : BaseActivity() {

    private var fragment: SearchHomeFragment? = null

    /**
     * As a side effect this stores the binding, so the binding field is usable only after
     * getLayout runs.
     */
    override fun getLayout(): View =
            ActivitySearchHomeBinding
                .inflate(layoutInflater)
                .also { this.binding = it }
                .root

    override fun onBackPressed() {
        // With no fragment found yet, back behaves normally.
        val fragment = this.fragment ?: return super.onBackPressed()

        // A pending search is cleared, but back is consumed only when rows show. For example,
        // pending with 0 rows still closes the activity.
        if (fragment.getSearchPending()) {
            fragment.setSearchPending(false)
            if (fragment.hasItems()) {
                return
            }
        }

        super.onBackPressed()
    }

    lateinit var binding: ActivitySearchHomeBinding

    override fun init() {
        // The cast throws if the id holds no fragment or a different type.
        this.fragment = supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchHomeFragment
    }
}
