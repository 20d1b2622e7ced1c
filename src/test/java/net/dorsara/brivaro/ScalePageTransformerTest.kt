/*
 * Lays out a 1000 × 400 RecyclerView and a 200 px wide page inside it. It then checks the scale
 * and alpha that ScalePageTransformer gives the page in two cases: off centre and unselected, then
 * centred and selected.
 */
package net.dorsara.brivaro

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import brivaro.dorsara.net.kollectinar.ScalePageTransformer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScalePageTransformerTest {

    @Test
    fun carouselPagesShrinkWithDistanceAndDimUnlessSelected() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = RecyclerView(context)
        parent.layout(0, 0, 1000, 400)
        val page = View(context)
        page.layout(0, 0, 200, 400)
        page.x = 600f // centre at 700, 200 px right of the parent's centre

        ScalePageTransformer().transformPage(page, false, parent)
        // The page is 200 px off centre in a 1000 px parent and unselected, and the expected
        // result is scale 0.8 and alpha 0.5.
        assertEquals(0.8f, page.scaleX, 1e-4f)
        assertEquals(0.8f, page.scaleY, 1e-4f)
        assertEquals(0.5f, page.alpha, 0f)

        // An x of 400 puts the page's centre at 500, the parent's centre, so with selected true
        // the page keeps full scale and full alpha.
        page.x = 400f
        ScalePageTransformer().transformPage(page, true, parent)
        assertEquals(1f, page.scaleX, 1e-4f)
        assertEquals(1f, page.alpha, 0f)
    }
}
