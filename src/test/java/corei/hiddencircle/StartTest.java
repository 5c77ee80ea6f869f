/*
 * Checks the menu that GameTest's setup waited for: enabled, fully opaque, level circle shown,
 * level icons 1 to 9 visible and 10 hidden, and no label on the main group shown.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void mainMenuComesUpAfterTheLoadingScreen() {
        assertTrue(MainMenu.mainMenuEnabled);
        assertEquals(1f, Main.mainFirst.getColor().a, 0.01f);
        assertTrue(MainMenu.levelCircle.image.isVisible());
        for (int level = 1; level <= 9; level++) assertTrue(levelIcon(level).isVisible());
        // levelIcon throws when no icon has the text 10, so this also requires a tenth icon to
        // exist while hidden.
        assertFalse(levelIcon(10).isVisible());
        // Only direct children are checked; labels inside nested groups are skipped.
        for (Actor actor : Main.mainGroup.getChildren())
            if (actor instanceof Label) assertFalse(actor.isVisible());
    }
}
