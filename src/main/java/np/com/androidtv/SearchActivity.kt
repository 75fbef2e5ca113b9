/*
 * Hosts the SearchFragment declared in the layout and routes input to it. Recognizer results that
 * arrive with request code 1 are passed to the fragment. Back first leaves typing mode. The search
 * key opens a fresh search screen when results are shown, and otherwise starts voice recognition.
 */
package np.com.androidtv

import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.SearchSupportFragment
import app.base.BaseActivity as TvBaseActivity
import np.com.geniussystems.android.mobile.iptv.R

class SearchActivity : TvBaseActivity() {
    private var fragment: SearchFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // The cast throws if search_fragment is missing from the layout or is of another type.
        fragment = supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchFragment

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                fragment?.setSearchQuery(data, true)
            }
        }
    }

    override fun onBackPressed() {
        val fragment = fragment
        var consumed: Unit?
        if (fragment != null) {
            consumed = if (fragment.isTyping()) {
                fragment.setTyping(false)
                if (fragment.hasResults()) Unit else null
            } else null
        } else {
            consumed = null
        }
        // consumed is non-null only when the fragment was typing and has results. Typing with no
        // results turns typing off and still goes back.
        consumed?.let { return } // consume back if the search fragment was typing
        super.onBackPressed()
    }

    override fun onSearchRequested(): Boolean {
        if (fragment?.hasResults() == true) {
            startActivity(Intent(this, SearchActivity::class.java))
        } else {
            fragment?.startRecognition()
        }
        // Always reports the request as handled.
        return true
    }

    companion object {
        private val tag = SearchSupportFragment::class.java.simpleName
    }
}
