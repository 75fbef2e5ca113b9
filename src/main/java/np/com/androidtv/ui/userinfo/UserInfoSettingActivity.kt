/*
 * Hosts the user info settings screen by inflating its binding as the layout; pressing back always
 * returns RESULT_OK with an empty Intent and then finishes.
 */
package np.com.androidtv.ui.userinfo

import android.content.Intent
import android.view.View
import np.com.androidtv.BaseActivity
import np.com.geniussystems.android.mobile.iptv.databinding.UserInfoSettingsBinding

class UserInfoSettingActivity : BaseActivity() {
    lateinit var binding: UserInfoSettingsBinding
    override fun getLayout(): View {
        binding = UserInfoSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun init() {

    }

}
