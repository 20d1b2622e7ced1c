/*
 * Crops each bitmap passing through the Fresco pipeline to a regular hexagon. The source becomes a
 * shader that fills a six-sided path centred on a new bitmap of the same size, so pixels keep
 * their positions and only those inside the hexagon are painted. The circumradius is half the
 * shorter side, so the hexagon touches the two nearer edges.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class CircleBitmapPostprocessor : com.facebook.imagepipeline.request.BasePostprocessor() {

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        val width: Int = sourceBitmap.width
        val height: Int = sourceBitmap.height

        var xOffset = width / 2.0f
        var yOffset = height / 2.0f
        // Half the shorter side: a 200x100 bitmap gives centre (100, 50) and radius 50, so the top
        // vertex lands at y = 0.
        val radius = if (xOffset > yOffset) yOffset else xOffset

        // Create a new bitmap of the same width and height
        val outputCacheRef: CloseableReference<Bitmap> = bitmapFactory.createBitmap(width, height)
        try {
            val outputBitmap = outputCacheRef.get()

            val canvas = Canvas(outputBitmap)

            // Create hexagon path in the centre of the bitmap
            var shader: Shader = BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            var paint = Paint()
            paint.isAntiAlias = true
            paint.shader = shader

            var path = Path()
            val numberOfSides = 6
            val outerRadians = 2 * PI / numberOfSides
            // -π/2 puts the first vertex straight above the centre, since canvas y grows downward;
            // each later vertex is 60° further round.
            val startingPointOffset = -2 * PI / 4f
            path.moveTo((xOffset + (radius * cos(startingPointOffset))).toFloat(), (yOffset + (radius * sin(startingPointOffset))).toFloat());
            // i = 6 lands back on the start point, so the closed path has six distinct corners.
            for (i in 1..numberOfSides) {
                path.lineTo((xOffset + (radius * cos(startingPointOffset + i * outerRadians))).toFloat(), (yOffset + (radius * sin(startingPointOffset + i * outerRadians))).toFloat())
            }
            path.close()
            canvas.drawPath(path, paint)

            // The caller gets the clone, while the finally block releases this method's own
            // reference.
            return CloseableReference.cloneOrNull(outputCacheRef)!!
        } finally {
            CloseableReference.closeSafely(outputCacheRef)
        }
    }
}
