/*
 * Builds scene2d Labels laid out in thousandths of the screen size and scales their font so the
 * text fills a target height, optionally shrunk to fit the target width. The first constructor
 * generates a BitmapFont from a FreeType file named by LanguageManager, sharing one generator
 * across all labels; the second reuses a supplied font. Both store the raw thousandth values in
 * the fields, and scaleLabel reads them back. setText rescales only when fitWidth is set.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MyLabel {

    public Label label;
    public CharSequence text;
    public int width;
    public int height;
    public int left;
    public int top;
    public int fontHeight;
    public int align;
    public BitmapFont font;
    public boolean fitWidth;
    /**
     * Created lazily by the first call to the generating constructor and not disposed here, so the
     * font file is fixed by the language active at that moment.
     */
    private static FreeTypeFontGenerator generator = null;

    public MyLabel(Group stage, CharSequence text, int Width, int Height, int Left, int Top, int fontHeight, int align, Color color, boolean fitWidth) {
        int DWidth = Gdx.graphics.getWidth();
        int DHeight = Gdx.graphics.getHeight();

        int height = DHeight * Height / 1000;
        int h = DHeight * fontHeight / 1000;
        int width = DWidth * Width / 1000;
        float left = DWidth * Left / 1000;
        float top = DHeight * Top / 1000;
        this.text = text;
        this.fitWidth = fitWidth;
        // These fields keep the unscaled thousandths, not pixels, because scaleLabel converts
        // width and fontHeight again from them.
        this.width = Width;
        this.height = Height;
        this.left = Left;
        this.top = Top;
        this.align = align;
        this.fontHeight = fontHeight;

        if (generator==null)
            generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + LanguageManager.getInstance().getString("fontFile")));
        FreeTypeFontGenerator.FreeTypeFontParameter parametre = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // generate the font at a minimum size, it is scaled afterwards
        if (h <= 50)
            h = 50;
        parametre.size = h;
        // Only the characters listed by LanguageManager get glyphs in the generated font.
        parametre.characters = LanguageManager.getInstance().characters;
        font = generator.generateFont(parametre);
        label = new Label(text, new Label.LabelStyle(font, color));
        // This must run after font and label are assigned, because it measures the text with font
        // and sets the scale on label.
        scaleLabel();
        label.setBounds(left, top, width, height);
        label.setAlignment(align);

        stage.addActor(label);
    }

    public MyLabel(Group stage, BitmapFont font, CharSequence text, int Width, int Height, int Left, int Top, int fontHeight, int align, Color color, boolean fitWidth) {
        int DWidth = Gdx.graphics.getWidth();
        int DHeight = Gdx.graphics.getHeight();

        int height = DHeight * Height / 1000;
        int h = DHeight * fontHeight / 1000;
        int width = DWidth * Width / 1000;
        float left = DWidth * Left / 1000;
        float top = DHeight * Top / 1000;
        this.text = text;
        this.fitWidth = fitWidth;
        this.width = Width;
        this.height = Height;
        this.left = Left;
        this.top = Top;
        this.align = align;
        this.fontHeight = fontHeight;
        this.font = font;
        label = new Label(text, new Label.LabelStyle(font, color));
        scaleLabel();
        label.setBounds(left, top, width, height);
        label.setAlignment(align);
        stage.addActor(label);
    }

    /**
     * Measures the text at the font's generated size and sets scale = target height / measured
     * height. For example, on a 1920-tall screen with fontHeight 50 the target is 96 px, so a
     * measured height of 64 gives 1.5. With fitWidth the smaller of that and target width /
     * measured width wins, so long text shrinks horizontally to fit.
     */
    private void scaleLabel() {
        GlyphLayout gl = new GlyphLayout();
        gl.setText(font, text);
        int fHeight = (int) gl.height;
        int fWidth = (int) gl.width;
        int DWidth = Gdx.graphics.getWidth();
        int DHeight = Gdx.graphics.getHeight();
        // The right side is computed in int arithmetic before conversion, so the fractional pixel
        // is dropped.
        float dh = DHeight * fontHeight / 1000;
        float dw = DWidth * width / 1000;
        float scaleX = dw / fWidth;
        float scaleY = dh / fHeight;
        float scale = scaleY;
        if (fitWidth)
            if (scaleX < scale)
                scale = scaleX;
        label.setFontScale(scale);
    }

    /**
     * Without fitWidth the label keeps its current scale whatever the length of the new text.
     */
    public void setText(CharSequence text) {
        this.text = text;
        label.setText(text);
        if (fitWidth)
            scaleLabel();
    }


}
