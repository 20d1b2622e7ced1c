attribute vec4 aPosition;
uniform mat4 uModelMatrix;
uniform mat4 uViewMatrix;
uniform mat4 uProjectMatrix;
uniform mat4 uTextureMatrix;
varying vec2 vTextureCoordinate;

void main() {
    gl_Position = uProjectMatrix * uViewMatrix * uModelMatrix * aPosition;
    vTextureCoordinate = (uTextureMatrix * aPosition).xy;
}
