/*
 * Draws the frames that a SurfaceTexture receives as a textured rectangle, sampling an external
 * OES texture with the surface shader pair. The constructor creates the program, the external
 * texture with its SurfaceTexture, and a two-triangle quad built from LayoutMetrics values. A
 * producer writes into getSurfaceTexture(). updateTexImage then latches the newest frame and
 * rebuilds textureMatrix, and drawFrame renders with that matrix. Both of those calls must run on
 * the thread that holds the GL context.
 */
package brivaro.dorsara.net.kollectinar;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

class SurfaceRenderer {
    private static String vertexShaderSource;
    private static String fragmentShaderSource;
    /**
     * Static, shared by all instances, and overwritten by each constructor.
     */
    private static int program;

    private SurfaceTexture surfaceTexture;
    private int textureId;

    /**
     * Holds 2 / width and 2 / height, for example 2 / 1080 ≈ 0.00185, passed to the
     * singleStepOffset uniform.
     */
    private float[] stepOffset;
    private float[] textureMatrix = new float[16];
    private float viewWidth;
    private float viewHeight;

    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;

    public SurfaceRenderer(float width, float height){
        vertexShaderSource = GlUtil.readRawResource(RawShaderIds.surfaceVertexShaderRawId);
        fragmentShaderSource = GlUtil.readRawResource(RawShaderIds.surfaceFragmentShaderRawId);
        program = GlUtil.createProgram(vertexShaderSource, fragmentShaderSource);
        textureId = GlUtil.createExternalTexture();
        surfaceTexture = new SurfaceTexture(textureId);

        viewWidth = width;
        viewHeight = height;
        stepOffset = new float[]{2.0f / viewWidth, 2.0f / viewHeight};

        // Four corners with z 0: x takes scaleX or endY and y takes scaleY or rotation from
        // LayoutMetrics, giving a rectangle traced corner to corner in order 0 to 3.
        float[] SURFACE_TEXTURE_VERTICES = {
                LayoutMetrics.getInstance().scaleX,  LayoutMetrics.getInstance().scaleY, 0,
                LayoutMetrics.getInstance().endY,  LayoutMetrics.getInstance().scaleY, 0,
                LayoutMetrics.getInstance().endY, LayoutMetrics.getInstance().rotation, 0,
                LayoutMetrics.getInstance().scaleX, LayoutMetrics.getInstance().rotation, 0
        };

        // Two triangles sharing the diagonal from vertex 0 to vertex 2 cover the rectangle.
        short SURFACE_TEXTURE_INDICES[] = new short[]{
                0, 1, 2,
                0, 2, 3
        };

        vertexBuffer = BufferUtil.createFloatBuffer(SURFACE_TEXTURE_VERTICES);
        indexBuffer = BufferUtil.createShortBuffer(SURFACE_TEXTURE_INDICES);
    }

    public void drawFrame(float[] projectMatrix, float[] viewMatrix, float[] modelMatrix) {
        draw(vertexBuffer, indexBuffer, projectMatrix, viewMatrix, modelMatrix);
    }

    /**
     * Accepts any position-only buffer with 3 floats per vertex; drawFrame passes the quad built
     * in the constructor. Every index in iBuffer is drawn, since the count is its capacity.
     */
    public void draw(FloatBuffer vBuffer, ShortBuffer iBuffer, float[] projectMatrix, float[] viewMatrix,
                     float[] modelMatrix) {

        GLES20.glUseProgram(program);

        int aPosHandle = GLES20.glGetAttribLocation(program, "aPosition");
        int uModelMatrixHandle = GLES20.glGetUniformLocation(program, "uModelMatrix");
        int uViewMatrixHandle = GLES20.glGetUniformLocation(program, "uViewMatrix");
        int uProjectMatrixHandle = GLES20.glGetUniformLocation(program, "uProjectMatrix");
        int uTransformMatrixHandle = GLES20.glGetUniformLocation(program, "uTextureMatrix");
        int uSamplerHandle = GLES20.glGetUniformLocation(program, "uTextureSampler");
        int singleStepOffsetHandle = GLES20.glGetUniformLocation(program, "singleStepOffset");

        vBuffer.position(0);
        GLES20.glEnableVertexAttribArray(aPosHandle);
        GLES20.glVertexAttribPointer(aPosHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vBuffer);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(uSamplerHandle, 0);
        GLES20.glUniform2fv(singleStepOffsetHandle, 1, FloatBuffer.wrap(stepOffset));

        GLES20.glUniformMatrix4fv(uModelMatrixHandle, 1, false, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(uViewMatrixHandle, 1, false, viewMatrix, 0);
        GLES20.glUniformMatrix4fv(uProjectMatrixHandle, 1, false, projectMatrix, 0);
        // textureMatrix is whatever the last updateTexImage produced, or all zeros before the
        // first call.
        GLES20.glUniformMatrix4fv(uTransformMatrixHandle, 1, false, textureMatrix, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, iBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, iBuffer);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }


    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void updateTexImage() {
        if (surfaceTexture != null) {
            // Latches the newest frame into the bound external texture, so it must be called on
            // the GL thread.
            surfaceTexture.updateTexImage();

            // The matrix read here is post-multiplied by the three steps below, so a point is
            // flipped first, then shifted, then scaled. A y of 0 becomes 1, a y of viewHeight
            // becomes 0 and an x of viewWidth becomes 1, and z is dropped to 0.
            surfaceTexture.getTransformMatrix(textureMatrix);

            // Map view-space coordinates into texture space and flip vertically
            Matrix.scaleM(textureMatrix, 0, 1.0f / viewWidth, 1.0f / viewHeight, 0.0f);
            Matrix.translateM(textureMatrix, 0, 0.0f, viewHeight, 0.0f);
            Matrix.scaleM(textureMatrix, 0, 1.0f, -1.0f, 0.0f);
        }
    }
}
