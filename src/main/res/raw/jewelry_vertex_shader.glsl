attribute vec4 aPosition;
attribute vec2 aTextureCoordinate;
uniform mat4 uModelMatrix;
uniform mat4 uViewMatrix;
uniform mat4 uProjectMatrix;
varying vec2 vTextureCoordinate;

void main() {
    gl_Position = uProjectMatrix * uViewMatrix * uModelMatrix * aPosition;
    vTextureCoordinate = aTextureCoordinate;
}
