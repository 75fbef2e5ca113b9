/*
 * Shows an ad card with an image slider and an optional ad view. The init block inflates the
 * layout, sets up the slider with an AdsSliderAdapter and hides it until bindCard supplies image
 * URLs. Focus turns auto-cycling off and draws a border, and losing focus turns cycling back on
 * from the first page. bindCard shows the ad view and its text only for cards whose description is
 * "fb_ad", and hides and clears them otherwise. Detaching from the window stops auto-cycling.
 */
package presenters

import adapter.AdsSliderAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import com.smarteist.autoimageslider.IndicatorAnimations
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.adsdk.lib.AdView
import np.com.geniussystems.android.mobile.iptv.R

/**
 * Card view holding an ad image slider and an optional ad view
 */
class AdSliderCardView(context: Context) : BaseCardView(context) {
    var adSlider: SliderView? = null
    /**
     * Looked up again on every access; AdSliderPresenter sets the card size on this view, not on
     * the card itself.
     */
    val container get() = findViewById<View>(R.id.ad_container)

    init {
        setFocusable(true)
        LayoutInflater.from(context).inflate(R.layout.ad_slider_card_view, this)

        // Runs before adSlider is assigned, which works because the listener reads adSlider only
        // when focus changes.
        initSlider()

        adSlider = findViewById(R.id.ad_slider)
        val sliderAdapter = AdsSliderAdapter(context)
        // Stays hidden for cards with null or empty images, since only bindCard makes it visible.
        adSlider?.visibility = View.GONE
        adSlider?.setSliderAdapter(sliderAdapter)

        // Applies until the first bind with images, which sets it to 10.
        adSlider?.scrollTimeInSec = 15

        adSlider?.setIndicatorAnimation(IndicatorAnimations.WORM)
        adSlider?.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        adSlider?.setCurrentPagePosition(0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSlider()
    }

    private fun stopSlider() {
        adSlider?.stopAutoCycle()
    }

    fun initSlider() {
        // Written on the shared GlobalFlags object, so every card built sets it to true for all
        // cards.
        GlobalFlags.autoCycleEnabled = true
        this.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                adSlider?.setAutoCycle(false)
                findViewById<FrameLayout>(R.id.slider_frame)?.setBackgroundResource(R.drawable.focused_card_border)
            } else {
                adSlider?.setAutoCycle(true)
                // Leaving focus always returns the slider to the first image.
                adSlider?.setCurrentPagePosition(0)
                findViewById<FrameLayout>(R.id.slider_frame)?.setBackgroundResource(android.R.color.transparent)
            }
        }

    }

    fun bindCard(card: Card) {
        val urls = card.images
        // Every bind with image URLs sets them on the slider.
        if (!urls.isNullOrEmpty()) {
            adSlider?.visibility = View.VISIBLE
            // A bind with null or empty URLs skips this block, so the slider keeps the visibility
            // and URLs it had before.
            adSlider?.scrollTimeInSec = 10
            // The cast relies on the adapter set in the init block.
            val adapter = (adSlider?.sliderAdapter as AdsSliderAdapter)
            adapter.setUrls(card.images)
        }

        if( card.description =="fb_ad") {
            findViewById<AdView?>(R.id.ad_view)?.visibility = View.VISIBLE
            findViewById<AdView?>(R.id.ad_view)?.loadAd()

            findViewById<TextView>(R.id.ad_title)!!.setText(card.title)
            findViewById<TextView>(R.id.ad_extra_text)!!.setText(card.extraText)
            findViewById<TextView>(R.id.ad_description)!!.setText(card.description)
        } else {
            // Clearing these views stops a reused card from still showing the previous ad's text.
            findViewById<AdView?>(R.id.ad_view)?.visibility = View.GONE
            findViewById<TextView?>(R.id.ad_title)?.setText("")
            findViewById<TextView?>(R.id.ad_extra_text)?.setText("")
            findViewById<TextView?>(R.id.ad_description)?.setText("")
        }

    }
}
