/*
 * Hosts the channel customization screens in a single frame. On first creation it places the list
 * fragment there under the tag "customChannels". After a recreation, the fragment manager restores
 * that fragment instead. Back closes the activity while the list is visible. From the detail
 * screen, Back first asks the view model to reload the customizations and then pops the back
 * stack.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityCustomizeChannelBinding

class CustomizeChannelActivity : FragmentActivity() {
    lateinit var binding:ActivityCustomizeChannelBinding
    private lateinit var viewModel: ChannelCustomizationViewModel
    override fun onBackPressed() {
        // The tag is the one given in onCreate, so a visible list means there is no screen left to
        // return to.
        if (supportFragmentManager.findFragmentByTag("customChannels")?.isVisible == true){
            finish()
        }else{
            viewModel.getCustomizationChannel(this)
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomizeChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This view model is scoped to the activity and is separate from the instances the
        // fragments create with themselves as owner.
        viewModel = ViewModelProvider(this)[ChannelCustomizationViewModel::class.java]
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                binding.frame.id,
                CustomizeChannelFragment(),
                "customChannels"
            ).commit()
        }

    }
}
