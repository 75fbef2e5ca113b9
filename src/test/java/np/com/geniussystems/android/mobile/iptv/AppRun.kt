package np.com.geniussystems.android.mobile.iptv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Runs the app as a new user would, from its launcher intent: each activity that the one before starts
 * is created in turn; every screen reached is printed (its activity and the texts it shows) and drawn to
 * target/<folder>/NN-Activity.png. The README's start command runs it through AppStartTest.
 */
class AppRun(folder: String = "start") {
    private val app = RuntimeEnvironment.getApplication()
    private val shots = File("target", folder).apply { mkdirs() }
    private var count = 0
    var current: Activity? = null
        private set
    val screens = mutableListOf<String>()

    /** Starts the activity that the launcher names for this package (MAIN/LAUNCHER in the manifest). */
    fun launch(): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher")
        return open(launcher)
    }

    /**
     * From the launcher through the walkthrough's pages and the choice screen to the login form,
     * then logs in with [user] and [password] (the stub backend's data/core/subscribers.json).
     */
    fun login(user: String, password: String) {
        launch()
        assertTrue(screens.toString(), waitFor { current?.javaClass?.simpleName == "NewLoginActivity" })
        val login = current!!
        repeat(10) {
            if (login.findViewById<TextView>(R.id.walkthroughNext)?.isShown != true) return@repeat
            login.requireViewById<TextView>(R.id.walkthroughNext).performClick()
            waitFor(1) { false }
        }
        show()
        login.requireViewById<TextView>(R.id.confirmButton).performClick()
        assertTrue(waitFor { login.findViewById<EditText>(R.id.usernameInput) != null })
        login.requireViewById<EditText>(R.id.usernameInput).setText(user)
        login.requireViewById<EditText>(R.id.passwordInput).setText(password)
        show()
        login.requireViewById<TextView>(R.id.loginButton).performClick()
    }

    /**
     * Runs the main looper until the condition holds; network replies arrive on other threads. The
     * looper's clock moves on with the time waited, so the app's delayed tasks run as on a device.
     */
    fun waitFor(seconds: Int = 20, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            follow()
            if (condition()) return true
            Thread.sleep(25)
        }
        return condition()
    }

    /**
     * Opens the activity that the current one started, if any, and shows it. A screen of another app
     * (the system's settings) is left at once, as a user pressing back would: its caller gets no result.
     */
    private fun follow() {
        val next = shadowOf(app).nextStartedActivity ?: return
        val component = next.component
        if (component == null || component.packageName != app.packageName && app.packageManager.resolveActivity(next, 0) == null) {
            println("   (leaves ${next.action ?: next.component} of another app)")
            current?.let { shadowOf(it).receiveResult(next, Activity.RESULT_CANCELED, null) }
            return
        }
        open(next.setClassName(app, component.className))
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        current = activity
        shadowOf(Looper.getMainLooper()).idle()
        show(activity)
        return activity
    }

    /** Prints the texts the activity's window shows and writes its screenshot. */
    fun show(activity: Activity = current!!) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        val name = activity.javaClass.simpleName
        screens += name
        println("== screen ${++count}: $name")
        texts.forEach { println("   $it") }
        val width = root.width.takeIf { it > 0 } ?: 1280
        val height = root.height.takeIf { it > 0 } ?: 720
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(shots, "%02d-%s.png".format(count, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = if (view is EditText && view.text.isEmpty()) view.hint else view.text
            if (!text.isNullOrBlank()) into += text.toString().replace('\n', ' ')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
