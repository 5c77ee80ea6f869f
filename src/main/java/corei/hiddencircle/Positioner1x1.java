/*
 * Maps a virtual display, one of whose sides the caller fixes, onto the real screen with a single
 * uniform pixelScale so shapes keep their proportions. init or setDisplayWidthHeight must set the
 * screen size first. Then setDisplayWidth or setDisplayHeight derives pixelScale and the other
 * virtual side. Sizes and positions passed afterwards are in virtual units, with y counted from
 * the top.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Scaling;

public class Positioner1x1 {


    public static void setDisplayWidthHeight(int width, int height)
    {
        DWidth=width;
        DHeight=height;
    }

    /**
     * For a 1080x1920 screen and height 1000, pixelScale is 1.92 and the width is
     * (int)(1080/1.92)+1 = 562+1 = 563. The added 1 keeps the truncated width from falling short
     * of the screen.
     */
    public static void setDisplayHeight(int height) {
        displayHeight = height;
        pixelScale=(float)DHeight/height;
        displayWidth= (int) (DWidth/pixelScale)+1;
    }

    public static void setDisplayWidth(int width) {
        displayWidth = width;
        pixelScale=(float)DWidth/width;
        displayHeight=(int)(DHeight/pixelScale)+1;
    }

    /**
     * Converts virtual units to pixels; getScreenX and getScreenY go the other way.
     */
    public static float getScaledWidth(int width)
    {
        return width*pixelScale;
    }

    public static float getScaledHeight(int height)
    {
        return height*pixelScale;
    }

    public static float getScreenX(float x)
    {
        return x/pixelScale;
    }

    public static float getScreenY(float y)
    {
        return y/pixelScale;
    }

    public static int getDisplayHeight() {
        return displayHeight;
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }

    /**
     * Stays zero until a setDisplay call, so every scaled size comes out as zero before then.
     */
    private static float pixelScale = 0;
    private static int displayHeight = 0;
    private static int displayWidth = 0;
    /**
     * Screen size in pixels, 1000 until init or setDisplayWidthHeight replaces it.
     */
    public static int DWidth = 1000;
    public static int DHeight = 1000;

    public static void init()
    {
        DWidth = Gdx.graphics.getWidth();
        DHeight = Gdx.graphics.getHeight();
    }

    public static void setPositionImage(MyImage image, int Width, int Height, int Left, int Top) {
        int width = (int)(Width * pixelScale);
        int height = (int)(Height * pixelScale);
        float left = Left * pixelScale;
        float top = Top * pixelScale;

        // Flips the top offset against the pixel screen height, because scene2d y grows upward.
        float texY = DHeight - top - height;
        image.image.setBounds(left, texY, width, height);
        // The origin is at the centre here, unlike Positioner, which pivots at the top centre.
        image.image.setOrigin(width / 2.0F, height / 2.0F);

    }

    public static MyImage Image(Group stage, String filename, int Width, int Height, int Left, int Top, Scaling scaling) {
        MyImage image = new MyImage(stage, filename, 100, 100, 0, 0, scaling);
        setPositionImage(image, Width, Height, Left, Top);
        return image;
    }

    public static void setPositionLabel(MyLabel lbl,int Width, int Height, int Left, int Top)
    {
        int width = (int)(Width * pixelScale);
        int height = (int)(Height * pixelScale);
        float left = Left * pixelScale;
        float top = Top * pixelScale;
        float texY = DHeight - top - height;

        lbl.label.setBounds(left,texY,width,height);
        // Setting the same text again makes labels with fitWidth rescale. That scaling reads
        // MyLabel's thousandth-based fields, not these bounds.
        lbl.setText(lbl.text);
    }
}
