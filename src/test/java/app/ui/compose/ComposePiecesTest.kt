/*
 * Renders single composables in a bare ComponentActivity and reads back their semantics tree
 * without a Compose test rule. show sets the content, idles the main looper so composition and
 * layout run, and collects the merged semantics nodes. texts flattens each node's Text entries
 * into plain strings in tree order. The tests assert on those strings, on the one clickable
 * action, and on size and focus properties.
 */
package app.ui.compose

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.ui.devices.DeviceItem
import np.com.geniussystems.stb.account.model.DeviceInfo
import np.com.geniussystems.stb.account.model.PackageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PackageSuccessScreen
import zentanor.ZentaNorItem

/** The Compose pieces the VOD and account screens place: the featured hero's text, a device row, the purchase success, a package card. */
@RunWith(RobolectricTestRunner::class)
class ComposePiecesTest {

    private fun show(content: @Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Idling runs the pending composition and layout. Without it, the semantics tree could
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        // setContent places a ComposeView under android.R.id.content. That view's first child is
        // the view implementing ViewRootForTest, which exposes semanticsOwner.
        val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // true asks for the merged tree. A clickable parent then carries its children's text,
        // which is why one node can hold several Text entries.
        return (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
    }

    /**
     * orEmpty skips nodes with no Text property, so the result holds only shown strings. A node
     * with two merged texts contributes both, in order.
     */
    private fun List<SemanticsNode>.texts() =
        flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theFeaturedHeroShowsItsDescriptionAndGenres() {
        val texts = show {
            Column {
                FeatureContentDescription(description = "A wrestler's comeback.")
                FeaturedContentGenre(genres = "Drama | Sport")
            }
        }.texts()
        assertEquals(listOf("A wrestler's comeback.", "Drama | Sport"), texts)
    }

    @Test
    fun aDeviceRowShowsTheBoxAndItsStatus() {
        val texts = show { DeviceItem(deviceInfo = DeviceInfo("STB0001", "stb", "active")) }.texts()
        // The expected list shows DeviceItem capitalising type and status: "stb" comes back as
        // "Stb" and "active" as "Active".
        assertEquals(listOf("Device ID", "STB0001", "Device Type", "Stb", "Status", "Active"), texts)
    }

    @Test
    fun thePurchaseSuccessNamesThePackageAndItsButtonGoesOn() {
        var clicked = 0
        val nodes = show { PackageSuccessScreen("Premium HD") { clicked++ } }
        assertTrue(nodes.texts().toString(), nodes.texts().containsAll(listOf("Premium HD", "Package subscribed successfully. Thank you.")))
        // Takes the first node with an OnClick action and invokes it in place of a tap. The
        // counter must then read exactly 1.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicked)
    }

    @Test
    fun aPackageCardShowsItsImageAndTakesFocus() {
        val nodes = show { ZentaNorItem(PackageItem(91, "http://127.0.0.1/packages/basic.png", "Basic")) }
        // single() requires exactly one node with this content description. A positive width shows
        // the image was given space in layout.
        val image = nodes.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("imageContentDescription") }
        assertTrue(image.size.width > 0)
        // The card reports Focused as false, which means it exposes a focus state but does not
        // hold focus yet.
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Focused) == false })
    }
}
