/*
 * Checks under Robolectric that a binding declared with viewBindingActivity is built once while
 * the activity lives, and built again when it is read after onDestroy. It counts calls of the
 * inflate lambda to tell the two cases apart.
 */
package net.dorsara.brivaro

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.brivaro.utils.viewBindingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBindingPropertiesTest {

    class BoundActivity : AppCompatActivity() {
        /**
         * Counts the calls of the inflate lambda. The test expects 1 after two reads, and 2 once
         * the activity has been destroyed and read again.
         */
        var inflations = 0
        val binding by viewBindingActivity { inflater ->
            inflations++
            val root = View(inflater.context)
            ViewBinding { root }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun activityBindingIsInflatedOnceAndDroppedOnDestroy() {
        val controller = Robolectric.buildActivity(BoundActivity::class.java).setup()
        val activity = controller.get()
        val first = activity.binding
        assertSame(first, activity.binding)
        assertEquals(1, activity.inflations)

        // Drives the activity through onPause, onStop and onDestroy. The next read of binding must
        // then build a new instance rather than return the first one.
        controller.pause().stop().destroy()

        assertNotSame(first, activity.binding)
        assertEquals(2, activity.inflations)
    }
}
