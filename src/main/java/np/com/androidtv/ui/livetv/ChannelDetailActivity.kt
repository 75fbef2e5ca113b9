/*
 * Reads a channel and its category from the launching intent and passes both, under the same keys,
 * to a new ChannelDetailFragment added into channel_detail_container.
 */
package np.com.androidtv.ui.livetv

import android.os.Bundle

import app.base.BaseActivity

import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.channel.CategoryModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel

class ChannelDetailActivity : BaseActivity() {
    private var channel: ChannelModel? = null
    private var category: CategoryModel? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_detail)
        val intent = getIntent()
        if (intent != null) {
            // These are non-null casts, so a missing extra throws rather than leaving the field
            // null.
            channel = intent.getSerializableExtra("channel_model") as ChannelModel
            category = intent.getSerializableExtra("category_model") as CategoryModel
        }

        val fragment = ChannelDetailFragment()
        val bundle = Bundle()
        // The arguments reuse the intent's key names.
        bundle.putSerializable("channel_model", channel)
        bundle.putSerializable("category_model", category)
        fragment.arguments = bundle
        // The fragment is added rather than replaced, inside a committed transaction.
        supportFragmentManager.beginTransaction().add(R.id.channel_detail_container, fragment)
            .commit()
    }
}
