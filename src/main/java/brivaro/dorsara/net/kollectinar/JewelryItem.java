/*
 * Plain data holder for one jewelry entry: its type, a title, three image strings, a label, and a
 * list of named anchor points with integer offsets.
 */
package brivaro.dorsara.net.kollectinar;

import java.util.List;

public class JewelryItem {

    public ARSurfaceView.JewelryType type;
    public String title;
    public List<Anchor> anchors;
    public String primaryImage;
    public String secondaryImage;
    public String textureImage;
    public String label;

    /**
     * imageFront is stored as primaryImage and imageBack as secondaryImage.
     */
    public JewelryItem(ARSurfaceView.JewelryType type, String title, List<Anchor> anchors, String imageFront, String imageBack, String textureImage, String label) {
        this.type = type;
        this.title = title;
        this.anchors = anchors;
        this.primaryImage = imageFront;
        this.secondaryImage = imageBack;
        this.textureImage = textureImage;
        this.label = label;
    }

    /**
     * A named point; the -1 initial offsets are always overwritten by the only constructor.
     */
    public static class Anchor {
        public String label;
        public int offsetX = -1;
        public int offsetY = -1;

        public Anchor(String label, int offsetX, int offsetY) {
            this.label = label;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
