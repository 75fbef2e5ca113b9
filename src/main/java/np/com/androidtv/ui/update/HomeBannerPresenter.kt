package np.com.androidtv.ui.update

import np.com.geniussystems.android.mobile.iptv.databinding.NewDesignFragmentBinding

/** Starts and stops the home banner slider's page cycling. */
object HomeBannerPresenter {
    private var pendingStart: Runnable? = null

    /** Resumes cycling after [delaySeconds], so a page that just came back stays a moment. */
    fun startAutoCycle(binding: NewDesignFragmentBinding, delaySeconds: Int) {
        pendingStart?.let { binding.slider.removeCallbacks(it) }
        val start = Runnable { binding.slider.startAutoCycle() }
        pendingStart = start
        binding.slider.postDelayed(start, delaySeconds * 1000L)
    }

    fun stopAutoCycle(binding: NewDesignFragmentBinding) {
        pendingStart?.let { binding.slider.removeCallbacks(it) }
        pendingStart = null
        binding.slider.stopAutoCycle()
    }
}
