/*
 * Plays whole levels through GameTest's shot helpers and checks the star rules. A hit ends a level
 * with three stars, saves them and unlocks the next level. Each miss, or a black ball in the path,
 * costs a star, and the third miss ends the level with none.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PlayTest extends GameTest {

    @Before
    public void tutorialDone() {
        PrefManager.SetPrefInt("demoDone", 1);
    }

    @Test
    public void hittingTheTargetEndsTheLevelWithThreeStars() {
        win(1);
        assertFalse(LevelManager.demoMode);
        assertTrue(Arena.targets[0].isHit);
        assertFalse(Gamer.isPlaying);
        assertEquals(3, stars());
        // Preference keys and levelLocked count levels from 0, while win and startLevel count from
        // 1, so levelstar0 and levelLocked[1] belong to levels 1 and 2.
        assertEquals(3, PrefManager.GetPrefInt("levelstar0", 0));
        assertFalse(MainMenu.levelLocked[1]);
        assertEquals("next.png", imageFile(gamerImage("nextButtonImage").image));
    }

    @Test
    public void missesCostAStarAndThreeEndTheLevelWithNone() {
        startLevel(1);
        miss();
        assertEquals(2, stars());
        assertTrue(Gamer.isPlaying);
        miss();
        miss();
        assertEquals(0, stars());
        // The score dialog must appear within 2 seconds of frames; its next button is gray because
        // level 2 stays locked.
        assertTrue(phone.waitFor(() -> scoreDialog().isVisible(), 2));
        assertEquals("graynext.png", imageFile(gamerImage("nextButtonImage").image));
        assertTrue(MainMenu.levelLocked[1]);
    }

    @Test
    public void aBlackBallInThePathCostsAStar() {
        PrefManager.SetPrefInt("levelunlock4", 20000);
        MainMenu.updateLevelInfos();
        startLevel(5);
        ArenaItem black = Arena.targets[1];
        assertEquals(1, black.currentColor);
        // Shooting at the black item's x makes it take the shot, so target 0 stays unhit.
        shootAt(black.targetX, 100);
        assertEquals(2, stars());
        assertFalse(Arena.targets[0].isHit);
    }
}
