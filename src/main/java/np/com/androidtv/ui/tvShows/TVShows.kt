/*
 * Supplies this screen's layout to the base activity from an inflated view binding, and closes the
 * screen when back is pressed.
 */
package np.com.androidtv.ui.tvShows

import android.view.View
import androidx.lifecycle.ViewModelProvider
import np.com.androidtv.BaseActivity
import np.com.geniussystems.android.mobile.iptv.databinding.TvShowsMainBinding
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.viewModel.TvShowsCategoryListViewModel

class TVShows : BaseActivity()  {
    lateinit var binding: TvShowsMainBinding


    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val viewModel = ViewModelProvider(this).get(TvShowsCategoryListViewModel::class.java)
        finish()
    }

    /**
     * Assigns the binding field as a side effect, so binding stays uninitialised until this method
     * has run.
     */
    override fun getLayout(): View {
        binding = TvShowsMainBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun init() {

    }
}
