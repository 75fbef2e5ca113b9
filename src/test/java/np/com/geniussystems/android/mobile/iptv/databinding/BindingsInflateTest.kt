/*
 * Checks the package's generated view bindings in two ways. The first test lists this package's
 * directory on the test classpath and finds every class ending in Binding. It calls each one's
 * static three-argument inflate with a themed inflater and a throwaway parent, and collects every
 * failure so all are reported at once; failures raised inside the fragment machinery are excused.
 * The second test inflates one layout, removes a view its binding needs, and expects bind to fail
 * with a NullPointerException whose message ends with the missing id's name.
 */
package np.com.geniussystems.android.mobile.iptv.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.backends.pipeline.Fresco
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /** Every binding that inflates its own layout finds each view it binds there. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // The AppCompat theme lets layouts that use AppCompat attributes and widgets resolve them
        // during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat)
        val inflater = LayoutInflater.from(context)
        // As MainApp does at start, for the Fresco views (SimpleDraweeView).
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context.applicationContext)
        // Only classpath entries that are plain directories (protocol file) are listed, and only
        // at this package's level; classes inside jars are not found.
        val names = javaClass.classLoader!!.getResources(javaClass.packageName.replace('.', '/')).toList()
            .filter { it.protocol == "file" }.flatMap { File(it.toURI()).list()!!.toList() }
        val failed = mutableListOf<String>()
        var inflated = 0
        // Sorted so failures are reported in a stable order.
        for (file in names.filter { it.endsWith("Binding.class") }.sorted()) {
            val type = Class.forName(javaClass.packageName + "." + file.removeSuffix(".class"))
            // A binding with no three-parameter inflate is skipped and is not counted toward the
            // total.
            val inflate = type.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.size == 3
            } ?: continue
            try {
                // The receiver is null because inflate is static; attachToParent false leaves the
                // FrameLayout empty.
                val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                assertTrue(binding.root is android.view.View)
                inflated++
            } catch (e: Exception) {
                // a layout that hosts a fragment inflates only in its activity
                val hostsFragment = generateSequence(e as Throwable) { it.cause }.any { c ->
                    c.message?.contains("class fragment") == true || c.stackTrace.any { it.className.startsWith("androidx.fragment.app.") }
                }
                // Reflection wraps the binding's own exception in an InvocationTargetException, so
                // its cause is reported when there is one.
                if (!hostsFragment) failed += "${type.simpleName}: ${(e.cause ?: e)}"
            }
        }
        assertEquals(failed.joinToString("\n"), emptyList<String>(), failed)
        // The floor of 50 makes the test fail if the scan finds almost nothing, for example when
        // the classes are not in a file directory.
        assertTrue("$inflated inflated", inflated > 50)
    }

    @Test
    fun aLayoutWithoutABoundViewIsRefusedWithItsId() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat)
        val root = LayoutInflater.from(context).inflate(np.com.geniussystems.android.mobile.iptv.R.layout.item_text_view,
            FrameLayout(context), false) as ViewGroup
        // Without item_second_text, bind's lookup for that id finds nothing; the failure message
        // must end with the id's resource name.
        root.removeView(root.findViewById(np.com.geniussystems.android.mobile.iptv.R.id.item_second_text))
        val e = runCatching { ItemTextViewBinding.bind(root) }.exceptionOrNull()
        assertTrue(e is NullPointerException && e.message!!.endsWith("item_second_text"))
    }
}
