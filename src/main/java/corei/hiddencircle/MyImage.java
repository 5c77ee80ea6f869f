/*
 * Wraps a scene2d Image whose size and position are given in thousandths of the screen's width and
 * height. Those values are converted to pixels once, at construction, and the image is added to
 * the given group. One constructor loads a new Texture from a file and the other uses a Texture
 * passed in. setImage swaps only the drawable afterwards.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Scaling;

public class MyImage {

    Image image;

    /**
     * Width and Left scale by the screen width, Height and Top by its height, in int arithmetic so
     * fractions are dropped. For example, on a 1080-wide screen Width 500 gives 1080*500/1000 =
     * 540 pixels. Top becomes the y coordinate unchanged, and scene2d counts y from the bottom.
     */
    MyImage(Group stage, String filename, int Width, int Height, int Left, int Top, Scaling scaling) {
        int DWidth = Gdx.graphics.getWidth();
        int DHeight = Gdx.graphics.getHeight();

        int height = DHeight * Height / 1000;
        int width = DWidth * Width / 1000;
        float left = DWidth * Left / 1000;
        float top = DHeight * Top / 1000;
        Texture texture = new Texture(filename);
        image = new Image(texture);
        image.setScaling(scaling);
        image.setBounds(left, top, width, height);
        stage.addActor(image);
    }

    MyImage(Group stage, Texture texture, int Width, int Height, int Left, int Top, Scaling scaling) {
        int DWidth = Gdx.graphics.getWidth();
        int DHeight = Gdx.graphics.getHeight();

        int height = DHeight * Height / 1000;
        int width = DWidth * Width / 1000;
        float left = DWidth * Left / 1000;
        float top = DHeight * Top / 1000;
        image = new Image(texture);
        image.setScaling(scaling);
        image.setBounds(left, top, width, height);
        stage.addActor(image);
    }

    /**
     * Each call loads a fresh Texture from the file. The image keeps its current bounds and
     * scaling.
     */
    public void setImage(String filename) {
        Texture texture = new Texture(filename);
        image.setDrawable(new SpriteDrawable(new Sprite(texture)));
    }

    public void setImage(Texture texture) {
        image.setDrawable(new SpriteDrawable(new Sprite(texture)));
    }
}
