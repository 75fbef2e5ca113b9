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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Runs the app as a user meets it, from the launcher's intent: each activity that the one on screen
 * starts is created in turn (Robolectric starts none by itself), the main looper is run while the
 * network calls (to the stub backend) come back, and each screen's texts and a PNG of it can be had.
 */
class AppRunner(private val shots: File? = null, private val print: Boolean = false) {
    var current: Activity? = null
        private set
    val visited = mutableListOf<String>()
    private var shotCount = 0

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
                .let { i -> i.setClassName(app, app.packageManager.queryIntentActivities(i, 0)[0].activityInfo.name) }
        return open(intent)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        current = activity
        visited += type.simpleName
        show(activity)
        return activity
    }

    /** Runs the main looper for up to [ms], following every activity started meanwhile; stops early once [until] holds. */
    fun run(ms: Long, until: () -> Boolean = { false }): Activity? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = app.nextStartedActivity
            if (next != null && next.component != null) open(next) else Thread.sleep(25)
            if (until()) break
        }
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }

    fun runUntilOn(ms: Long, name: String): Activity? = run(ms) { current?.javaClass?.simpleName == name }

    fun views(root: View = current!!.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts(): List<String> = views().filter { it.isShown && it is TextView }
        .map { (it as TextView).text?.toString()?.trim() ?: "" }.filter { it.isNotEmpty() }

    fun edits(): List<EditText> = views().filter { it.isShown && it is EditText }.map { it as EditText }

    fun click(text: String): Boolean {
        val v = views().firstOrNull { it.isShown && it is TextView && it.text.toString().trim().equals(text, true) }
            ?: return false
        var target: View? = v
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: v).performClick()
        return true
    }

    /** Prints the screen's texts and writes its PNG (when asked for). */
    fun show(activity: Activity = current!!) {
        shadowOf(Looper.getMainLooper()).idle()
        if (print) println("== ${activity.javaClass.simpleName}: " + texts().joinToString(" | "))
        val dir = shots ?: return
        dir.mkdirs()
        val root = activity.window.decorView
        val w = root.width.takeIf { it > 0 } ?: 1920
        val h = root.height.takeIf { it > 0 } ?: 1080
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++shotCount, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (print) println("   screenshot: $file")
    }
}
