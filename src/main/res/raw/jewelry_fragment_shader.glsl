precision mediump float;
uniform sampler2D uTextureJewelry;
varying vec2 vTextureCoordinate;

void main() {
    gl_FragColor = texture2D(uTextureJewelry, vTextureCoordinate);
}
