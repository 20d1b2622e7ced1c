/*
 * Draws one textured jewelry image as a flat five-vertex fan in 3D, using the jewelry shader pair
 * and a 2D texture whose pixels updateBitmap supplies. The constructor builds the program, the
 * texture and a mesh sized for the given type. drawFrame then binds that state and draws with the
 * caller's projection, view and model matrices. A lock keeps a texture upload in updateBitmap from
 * interleaving with the texture bind in drawFrame.
 */
package brivaro.dorsara.net.kollectinar;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

class JewelryRenderer {

    private static String vertexShaderSource;
    private static String fragmentShaderSource;
    /**
     * Static, so each new renderer replaces the program id seen by every instance.
     */
    private static int program;
    private int textureId;
    private Object lock;

    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;

    public JewelryRenderer(ARSurfaceView.JewelryType jewelryType){
        vertexShaderSource = GlUtil.readRawResource(RawShaderIds.jewelryVertexShaderRawId);
        fragmentShaderSource = GlUtil.readRawResource(RawShaderIds.jewelryFragmentShaderRawId);
        program = GlUtil.createProgram(vertexShaderSource, fragmentShaderSource);
        lock = new Object();

        textureId = GlUtil.createTexture();

        // Only Necklace and Earring assign vertexBuffer, which drawFrame reads, so other types
        // must not reach drawFrame.
        if(jewelryType == ARSurfaceView.JewelryType.Necklace) {
            // Interleaved x, y, z, u, v per vertex: a centre at the origin plus four corners. The
            // centre's v is 225 / (225 + 2775) = 0.075, its place within the quad's height, so the
            // texture lines up across the fan.
            float JEWEL_TEXTURE_VERTICES[] = {
                    0, 0, 0, 0.5f, 0.075f,
                    550, -225, 0, 1, 0,
                    550, 2775, 0, 1, 1,
                    -550, 2775, 0, 0, 1,
                    -550, -225, 0, 0, 0
            };

            vertexBuffer = BufferUtil.createFloatBuffer(JEWEL_TEXTURE_VERTICES);
        }else if(jewelryType == ARSurfaceView.JewelryType.Earring) {
            // Same layout for earrings; the centre's v is 512 / (512 + 1488) = 0.256.
            float JEWEL_TEXTURE_VERTICES[] = {
                    0, 0, 0, 0.5f, 0.256f,
                    250, -512, 0, 1, 0,
                    250, 1488, 0, 1, 1,
                    -250, 1488, 0, 0, 1,
                    -250, -512, 0, 0, 0
            };

            vertexBuffer = BufferUtil.createFloatBuffer(JEWEL_TEXTURE_VERTICES);
        }

        // Four triangles, each sharing centre vertex 0, together cover the rectangle.
        short JEWEL_TEXTURE_INDICES[] = new short[]{
                0,4,3,
                0,3,2,
                0,2,1,
                0,1,4
        };

        indexBuffer = BufferUtil.createShortBuffer(JEWEL_TEXTURE_INDICES);
    }

    public void drawFrame(float[] projectMatrix, float[] viewMatrix, float[] modelMatrix) {
        GLES20.glUseProgram(program);

        int aPosHandle = GLES20.glGetAttribLocation(program, "aPosition");
        int uModelMatrixHandle = GLES20.glGetUniformLocation(program, "uModelMatrix");
        int uViewMatrixHandle = GLES20.glGetUniformLocation(program, "uViewMatrix");
        int uProjectMatrixHandle = GLES20.glGetUniformLocation(program, "uProjectMatrix");

        int aCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoordinate");
        int uTextureJewelHandle = GLES20.glGetUniformLocation(program, "uTextureJewelry");

        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(aPosHandle);
        GLES20.glVertexAttribPointer(aPosHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        // Stride is 5 floats = 20 bytes; moving the position to 3 starts the texture-coordinate
        // pointer at vertex 0's u.
        vertexBuffer.position(3);
        GLES20.glEnableVertexAttribArray(aCoordHandle);
        GLES20.glVertexAttribPointer(aCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        synchronized (lock) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(uTextureJewelHandle, 0);
        }

        GLES20.glUniformMatrix4fv(uModelMatrixHandle, 1, false, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(uViewMatrixHandle, 1, false, viewMatrix, 0);
        GLES20.glUniformMatrix4fv(uProjectMatrixHandle, 1, false, projectMatrix, 0);

        // The index count comes from the buffer's capacity, 12 here.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

    }

    public void updateBitmap(Bitmap jewelryBitmap) {

        synchronized (lock) {
            GlUtil.uploadBitmap(textureId, jewelryBitmap);
        }
    }
}
