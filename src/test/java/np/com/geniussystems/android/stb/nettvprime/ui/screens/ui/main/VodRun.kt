package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stub.backend.StubBackend
import java.time.Duration

/**
 * The VOD app as the home screen starts it, for the tests of its screens: a signed-in box (the tokens
 * kept where the login keeps them), SyvoBexActivity (or another Compose activity: the account app)
 * built from the caller's intent, and its Compose screen read and clicked through the semantics tree
 * (the texts it shows, the nodes that take a click).
 */
class VodRun(user: String? = "demo", password: String = "demo1234") {
    val backend: StubBackend = StubBackend.shared()
    private val app = RuntimeEnvironment.getApplication()
    lateinit var activity: ComponentActivity
        private set

    init {
        // A frame each 16 ms of the looper's clock, as on a device: the screens' endless animations
        // (shimmer, focus) would otherwise draw frame after frame without letting the looper go idle.
        ShadowChoreographer.reset() // the next frame's time a test before left
        // The main thread's Choreographer outlives a test, while its looper's messages don't: a frame
        // a test before left scheduled (its vsync message dropped) would keep it from scheduling
        // another, and a frame time reached before the clock was set back would skip every frame.
        val choreographer = Choreographer.getInstance()
        ReflectionHelpers.setField(choreographer, "mFrameScheduled", false)
        ReflectionHelpers.setField(choreographer, "mLastFrameTimeNanos", 0L)
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(choreographer, "mDisplayEventReceiver"), "mHavePendingVsync", false)
        // So does Compose's main dispatcher, which would wait for a dispatch that was dropped.
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(compose, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(compose, "scheduledFrameDispatch", false)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        if (user != null) signIn(user, password)
    }

    private fun signIn(user: String, password: String) {
        val body = JSONObject().put("username", user).put("password", password).toString()
        val request = Request.Builder().url(backend.baseUrl() + "v2/subscribers/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val reply = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
        PrefsHelper.putString(app, "access_token", reply.getString("token_type") + " " + reply.getString("access_token"))
        PrefsHelper.putString(app, "refresh_token", reply.getString("refresh_token"))
    }

    /** The home cards' WATCH action with a slug. */
    fun watch(slug: String) = start(Intent("np.iptv.nettvprime.intent.action.WATCH").putExtra("slug", slug))

    fun start(intent: Intent, type: Class<out ComponentActivity> = SyvoBexActivity::class.java): VodRun {
        activity = Robolectric.buildActivity(type, intent).setup().get()
        return this
    }

    /** Runs the main looper (its clock moving on) until the condition holds. */
    fun waitFor(seconds: Int = 20, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(condition).getOrDefault(false)) return true
            Thread.sleep(10)
        }
        return false
    }

    fun waitForText(text: String, seconds: Int = 20) = waitFor(seconds) { texts().any { it.contains(text) } }

    /** Plays a series' first episode (its title shown as given) from the detail's Seasons & Episodes, as the remote does; false if the page never shows it. */
    fun playFirstEpisode(episode: String): Boolean {
        if (!waitForText("Seasons & Episodes")) return false
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        if (!waitFor { focused().contains(episode) || focused().contains("Season 1") }) return false
        if (!focused().contains(episode)) press(KeyEvent.KEYCODE_DPAD_RIGHT) // from Season 1 to its first episode
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) // plays on the key's down
        return true
    }

    /** The Compose views under a view. */
    fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun root(view: View): RootForTest? = roots(view).firstOrNull()

    private val choreographer = Choreographer.getInstance()
    private var layout: Runnable? = null

    /**
     * Robolectric draws no frame, and a Compose view measures and places what changed (a lazy
     * list's rows among it) in its draw pass: each frame's traversal does that here, as a device's
     * draw does, so that a focus request just after a list shows meets its rows. The test's @After
     * calls stopLayingOut.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layOutEachFrame(): VodRun {
        layout = object : Runnable {
            override fun run() {
                roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
                choreographer.postCallback(Choreographer.CALLBACK_TRAVERSAL, this, null)
            }
        }.also { choreographer.postCallback(Choreographer.CALLBACK_TRAVERSAL, it, null) }
        return this
    }

    fun stopLayingOut() {
        layout?.let { choreographer.removeCallbacks(Choreographer.CALLBACK_TRAVERSAL, it, null) }
    }

    /** A dialog the screen shows (Compose's Dialog opens a window of its own), or null. */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        for (window in listOfNotNull(activity.window.decorView, dialog()?.window?.decorView)) {
            val owner = root(window) ?: continue
            owner.measureAndLayoutForTest()
            walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        }
        return out
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

    /** What the screen shows and what the backend served, for a failing test's message. */
    fun seen() = "screen: ${texts()}\nbackend: ${backend.log}"

    /** The texts the screen shows, in tree order. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Presses a key of the remote (the focused control takes it), e.g. KeyEvent.KEYCODE_DPAD_CENTER. */
    fun press(keyCode: Int) {
        waitFor(5) { nodes().any { it.config.getOrElse(SemanticsProperties.Focused) { false } } }
        // The window on top takes the keys, as on a device: a dialog's once shown, the activity's again
        // once it is gone (Robolectric moves no window focus).
        (root(dialog()?.window?.decorView ?: activity.window.decorView) as? View)?.takeIf { !it.hasFocus() }?.requestFocus()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(action, keyCode)
            dialog()?.dispatchKeyEvent(event) ?: activity.dispatchKeyEvent(event)
        }
        waitFor(1) { false }
    }

    /** The texts the focused control shows (its own and its children's). */
    fun focused(): List<String> {
        val node = nodes().firstOrNull { it.config.getOrElse(SemanticsProperties.Focused) { false } } ?: return emptyList()
        fun all(n: SemanticsNode): List<String> = n.texts() + n.children.flatMap(::all)
        return all(node)
    }

    /** Clicks the nearest node that takes a click around the nth node (0: the first, -1: the last) showing the text. */
    fun click(text: String, nth: Int = 0) {
        val showing = nodes().filter { n -> n.texts().any { it.contains(text) } }
        var node: SemanticsNode? = showing[if (nth < 0) showing.size + nth else nth]
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        checkNotNull(node) { "nothing to click at '$text'" }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
