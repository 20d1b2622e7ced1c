/*
 * Wraps an OpenGL ES texture name with its texture unit and target so it can be bound, unbound and
 * deleted. When no id is given, a new name is generated and, while bound, gets nearest
 * minification, linear magnification and clamp-to-edge wrapping. It also gets glTexImage2D storage
 * when width, height and format are all known.
 */
package unnamed

import android.opengl.GLES11Ext
import android.opengl.GLES20

class GlTexture private constructor(
    private val textureUnit: Int,
    val target: Int,
    id: Int?,
    width: Int?,
    height: Int?,
    format: Int?
) : GlBindable {

    /**
     * This constructor never passes size or format, so textures created through it get no
     * glTexImage2D storage.
     */
    constructor(
        textureUnit: Int = GLES20.GL_TEXTURE0,
        target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
        id: Int? = null
    ) : this(textureUnit, target, id, null, null, null)

    /**
     * This is initialized before the init block runs, so the binding there uses the generated
     * name.
     */
    val id: Int = id ?: IntArray(1).let { tempIds ->
        GLES20.glGenTextures(1, tempIds, 0)
        checkGlError("glGenTextures")
        tempIds[0]
    }

    init {
        // Only a newly generated texture gets its storage and parameters set up
        if (id == null) {
            withBinding(this) {
                if (width != null && height != null && format != null) {
                    GLES20.glTexImage2D(target, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null)
                }
                GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
                GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                checkGlError("glTexParameter")
            }
        }
    }

    override fun bind() {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, id)
        checkGlError("bind")
    }

    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        // This resets the active unit to GL_TEXTURE0, whichever unit bind selected.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        checkGlError("unbind")
    }

    fun delete() {
        GLES20.glDeleteTextures(1, intArrayOf(id), 0)
    }

}
