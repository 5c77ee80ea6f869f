/*
 * Converts thousandth-of-screen coordinates into pixels from the current screen size and places
 * MyImage actors measured from the top of the screen. Image builds an image at a placeholder size
 * and then moves it with setPositionImage.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Scaling;

public class Positioner {

    /**
     * For example, on a 1280-wide screen X 250 gives 1280*250/1000 = 320. The int division
     * truncates.
     */
    public static int getScaledX(int X)
    {
        int DWidth = Gdx.graphics.getWidth();
        return DWidth * X / 1000;

    }

    public static int getScaledY(int Y)
    {
        int DHeight = Gdx.graphics.getHeight();
        return DHeight * Y / 1000;
    }

    /**
     * Returns height over width, for example 1920/1080 ≈ 1.78 on a portrait screen.
     */
    public static float getScaledYX() {
        float DWidth = Gdx.graphics.getWidth();
        float DHeight = Gdx.graphics.getHeight();
        return DHeight / DWidth;
    }

    public static void setPositionImage(MyImage image, int Width, int Height, int Left, int Top) {
        int DWidth = Gdx.graphics.getWidth();
        int DHeight = Gdx.graphics.getHeight();


        int height = DHeight * Height / 1000;
        int width = DWidth * Width / 1000;
        float left = DWidth * Left / 1000;
        float top = DHeight * Top / 1000;

        // the stage's y axis points up, so turn the top offset into a bottom coordinate
        float texY = DHeight - top - height;
        image.image.setBounds(left, texY, width, height);
        // The origin is at the top centre, so rotation and scaling pivot around that point.
        image.image.setOrigin(width / 2.0F, height);

    }

    public static MyImage Image(Group stage, String filename, int Width, int Height, int Left, int Top, Scaling scaling) {
        // The 100, 100, 0, 0 placement is overwritten immediately by setPositionImage.
        MyImage image = new MyImage(stage, filename, 100, 100, 0, 0, scaling);
        setPositionImage(image, Width, Height, Left, Top);
        return image;
    }

}
