/*
 * Tests the main menu in the running game: turning the level circle by drag, starting levels,
 * keeping the sound switches across a restart, rotating game tracks, unlocking levels by stars,
 * and the rate icon. Most checks drive the phone with taps and drags, then read MainMenu's static
 * fields.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;

public class MenuTest extends GameTest {

    @Test
    public void draggingOnTheCircleTurnsItAndMovesTheIcons() {
        Group icon = levelIcon(2);
        Vector2 before = new Vector2(icon.getX(), icon.getY());
        int sounds = soundsPlayed();
        // A drag half a radius right of the centre, from circleMiddleY plus 0.45 radius to minus
        // 0.45 radius, should turn the circle more than 45 degrees. This moves the icons, brings
        // level 10 into view and plays sounds.
        float x = MainMenu.circleMiddleX + MainMenu.circleRadius * 0.5f;
        phone.drag(x, MainMenu.circleMiddleY + MainMenu.circleRadius * 0.45f, x, MainMenu.circleMiddleY - MainMenu.circleRadius * 0.45f, 30);

        assertTrue(MainMenu.circleAngle > 45);
        assertNotEquals(before, new Vector2(icon.getX(), icon.getY()));
        assertTrue(levelIcon(10).isVisible());
        assertTrue(soundsPlayed() > sounds);
        assertFalse(Gamer.isPlaying);

        phone.drag(x, MainMenu.circleMiddleY - MainMenu.circleRadius * 0.45f, x, MainMenu.circleMiddleY + MainMenu.circleRadius * 0.45f, 30);
        phone.drag(x, MainMenu.circleMiddleY - MainMenu.circleRadius * 0.45f, x, MainMenu.circleMiddleY + MainMenu.circleRadius * 0.45f, 30);
        // The two drags back would go past the start, so the angle stops at 0.
        assertEquals(0, MainMenu.circleAngle, 0);

        // With 45 degrees per level, (MAX_LEVEL_NUMBER − 8) × 45 is the largest angle. Starting 10
        // below it, the drag stops there with the last level still shown.
        MainMenu.circleAngle = (LevelManager.MAX_LEVEL_NUMBER - 8) * 45 - 10;
        phone.drag(x, MainMenu.circleMiddleY + MainMenu.circleRadius * 0.45f, x, MainMenu.circleMiddleY - MainMenu.circleRadius * 0.45f, 30);
        assertEquals("the last eight levels stay on the circle", (LevelManager.MAX_LEVEL_NUMBER - 8) * 45, MainMenu.circleAngle, 0);
        assertTrue(levelIcon(LevelManager.MAX_LEVEL_NUMBER).isVisible());
    }

    @Test
    public void anUnlockedLevelStartsAndALockedOneDoesNot() {
        // Level 2 is locked at the start, so its tap leaves the menu in place.
        phone.tap(levelIcon(2));
        phone.frames(2);
        assertFalse(Gamer.isPlaying);
        assertTrue(MainMenu.mainMenuEnabled);

        startLevel(1);
        assertEquals(1, LevelManager.currentLevel);
        assertEquals("Level 1", Gamer.levelInfoLabel.label.getText().toString());
        assertFalse(Main.mainGroup.isVisible());
    }

    @Test
    public void soundAndMusicSwitchesAreKeptForTheNextStart() throws Exception {
        assertTrue(MainMenu.mainMenuSound.isPlaying());
        phone.tap(menuIcon(0));
        phone.tap(menuIcon(1));
        assertFalse(MainMenu.isSoundEnabled());
        assertFalse(MainMenu.isMusicEnabled());
        assertEquals("soundoff.png", imageFile(menuIcon(0)));
        assertEquals("musicoff.png", imageFile(menuIcon(1)));
        assertFalse(MainMenu.mainMenuSound.isPlaying());

        // A new phone started without clearing the preferences shows both switches still off and
        // the menu music silent.
        phone.destroy();
        phone = startPhone();
        assertEquals("soundoff.png", imageFile(menuIcon(0)));
        assertEquals("musicoff.png", imageFile(menuIcon(1)));
        assertFalse(MainMenu.mainMenuSound.isPlaying());

        phone.tap(menuIcon(1));
        assertTrue(MainMenu.isMusicEnabled());
        assertTrue(MainMenu.mainMenuSound.isPlaying());
    }

    @Test
    public void gameTracksTakeTurnsAfter180SecondsOfPlay() {
        // 180 + 10.1 is stored as 190. Because the count has reached 180, the next level start
        // switches to track 1 and resets the count to 0.
        PrefManager.SetPrefInt("soundPlayTime", 180);
        MainMenu.tickBackSound(10.1f);
        assertEquals(190, PrefManager.GetPrefInt("soundPlayTime", 0));

        startLevel(1);
        assertEquals(1, PrefManager.GetPrefInt("whichSound", 0));
        assertEquals(0, PrefManager.GetPrefInt("soundPlayTime", -1));
        assertTrue(MainMenu.gameSounds[1].isPlaying());
        assertFalse(MainMenu.gameSounds[0].isPlaying());
    }

    @Test
    public void levelsOpenByTheStarsOfTheThreeBefore() {
        // levelLocked and levelStarCounts are 0-based, so levelLocked[1] is level 2.
        // lastUnlockedLevel also returns 0 while only level 1 is open.
        assertTrue(MainMenu.levelLocked[1]);
        assertEquals(0, MainMenu.lastUnlockedLevel());
        assertTrue(MainMenu.unlockLevel(2));
        assertTrue(MainMenu.unlockLevel(3));
        assertEquals(2, MainMenu.lastUnlockedLevel());

        MainMenu.setLevelStarCounts(1, 3);
        MainMenu.setLevelStarCounts(2, 3);
        // A lower star count does not replace a higher one, so level 1 keeps 3.
        MainMenu.setLevelStarCounts(1, 1);
        assertEquals(3, MainMenu.levelStarCounts[0]);
        MainMenu.updateLevelInfos();
        // Level 4 needs 6 stars from levels 1 to 3 and at least one on each. 3 + 3 + 0 makes 6,
        // but level 3 has none.
        assertTrue("3+3+0 does not open level 4", MainMenu.levelLocked[3]);

        MainMenu.setLevelStarCounts(3, 1);
        MainMenu.updateLevelInfos();
        assertFalse(MainMenu.levelLocked[3]);
        assertEquals(3, MainMenu.lastUnlockedLevel());
        // For level 5 the three levels before it are 2 to 4, which have 3 + 1 + 0 = 4 stars.
        assertFalse("3+1+0 is short of 6", MainMenu.unlockLevel(5));
        assertTrue(MainMenu.levelLocked[4]);
        assertEquals("Level 2 : 3 stars\nLevel 3 : 1 stars\nLevel 4 : 0 stars\n\n"
                + "These levels have 4 stars together. You need 6, with at least one star on each level, to open the next level.",
                MainMenu.levelUnlockMessage(4));
    }

    @Test
    public void rateOpensTheStorePage() {
        phone.tap(menuIcon(2));
        Intent intent = shadowOf(phone.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=corei.hiddencircle", intent.getDataString());
    }
}
