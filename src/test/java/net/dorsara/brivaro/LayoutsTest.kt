/*
 * Checks every ViewBinding class compiled under target/classes by inflating its layout under
 * Robolectric. Classes are found by walking three package folders and loaded by name. Each one is
 * tried through its three-argument inflate, or, when it has none, by inflating its layout by
 * resource name and calling bind. Failures are gathered as messages, and the test fails once,
 * listing all of them.
 */
package net.dorsara.brivaro

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /**
     * Bind-only bindings whose layout name does not follow from the class name.
     */
    private val bindOnlyLayouts = mapOf(
        "MainNavBinding" to "fragment_main",
        "PaymentSummaryBinding" to "activity_gb_order_return"
    )

    /** Every view-binding class of the app inflates its layout: a missing id or a wrong view type fails. */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // Themed with AppTheme so that layouts reading theme attributes can resolve them.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val classes = File("target/classes")
        // A '$' in a file name marks a nested class, which is skipped.
        val bindings = listOf("net/dorsara", "unnamed", "com/ypx").flatMap { classes.resolve(it).walk().toList() }
            .filter { it.name.endsWith("Binding.class") && '$' !in it.name }
            .map { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.')) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface }
        // Stops an empty or misplaced class folder from letting the test pass with nothing
        // checked.
        assertTrue(bindings.size > 1)
        val failures = bindings.mapNotNull { binding ->
            try {
                val inflate = binding.methods.find { it.name == "inflate" && it.parameterCount == 3 }
                if (inflate != null) {
                    // The static inflate gets a fresh FrameLayout parent and attaches the layout
                    // to it.
                    inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), true)
                } else {
                    // A bind-only binding: its layout is the one its fragment binds, else named after the
                    // class (FooBarBinding -> foo_bar).
                    val name = bindOnlyLayouts[binding.simpleName]
                        ?: binding.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
                    // getIdentifier returns 0 for an unknown name, so a missing layout fails in
                    // inflate and is caught below.
                    val layout = context.resources.getIdentifier(name, "layout", context.packageName)
                    val root = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)
                    binding.getMethod("bind", android.view.View::class.java).invoke(null, root)
                }
                // null marks success; mapNotNull keeps only the failure messages.
                null
            } catch (e: InvocationTargetException) {
                "${binding.simpleName}: ${e.targetException}"
            } catch (e: Exception) {
                "${binding.simpleName}: $e"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
