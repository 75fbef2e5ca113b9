/*
 * Foreground service that draws a full-screen overlay window with a title, a message, an optional
 * image and a dismiss button that counts down. Each start command reads its extras, posts the
 * foreground notification and checks overlay permission; without permission it opens the settings
 * page. With permission, the first start inflates and adds the window, and later starts refill the
 * same views. The popup stays invisible until showPopupLayout runs, either directly when there is
 * no image or from OverlayImageListener once Glide finishes. That call starts a main-thread
 * countdown, which removes the window and stops the service when it expires.
 */
package np.com.geniussystems.lib.systemstats.service.globalMessaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

import np.com.geniussystems.lib.systemstats.R

class PopupOverlayService : Service() {
companion object {
private val TAG = PopupOverlayService::class.java.simpleName
}

private var windowManager: WindowManager? = null
private var overlayView: View? = null
private var popupLayout: LinearLayout? = null

private var handler: Handler? = null
private var countdownRunnable: Runnable? = null
/**
 * Reset from displayDurationSeconds each time the popup is revealed and decremented once per
 * countdown tick.
 */
private var remainingSeconds: Int = 0

/**
 * Overwritten by every start intent, defaulting to 5, and read by showPopupLayout rather than
 * passed along.
 */
private var displayDurationSeconds: Long = 5

override fun onBind(intent: Intent?): IBinder? = null

override fun onCreate() {
super.onCreate()
windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
ensureNotificationChannel()
}

override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
if (intent == null) return START_NOT_STICKY

val title = intent.getStringExtra("extra_title")
val message = intent.getStringExtra("extra_message")
val imageUrl = intent.getStringExtra("extra_image")
displayDurationSeconds = intent.getLongExtra("extra_display_time", 5)

// This runs before the permission check, so the notification is posted even when only the settings
// page is opened.
startForegroundNotification()

if (!hasOverlayPermission()) {
requestOverlayPermission()
return START_NOT_STICKY
}

updateOverlay(title, message, imageUrl, displayDurationSeconds)
return START_NOT_STICKY
}

override fun onDestroy() {
super.onDestroy()
removeOverlay()
}

private fun hasOverlayPermission(): Boolean {
return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
Settings.canDrawOverlays(this)
} else {
true
}
}

private fun updateOverlay(title: String?, message: String?, imageUrl: String?, displayTime: Long) {
// The first call builds and attaches the window. Later calls reuse the views, so a new message
// replaces the old one in the same window.
if (overlayView == null) {
addOverlay(title, message, imageUrl)
} else {
// Hiding first lets the visibility guard in showPopupLayout pass, so the fade-in and countdown
// restart for the new content.
popupLayout?.visibility = View.INVISIBLE

overlayView?.apply {
findViewById<TextView>(R.id.tvTitle)?.text = title.orEmpty()
findViewById<TextView>(R.id.tvMessage)?.text = message.orEmpty()

val hasTitle = !title.isNullOrEmpty()
findViewById<RelativeLayout>(R.id.overlayPopupTitleBar)?.visibility =
if (hasTitle) View.VISIBLE else View.GONE

val imageContainer = findViewById<FrameLayout>(R.id.overlayPopupImageContainer)
val imageView = findViewById<ImageView>(R.id.overlayPopupImage)
val marginLayout = findViewById<FrameLayout>(R.id.overlayPopupMarginTopBottom)

if (!imageUrl.isNullOrEmpty()) {
imageContainer?.visibility = View.VISIBLE
if (imageView != null) {
imageView.clipToOutline = true

// Radii follow Glide's topLeft, topRight, bottomRight, bottomLeft order. The middle two become 0
// when the title bar is shown.
Glide.with(this@PopupOverlayService)
.load(imageUrl)
.transform(
GranularRoundedCorners(
16f,
if (!hasTitle) 8f else 0f,
if (!hasTitle) 8f else 0f,
16f
)
)
.listener(createGlideListener(imageContainer, marginLayout, imageView))
.into(imageView)
}
} else {
imageContainer?.visibility = View.GONE
// Clearing cancels any earlier load into this reused view, so an old request cannot finish and
// overwrite the view afterwards.
imageView?.let { Glide.with(applicationContext).clear(it) }
marginLayout?.let { applyMarginsDp(it, 200, 86) }
showPopupLayout()
}
}
}
}

internal fun showPopupLayout() {
popupLayout?.apply {
// The guard means repeat calls while the popup is already visible neither restart the animation
// nor reset the countdown.
if (visibility != View.VISIBLE) {
alpha = 0f
visibility = View.VISIBLE
animate().alpha(1f).setDuration(300).start()

overlayView?.findViewById<Button>(R.id.btnDismiss)?.requestFocus()

// With the default 5, the button reads 5, 4, 3, 2, 1 at one-second steps, then 0, and the window
// is removed about 5 seconds after showing.
remainingSeconds = displayDurationSeconds.toInt()
startCountdown()
}
}
}

private fun addOverlay(title: String?, message: String?, imageUrl: String?) {
// Without permission nothing is built and overlayView stays null.
if (!hasOverlayPermission()) return

val layoutParams = WindowManager.LayoutParams().apply {
width = WindowManager.LayoutParams.MATCH_PARENT
height = WindowManager.LayoutParams.MATCH_PARENT
// TYPE_APPLICATION_OVERLAY is the overlay type required from Android O, and TYPE_PHONE is used
// before it.
type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
else
WindowManager.LayoutParams.TYPE_PHONE
flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
format = PixelFormat.TRANSLUCENT
gravity = Gravity.CENTER
}

val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
// With a null root, the layout's own root params are dropped and the WindowManager params above
// apply instead.
overlayView = inflater.inflate(R.layout.layout_receiver_overlay, null)
overlayView?.apply {
popupLayout = findViewById(R.id.overlayPopupLayout)
popupLayout?.visibility = View.INVISIBLE

findViewById<TextView>(R.id.tvTitle)?.text = title.orEmpty()
findViewById<TextView>(R.id.tvMessage)?.text = message.orEmpty()

val hasTitle = !title.isNullOrEmpty()
findViewById<RelativeLayout>(R.id.overlayPopupTitleBar)?.visibility =
if (hasTitle) View.VISIBLE else View.GONE

val imageContainer = findViewById<FrameLayout>(R.id.overlayPopupImageContainer)
val imageView = findViewById<ImageView>(R.id.overlayPopupImage)
val marginLayout = findViewById<FrameLayout>(R.id.overlayPopupMarginTopBottom)

if (!imageUrl.isNullOrEmpty()) {
imageContainer?.visibility = View.VISIBLE
if (imageView != null) {
imageView.clipToOutline = true

Glide.with(this@PopupOverlayService)
.load(imageUrl)
.transform(
GranularRoundedCorners(
16f,
if (!hasTitle) 8f else 0f,
if (!hasTitle) 8f else 0f,
16f
)
)
.listener(createGlideListener(imageContainer, marginLayout, imageView))
.into(imageView)
}
} else {
imageContainer?.visibility = View.GONE
marginLayout?.let { applyMarginsDp(it, 200, 86) }
showPopupLayout()
}

// The listener is attached only here at inflation, and reused views keep it.
findViewById<Button>(R.id.btnDismiss)?.setOnClickListener {
cancelCountdown()
removeOverlay()
stopSelf()
}
}

// If addView throws, the error is dropped and overlayView stays non-null, so later starts take the
// update branch.
runCatching { windowManager?.addView(overlayView, layoutParams) }
}

private fun createGlideListener(
imageContainer: FrameLayout?,
marginLayout: FrameLayout?,
imageView: ImageView?
): OverlayImageListener {
return OverlayImageListener(imageContainer, this@PopupOverlayService, imageView, marginLayout)
}


internal fun applyMarginsDp(marginLayout: FrameLayout, dpX: Int, dpY: Int) {
// Returns without change when the parent does not supply margin params.
val params = marginLayout.layoutParams as? ViewGroup.MarginLayoutParams ?: return

// For example, at density 2.0, 200 dp becomes 400 px left and right and 86 dp becomes 172 px top
// and bottom.
val left = dpToPx(dpX)
val right = dpToPx(dpX)
val top = dpToPx(dpY)
val bottom = dpToPx(dpY)

params.setMargins(left, top, right, bottom)
marginLayout.layoutParams = params
}

private fun dpToPx(dp: Int): Int {
val density = resources.displayMetrics.density
// The conversion truncates, so 1 dp at density 1.5 yields 1 px.
return (dp * density).toInt()
}

private fun removeOverlay() {
cancelCountdown()
// removeView can throw when the view was never attached, so failures are ignored and the reference
// is still cleared.
runCatching {
overlayView?.let { windowManager?.removeView(it) }
}
// A null view makes the next start rebuild the window through addOverlay.
overlayView = null
}

// Counts down once per second on the dismiss button, then closes the overlay.
private fun startCountdown() {
// Cancelling first keeps at most one runnable pending. The main looper is used because each tick
// touches views.
cancelCountdown()
handler = Handler(Looper.getMainLooper())
countdownRunnable = object : Runnable {
override fun run() {
if (remainingSeconds > 0) {
updateDismissButtonText(remainingSeconds)
remainingSeconds--
handler?.postDelayed(this, 1000)
} else {
updateDismissButtonText(0)
removeOverlay()
stopSelf()
}
}
}
// The first tick runs at once, so the initial count appears without a one-second delay.
handler?.post(countdownRunnable!!)
}

private fun cancelCountdown() {
countdownRunnable?.let { handler?.removeCallbacks(it) }
countdownRunnable = null
// Nulling the handler also makes any later postDelayed inside a running tick a no-op.
handler = null
}

private fun updateDismissButtonText(seconds: Int) {
overlayView?.findViewById<Button>(R.id.btnDismiss)?.let {
it.text = "Dismiss ($seconds)"
}
}

private fun ensureNotificationChannel() {
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
// The channel is created only when missing, so repeated service creations reuse it.
if (manager.getNotificationChannel("popup_overlay_service_channel") == null) {
val channel = NotificationChannel(
"popup_overlay_service_channel",
"Popup Overlay Service",
NotificationManager.IMPORTANCE_LOW
)
manager.createNotificationChannel(channel)
}
}
}

private fun startForegroundNotification() {
// The channel id must match the one created in ensureNotificationChannel.
val notification = NotificationCompat.Builder(this, "popup_overlay_service_channel")
.setSmallIcon(R.drawable.ic_notification)
.setPriority(NotificationCompat.PRIORITY_LOW)
.build()
// A fixed id means repeated starts update the same notification instead of adding new ones.
startForeground(12345, notification)
}

private fun requestOverlayPermission() {
Toast.makeText(
applicationContext,
"Please enable \u2018Display over other apps\u2019 permission.",
Toast.LENGTH_SHORT
).show()

val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")).apply {
// NEW_TASK is required to start an activity from a Service context.
addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
try {
startActivity(intent)
} catch (e: Exception) {
// Failure is only logged, and the service carries on without the permission.
Log.d(TAG, "Unable to request overlay permission: ${e.message}")
}
}
}
