package corei.hiddencircle;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** Starts AndroidLauncher on the stand-in phone and waits for the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = StandInGLES20.class)
public abstract class GameTest {
    protected StandInPhone phone;

    @Before
    public void startGame() {
        newProcess();
        phone = startPhone();
    }

    /**
     * Robolectric keeps the game's classes loaded from one test to the next; a test starts, as a
     * new process would, with their per-process flags at their first values.
     */
    private static void newProcess() {
        Gamer.isPlaying = Gamer.isPaused = Gamer.demoMode = false;
        for (String flag : new String[] {"firing", "shotMoving", "firingMissile", "showLast3Levels"})
            ReflectionHelpers.setStaticField(Gamer.class, flag, false);
        for (String flag : new String[] {"scoreButtonEnabled", "missileEnabled", "fireEnabled", "nextLevelLocked"})
            ReflectionHelpers.setStaticField(Gamer.class, flag, true);
        MainMenu.mainMenuEnabled = false;
        ReflectionHelpers.setStaticField(MainMenu.class, "isDemo", false);
        ReflectionHelpers.setStaticField(MainMenu.class, "touchEnabled", true);
        LevelManager.currentLevel = 0;
        LevelManager.demoMode = false;
        LevelManager.lastStarTime = 0;
    }

    protected static StandInPhone startPhone() {
        StandInPhone phone = new StandInPhone();
        HiddenCircle game = (HiddenCircle) Gdx.app.getApplicationListener();
        if (!phone.waitFor(() -> game.main != null && MainMenu.mainMenuEnabled, 10)) throw new AssertionError("the main menu did not come up");
        phone.frames(2);
        return phone;
    }

    /** The level icon on the menu's circle for a 1-based level. */
    protected static Group levelIcon(int level) {
        for (Actor actor : Main.mainFirst.getChildren())
            if (actor instanceof Group)
                for (Actor child : ((Group) actor).getChildren())
                    if (child instanceof Label && ((Label) child).getText().toString().equals(String.valueOf(level)))
                        return (Group) actor;
        throw new AssertionError("no icon for level " + level);
    }

    /** Menu icons: 0 sound, 1 music, 2 rate, 3 help, 4 restore, 5 missiles, 6 no ads. */
    protected static Image menuIcon(int index) {
        MyImage[] icons = ReflectionHelpers.getStaticField(MainMenu.class, "menuIconImages");
        return icons[index].image;
    }

    /** The file an image's texture was loaded from. */
    protected static String imageFile(Image image) {
        FileTextureData data = (FileTextureData) ((SpriteDrawable) image.getDrawable()).getSprite().getTexture().getTextureData();
        return data.getFileHandle().name();
    }

    /** How many sounds the phone's sound pool has played. */
    protected static int soundsPlayed() {
        SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        List<?> played = ReflectionHelpers.getField(Shadow.extract(pool), "playedSounds");
        return played.size();
    }

    /** Taps a level icon and, when the tutorial's intro opens first, its OK button. */
    protected void startLevel(int level) {
        phone.tap(levelIcon(level));
        phone.waitFor(() -> MessageDialog.isOpen || Gamer.isPlaying, 5);
        if (MessageDialog.isOpen) closeDialog();
        if (!phone.waitFor(() -> Gamer.isPlaying, 5)) throw new AssertionError("level " + level + " did not start");
    }

    /** Taps the lower half at the mirror image of a target: its height below the top, above the bottom. */
    protected void shootAt(ArenaItem target) {
        shootAt(target.targetX, target.targetY);
    }

    /** Taps the lower half at the mirror image of a point of the upper half (Positioner1x1 units). */
    protected void shootAt(int x, int y) {
        phone.tap(Positioner1x1.getScaledWidth(x), Gdx.graphics.getHeight() - Positioner1x1.getScaledHeight(y));
        phone.frames(1.6f);
    }

    /** A shot in a column clear of every target. */
    protected void miss() {
        for (int x = 40; x < Positioner1x1.getDisplayWidth(); x += 20) {
            boolean clear = true;
            for (int target = 0; target < Arena.numberOfTargets; target++)
                if (Math.abs(Arena.targets[target].targetX - x) < 80) clear = false;
            if (clear) {
                shootAt(x, 420);
                return;
            }
        }
        throw new AssertionError("no clear column");
    }

    protected static boolean isFiring() {
        return ReflectionHelpers.getStaticField(Gamer.class, "firing");
    }

    protected static int stars() {
        return ReflectionHelpers.getStaticField(Gamer.class, "numberOfLevelStars");
    }

    protected static Group scoreDialog() {
        return ReflectionHelpers.getStaticField(Gamer.class, "scoreGroup");
    }

    /** The score dialog's buttons: 0 home, 1 restart, 2 next. */
    protected static Image scoreButton(int index) {
        int found = 0;
        for (Actor actor : scoreDialog().getChildren())
            if (actor instanceof Image && actor.getListeners().size > 0 && found++ == index) return (Image) actor;
        throw new AssertionError("no score button " + index);
    }

    /** Starts a level and hits its targets one by one, to the score dialog. */
    protected void win(int level) {
        startLevel(level);
        for (int target = 0; target < Arena.numberOfTargets; target++) shootAt(Arena.targets[target]);
        if (!phone.waitFor(() -> scoreDialog().isVisible(), 3)) throw new AssertionError("no score for level " + level);
        phone.frames(0.5f);
    }

    protected static MyImage gamerImage(String name) {
        return ReflectionHelpers.getStaticField(Gamer.class, name);
    }

    /** The text of the message dialog. */
    protected static String dialogText() {
        return ((MyLabel) ReflectionHelpers.getStaticField(MessageDialog.class, "infoText")).label.getText().toString();
    }

    protected void closeDialog() {
        phone.frames(0.5f);
        MyImage ok = ReflectionHelpers.getStaticField(MessageDialog.class, "buttonOkayImage");
        phone.tap(ok.image);
        phone.waitFor(() -> !MessageDialog.isOpen, 2);
    }
}
