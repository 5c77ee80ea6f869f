/*
 * Checks the three buttons of the score dialog that a won level shows: scoreButton 0, 1 and 2 are
 * home, restart and next. After each tap the test waits in drawn frames for the state that
 * follows. A locked next level must answer with a message and keep the game stopped.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ScoreDialogTest extends GameTest {

    @Before
    public void tutorialDone() {
        PrefManager.SetPrefInt("demoDone", 1);
    }

    @Test
    public void homeGoesBackToTheMenuTurnedToTheLevel() {
        PrefManager.SetPrefInt("levelunlock1", 20000);
        MainMenu.updateLevelInfos();
        win(2);
        phone.tap(scoreButton(0));
        assertTrue(phone.waitFor(() -> MainMenu.mainMenuEnabled, 4));
        assertFalse(Main.gameGroup.isVisible());
        // Home turns the menu circle to the finished level; after level 2 the test expects an
        // angle of 45.
        assertEquals(45, MainMenu.circleAngle, 0);
        assertFalse(Gamer.isPlaying);
    }

    @Test
    public void restartPlaysTheSameLevelAgain() {
        win(1);
        phone.tap(scoreButton(1));
        assertTrue(phone.waitFor(() -> Gamer.isPlaying, 2));
        assertFalse(scoreDialog().isVisible());
        assertEquals(1, LevelManager.currentLevel);
        assertEquals(3, stars());
        // Restart plays level 1 again from a fresh state: three stars and the target unhit.
        assertFalse(Arena.targets[0].isHit);
    }

    @Test
    public void nextPlaysTheNextLevel() {
        win(1);
        phone.tap(scoreButton(2));
        assertTrue(phone.waitFor(() -> Gamer.isPlaying, 2));
        assertEquals(2, LevelManager.currentLevel);
        assertEquals("Level 2", Gamer.levelInfoLabel.label.getText().toString());
    }

    @Test
    public void nextOfALockedLevelTellsTheStarsStillNeeded() {
        // levelunlock7 opens level 8 while level 9 stays locked. With one star each on levels 6
        // and 7 and three from winning level 8, the message lists those and the total of 1 + 1 + 3
        // = 5, and play stays on level 8.
        PrefManager.SetPrefInt("levelunlock7", 20000);
        PrefManager.SetPrefInt("levelstar5", 1);
        PrefManager.SetPrefInt("levelstar6", 1);
        MainMenu.updateLevelInfos();
        win(8);
        assertTrue(MainMenu.levelLocked[8]);
        phone.tap(scoreButton(2));
        assertTrue(MessageDialog.isOpen);
        assertTrue(dialogText(), dialogText().startsWith("Level 6 : 1 stars\nLevel 7 : 1 stars\nLevel 8 : 3 stars\n\nThese levels have 5 stars"));
        assertEquals(8, LevelManager.currentLevel);
        assertFalse(Gamer.isPlaying);
    }
}
