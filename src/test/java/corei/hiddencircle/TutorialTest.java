/*
 * Walks the tutorial (demo mode) two ways: the first tap on level 1 while demoDone is unset, and
 * the help icon replaying the last played level. hit() fires at target 0 and waits for the next
 * round. In a first run, three hits show gotItText and save demoDone; in a replay, six hits end
 * demo mode by themselves. A last test checks that a message opened from another message's okay
 * callback stays shown.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TutorialTest extends GameTest {

    /**
     * Reads a static MyLabel field of Gamer by name through reflection, since the tests reach
     * these labels only this way.
     */
    private static Label label(String name) {
        return ((MyLabel) ReflectionHelpers.getStaticField(Gamer.class, name)).label;
    }

    /** Hits the tutorial's target and waits for the round that follows. */
    private void hit() {
        shootAt(Arena.targets[0]);
        // The result of the wait is ignored; if the round hasn't resumed within 3 seconds, a later
        // assertion fails instead.
        phone.waitFor(() -> Gamer.isPlaying && !Gamer.isPaused && !isFiring(), 3);
    }

    @Test
    public void firstLevelTeachesThenThreeHitsAndGotItReturnToANormalGame() {
        phone.tap(levelIcon(1));
        assertTrue(phone.waitFor(() -> MessageDialog.isOpen, 4));
        assertEquals(LanguageManager.getInstance().getString("intro"), dialogText());
        closeDialog();
        assertTrue(phone.waitFor(() -> Gamer.isPlaying, 2));
        phone.frames(1.5f);
        assertTrue(Gamer.demoMode);
        assertTrue(gamerImage("arrowImage").image.isVisible());
        assertTrue(label("helpText1").isVisible());
        assertFalse(gamerImage("missileImage").image.isVisible());
        assertFalse(gamerImage("restartGameImage").image.isVisible());

        hit();
        hit();
        // Two hits leave gotItText hidden. The third shows it and already saves demoDone as 1,
        // while demo mode goes on until the label is tapped.
        assertFalse(label("gotItText").isVisible());
        hit();
        assertTrue(label("gotItText").isVisible());
        assertEquals(1, PrefManager.GetPrefInt("demoDone", 0));
        assertTrue(Gamer.demoMode);

        // Tapping gotItText ends demo mode in both Gamer and LevelManager and goes on with the
        // same game, with three stars and no arrow.
        phone.tap(label("gotItText"));
        assertFalse(Gamer.demoMode);
        assertFalse(LevelManager.demoMode);
        assertTrue(Gamer.isPlaying);
        assertFalse(gamerImage("arrowImage").image.isVisible());
        assertEquals(3, stars());
    }

    @Test
    public void helpReplaysTheLastLevelAndSixHitsEndTheTutorialToo() {
        PrefManager.SetPrefInt("demoDone", 1);
        // With lastPlayed at 3, the help icon replays level 3 in demo mode.
        PrefManager.SetPrefInt("lastPlayed", 3);
        phone.tap(menuIcon(3));
        assertTrue(phone.waitFor(() -> MessageDialog.isOpen, 4));
        closeDialog();
        assertTrue(phone.waitFor(() -> Gamer.isPlaying, 2));
        assertTrue(Gamer.demoMode);
        assertEquals(3, LevelManager.currentLevel);
        for (int hits = 0; hits < 6; hits++) hit();
        assertFalse(Gamer.demoMode);
        assertFalse(label("gotItText").isVisible());
        assertTrue(gamerImage("homeImage").image.isVisible());
    }

    @Test
    public void aMessageThatTheOkayButtonOpensStaysOpen() {
        // closeDialog presses okay on "first", whose callback opens "second". The dialog must then
        // still be open and show the new text, not be hidden by the closing of the first.
        MessageDialog.showMessage("first", () -> MessageDialog.showMessage("second"));
        closeDialog();
        assertTrue(MessageDialog.isOpen);
        assertTrue(MessageDialog.dialogGroup.isVisible());
        assertEquals("second", dialogText());
    }
}
