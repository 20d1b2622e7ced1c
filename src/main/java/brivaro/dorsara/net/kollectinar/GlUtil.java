/*
 * Wraps OpenGL ES 2.0 setup chores: creating external and 2D textures, compiling and linking
 * shader programs, loading shader text from raw resources, and uploading bitmaps into textures.
 * The renderers call readRawResource to get shader source and pass it to createProgram, which
 * compiles each stage through compileShader. A compile or link failure throws a RuntimeException
 * that carries the GL info log. readRawResource dereferences the static appContext, so setContext
 * must run first. Every GL call here needs a current GL context on the calling thread.
 */
package brivaro.dorsara.net.kollectinar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GlUtil {
    private static Context appContext;

    /**
     * Generates one GL_TEXTURE_EXTERNAL_OES texture, the kind SurfaceRenderer hands to a
     * SurfaceTexture. It sets nearest minification, linear magnification and edge clamping, then
     * unbinds so later binds start clean.
     */
    public static int createExternalTexture() {
        int[] id = new int[1];
        GLES20.glGenTextures(1, id, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, id[0]);

        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        return id[0];
    }

    /**
     * Same setup as createExternalTexture but for GL_TEXTURE_2D; the texture has no storage until
     * uploadBitmap fills it.
     */
    public static int createTexture() {
        int[] id = new int[1];
        GLES20.glGenTextures(1, id, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return id[0];
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static int createProgram(String vertexShaderSource, String fragmentShaderSource) {
        int vShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
        int fShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);

        int pro = GLES20.glCreateProgram();
        GLES20.glAttachShader(pro, vShader);
        GLES20.glAttachShader(pro, fShader);
        // A link status of 0 means failure; the program is deleted before throwing so its id is
        // not left behind.
        GLES20.glLinkProgram(pro);
        int[] status = new int[1];
        GLES20.glGetProgramiv(pro, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(pro);
            GLES20.glDeleteProgram(pro);
            throw new RuntimeException("Link Program Failed!" + log);
        }
        return pro;
    }

    private static int compileShader(int type, String shaderSource) {
        int shader = GLES20.glCreateShader(type);

        // glCreateShader returns 0 when it cannot create the object, and the GL error code goes
        // into the message.
        if (shader == 0) {
            throw new RuntimeException("Create Shader Failed!" + GLES20.glGetError());
        }

        GLES20.glShaderSource(shader, shaderSource);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Compile Shader Failed!" + log);
        }

        return shader;
    }

    /**
     * Reads the whole resource line by line and appends '\n' after each line, so non-empty text
     * always ends with a newline; returns null if reading fails.
     */
    public static String readRawResource(int resourceId) {
        Resources res = appContext.getResources();
        InputStream inputStream = res.openRawResource(resourceId);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String line;
        StringBuilder result = new StringBuilder();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
                result.append('\n');
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and raw stream; a failure
            // on close is ignored.
            try {
                bufferedReader.close();
            } catch (IOException e) {
            }
        }

        return result.toString();
    }

    /**
     * Recycled bitmaps are skipped because their pixels are gone; otherwise the bitmap becomes mip
     * level 0 of textureId, which stays bound afterward.
     */
    public static void uploadBitmap(int textureId, Bitmap image) {
        if (image.isRecycled()) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        try {
            // GLUtils raises IllegalArgumentException for bitmaps it cannot upload; that exception
            // is swallowed here.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        } catch (IllegalArgumentException exception) {
        }
    }
}
