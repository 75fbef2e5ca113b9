/*
 * Base screen that lists info items supplied by a subclass in a vertical RecyclerView, with a
 * title view and a progress bar that subclasses can toggle. onCreate inflates the layout and
 * builds the adapter from getInfoList and getActionListener, so subclasses must be able to answer
 * both during super.onCreate. The helper methods read lateinit fields and fail if they are called
 * before onCreate.
 */
package app.userinfo.viewholders

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import np.com.androidtv.ui.userinfo.Info
import np.com.androidtv.ui.userinfo.UserInfoAdapter
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityInfoBinding

/**
 * Activity showing a list of info items and actions
 */
abstract class InfoActivity : FragmentActivity() {

    companion object {
    }

    private lateinit var optionsBinding: ActivityInfoBinding
    private lateinit var infoListAdapter: UserInfoAdapter

    fun getTextTitle(): TextView = optionsBinding.titleText

    /**
     * Redraws every row from the adapter's current data.
     */
    fun refreshList() {
        infoListAdapter.notifyDataSetChanged()
    }

    fun showLoading() {
        optionsBinding.progressBar.setVisibility(View.VISIBLE)
    }

    fun hideLoading() {
        optionsBinding.progressBar.setVisibility(View.GONE)
    }

    override fun finish() {
        super.finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies a fade to the closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies a fade to the opening transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        optionsBinding = ActivityInfoBinding.inflate(layoutInflater, null, false)
        setContentView(optionsBinding.root)

        optionsBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // getInfoList and getActionListener are each called only here, once per creation.
        infoListAdapter = UserInfoAdapter(getInfoList())
        infoListAdapter.setActionClickListener(getActionListener())
        optionsBinding.recyclerView.setAdapter(infoListAdapter)
    }

    abstract fun getInfoList(): ArrayList<Info>

    abstract fun getActionListener(): OnActionClickListener
}
