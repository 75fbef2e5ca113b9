/*
 * Shows a single status line for the install screen, which AppInstallActivity updates through
 * showStatus.
 */
package np.com.androidtv.appUpdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import np.com.geniussystems.android.mobile.iptv.databinding.FragmentAppInstallBinding

class AppInstallFragment : Fragment() {
    private var statusText: TextView? = null
    private var binding: FragmentAppInstallBinding? = null
    fun showStatus(msg: String?) {
        // Messages that arrive before onCreateView sets statusText are ignored, not queued.
        if (statusText != null) {
            statusText!!.text = msg
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppInstallBinding.inflate(layoutInflater)
        val root = binding?.root
        // statusText keeps the binding's view so that showStatus can update it later.
        statusText = binding?.textView
        return root
    }
}
