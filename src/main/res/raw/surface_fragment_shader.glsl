#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES uTextureSampler;
uniform vec2 singleStepOffset;
varying vec2 vTextureCoordinate;

void main() {
    gl_FragColor = texture2D(uTextureSampler, vTextureCoordinate);
}
