/*
 * Shows a toast-like message by adding an inflated TextView to the content root of the anchor
 * view's Activity, then removing it after a delay posted on the main looper. Nothing is shown when
 * the anchor is null, its context is not an Activity, or the layout is not a TextView. Any
 * exception is swallowed.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import np.com.geniussystems.android.mobile.iptv.R

object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showMessage(anchorView: View?, message: CharSequence, length: Int) {
        if (anchorView == null) return
        try {
            val context = anchorView.context
            val activity = context as? android.app.Activity ?: return
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val toastView = LayoutInflater.from(context)
                .inflate(R.layout.toast_layout, rootView, false) as? TextView ?: return
            toastView.text = message
            // Toast.LENGTH_LONG keeps the message for 3500 ms and any other length for 2000 ms.
            // Margins are 24 dp at the sides and 48 dp at the bottom, so at density 2.0 that is 48
            // px and 96 px.
            val durationMs = if (length == Toast.LENGTH_LONG) 3500L else 2000L
            val density = activity.resources.displayMetrics.density
            val margin = (24 * density).toInt()
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ).apply { setMargins(margin, 0, margin, (48 * density).toInt()) }
            rootView.addView(toastView, params)
            mainHandler.postDelayed({ dismissToast(toastView) }, durationMs)
        } catch (_: Exception) {}
    }

    @JvmStatic
    private fun dismissToast(toastView: TextView) {
        try {
            val parent = toastView.parent
            // Removes the view only while it is still attached, so a view that is already gone is
            // left alone.
            if (parent is ViewGroup) {
                parent.removeView(toastView)
            }
        } catch (_: Exception) {}
    }
}
