/*
 * Shows a full-screen title and message taken from intent extras and offers two exits: close, or
 * open MainActivity and close. Callers go through Launcher.show, which writes the extras under the
 * same keys that onCreate reads back, so the two key strings must stay in step.
 */
package np.com.androidtv.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity

import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityFullScreenMessageBinding
import np.com.geniussystems.stb.account.MainActivity

class FullScreenMessageActivity : FragmentActivity() {

    private lateinit var fullScreenMessageActivityBinding: ActivityFullScreenMessageBinding

    companion object Launcher {

        /**
         * The title defaults to "Notice" only when the argument is omitted; an explicit null is
         * stored as a null extra, and onCreate then sets the title text to null.
         */
        fun show(context: Context, title: String? = "Notice", message: String) {
            val intent = Intent(context, FullScreenMessageActivity::class.java).apply {
                putExtra("bundle.args.title", title)
                putExtra("bundle.args.message", message)
            }
            // The fade in/out pair replaces the default window transition for this launch only.
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            ).toBundle()

            context.startActivity(intent, options)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fullScreenMessageActivityBinding = ActivityFullScreenMessageBinding.inflate(layoutInflater)
        setContentView(fullScreenMessageActivityBinding.root)

        // If the activity is started without show, getStringExtra returns null for both extras, so
        // both texts may be null.
        val title = intent.getStringExtra("bundle.args.title")
        val message = intent.getStringExtra("bundle.args.message")

        fullScreenMessageActivityBinding.titleText.text = title
        fullScreenMessageActivityBinding.messageText.text = message
        fullScreenMessageActivityBinding.firstButton.setOnClickListener { this.closeOnClick() }

        setupButton()
    }

    private fun setupButton() {
        // The label and visibility are set in code whatever the layout gives, so this button
        // always shows here.
        fullScreenMessageActivityBinding.secondButton.apply {
            setText(context.getString(R.string.go_to_main))
            visibility = View.VISIBLE
        }.setOnClickListener {
            openMainActivity()
            // finish removes this screen from the back stack, so back from MainActivity does not
            // return to the message.
            finish()
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun closeOnClick() {
        finish()
    }

}
