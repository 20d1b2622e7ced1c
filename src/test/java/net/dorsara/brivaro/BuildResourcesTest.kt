/*
 * Checks, under Robolectric, that the resource ids kept as constants in IconResIds, LayoutIds,
 * DimenIds and DrawableIds equal the R fields of the built app. It also checks that GlUtil reads
 * each shader through the ids in RawShaderIds, and that a Material dynamic colour resolves to a
 * platform accent colour. Only the shader test needs setup: GlUtil gets the application context
 * before any read.
 */
package net.dorsara.brivaro

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import brivaro.dorsara.net.kollectinar.DimenIds
import brivaro.dorsara.net.kollectinar.DrawableIds
import brivaro.dorsara.net.kollectinar.GlUtil
import brivaro.dorsara.net.kollectinar.LayoutIds
import brivaro.dorsara.net.kollectinar.RawShaderIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.IconResIds

@RunWith(RobolectricTestRunner::class)
class BuildResourcesTest {

    @Test
    fun numericIdsInTheCodeMatchTheBuiltResources() {
        // Each pair is compared as plain ints, so a constant that drifts from its built R field
        // fails here rather than when the app runs.
        assertEquals(R.drawable.icon, IconResIds.ICON_RES_ID)
        assertEquals(R.layout.kollectinar_main, LayoutIds.layoutMain)
        assertEquals(R.layout.kollectinar_item, LayoutIds.layoutItem)
        assertEquals(R.layout.kollectinar_detail, LayoutIds.layoutDetail)
        assertEquals(R.dimen.kollectinar_dimen, DimenIds.dimenId)
        assertEquals(R.drawable.kollectinar_drawable, DrawableIds.drawableId)
        assertEquals(R.drawable.kollectinar_drawable_alt, DrawableIds.drawableAltId)
    }

    @Test
    fun shadersAreReadFromTheirFixedRawIds() {
        GlUtil.setContext(ApplicationProvider.getApplicationContext())
        // Each read is checked only for one uniform or attribute name it should declare, not for
        // the whole shader text.
        assertTrue(GlUtil.readRawResource(RawShaderIds.jewelryFragmentShaderRawId).contains("uTextureJewelry"))
        assertTrue(GlUtil.readRawResource(RawShaderIds.jewelryVertexShaderRawId).contains("aTextureCoordinate"))
        assertTrue(GlUtil.readRawResource(RawShaderIds.surfaceFragmentShaderRawId).contains("uTextureSampler"))
        assertTrue(GlUtil.readRawResource(RawShaderIds.surfaceVertexShaderRawId).contains("uTextureMatrix"))
    }

    @Test
    fun api31ResourcesCompiledAgainstTheFrameworkStandIn() {
        val material = com.google.android.material.R.color.m3_sys_color_dynamic_light_primary
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Both sides resolve to colour ints through the same Context, so equality means the
        // Material colour ends up at the platform's system_accent1_600.
        assertEquals(context.getColor(android.R.color.system_accent1_600), context.getColor(material))
    }
}
