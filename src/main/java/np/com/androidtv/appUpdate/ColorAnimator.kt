package np.com.androidtv.appUpdate

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import java.lang.ref.WeakReference

/**
 * Runs an endless background colour cycle on a view that is held only weakly, so the animator does
 * not keep the view alive.
 */
object ColorAnimator {




    /**
     * Updates the background color of a View based on an animation value.
     */
    private fun updateViewColor(reference: WeakReference<View?>, animation: ValueAnimator) {
        // This is checked on every frame, because the view may be collected while the animation is
        // still running.
        if (reference.get() != null) {
            val view = reference.get()!!
            val color = animation.animatedValue as Int
            view.setBackgroundColor(color)
        }
    }

    /**
     * Starts a looping background color animation on the given view.
     */
    fun startColorAnimation(view: WeakReference<View?>) {
        if (view.get() == null) return

        val colorFrom = Color.rgb(30, 136, 229)
        val colorTo = Color.rgb(67, 160, 71)
        val colorMiddle = Color.rgb(84, 110, 122)

        // ArgbEvaluator blends each colour channel through the three colours in order during each
        // 8000 ms pass.
        val colorAnimation =
            ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo, colorMiddle)
        colorAnimation.setDuration(8000) // milliseconds
        colorAnimation.addUpdateListener { animator: ValueAnimator? ->
            updateViewColor(
                view,
                animator!!
            )
        }
        // With REVERSE and INFINITE, the sequence plays forward, then backward, and repeats
        // without end.
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE)
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE)
        // Restarts the animation when the view is attached again and cancels it on detach, so it
        // does not tick while the view is off-screen.
        view.get()?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!colorAnimation.isStarted) colorAnimation.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                colorAnimation.cancel()
            }
        })
        colorAnimation.start()
    }
}
