/*
 * Shows one button per track from a list passed in the intent and returns the chosen track as a
 * string result. A default or disabled track is returned by its name; any other track is returned
 * as its group index followed by its track index. Pressing back returns RESULT_CANCELED. Opening
 * and closing both use fade transitions.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import np.com.androidtv.BaseActivity
import np.com.androidtv.ui.movie.media.MappedTrackData
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityQualityPickerBinding

class QualityPickerActivity : BaseActivity() {

    lateinit var binding: ActivityQualityPickerBinding
    /**
     * BaseActivity.onCreate calls this before onCreate below inflates its own binding, so it
     * inflates one too.
     */
    override fun getLayout(): View {
        binding = ActivityQualityPickerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // Inflate the layout for this activity
        binding = ActivityQualityPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (intent.getSerializableExtra(ARGS_VIDEO_QUALITY) as? ArrayList<*>)?.let {
            val size = it.size
            for ((index, data) in (it as ArrayList<MappedTrackData>).withIndex()) {
                val button = Button(this)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Only the last button has no end margin, so space appears only between buttons;
                // with three tracks, indices 0 and 1 get the margin and index 2 gets 0.
                layoutParams.marginEnd = if ((index == size - 1)) 0 else resources.getDimension(R.dimen.quality_button_margin).toInt()
                button.layoutParams = layoutParams
                button.background = AppCompatResources.getDrawable(this, R.drawable.quality_button_background)
                button.text = data.trackName
                button.setOnClickListener {
                    val returnIntent = Intent()
                    // This joins the two numbers as text rather than adding them, so group 1 and
                    // track 0 give "10".
                    val indexText = "" + data.groupIndex + data.trackIndex
                    // The caller receives a single string extra for every track, whichever form it
                    // takes.
                    returnIntent.putExtra(
                        EXTRA_VIDEO_QUALITY_INDEX,
                        if (data.isDefault == true || data.isDisabled == true) data.trackName else indexText
                    )
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                // Buttons go into the list of the binding inflated in onCreate, which is the view
                // set as content, in the same order as the intent's list.
                binding.list.addView(button)
            }
        }
    }

    companion object {
        const val ARGS_VIDEO_QUALITY = "ARGS_VIDEO_QUALITY"
        const val EXTRA_VIDEO_QUALITY_INDEX = "EXTRA_VIDEO_QUALITY_INDEX"
    }
}
