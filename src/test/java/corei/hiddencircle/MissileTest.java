package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class MissileTest extends GameTest {

    @Before
    public void tutorialDone() {
        PrefManager.SetPrefInt("demoDone", 1);
    }

    @Test
    public void aMissileHitsTheFirstTargetAndOnlyOneFliesARound() {
        // The player starts this test with three missiles.
        assertEquals(3, PrefManager.GetPrefInt("missileCount", 0));
        // Writing levelunlock1 and then calling updateLevelInfos is what lets startLevel(2) open
        // level 2.
        PrefManager.SetPrefInt("levelunlock1", 20000);
        MainMenu.updateLevelInfos();
        startLevel(2);
        MyImage missile = gamerImage("missileImage");
        phone.tap(missile.image);
        assertEquals(2, PrefManager.GetPrefInt("missileCount", 0));
        assertEquals("2", Gamer.missileCounterText.label.getText().toString());
        // waitFor draws frames for up to 5 seconds; the missile must hit target 0 and leave target
        // 1 unhit.
        assertTrue(phone.waitFor(() -> Arena.targets[0].isHit, 5));
        assertFalse(Arena.targets[1].isHit);
        assertTrue(phone.waitFor(() -> !Gamer.isPaused, 3));

        // Tapping again once play resumes spends nothing and hits nothing, so the count stays at
        // 2.
        phone.tap(missile.image);
        phone.frames(1);
        assertEquals(2, PrefManager.GetPrefInt("missileCount", 0));
        assertFalse(Arena.targets[1].isHit);
    }

    @Test
    public void theYellowItemGivesAMissileWhenHit() {
        PrefManager.SetPrefInt("playCount", 15);
        startLevel(1);
        ArenaItem yellow = Arena.targets[1];
        assertEquals(2, Arena.numberOfTargets);
        assertEquals(5, yellow.currentColor);
        // With playCount at 15, starting the level resets it to 0 and gives the level a second
        // target, the one the test calls yellow.
        assertEquals(0, PrefManager.GetPrefInt("playCount", -1));
        // Hitting the yellow item raises the count from 3 to 4, costs no star and does not end
        // play.
        shootAt(yellow);
        assertEquals(4, PrefManager.GetPrefInt("missileCount", 0));
        assertEquals(3, stars());
        assertTrue(Gamer.isPlaying);
    }

    @Test
    public void losingAStarThrowsTheYellowItemAway() {
        PrefManager.SetPrefInt("playCount", 15);
        startLevel(1);
        ArenaItem yellow = Arena.targets[1];
        // A miss drops a star and makes the item unhittable, so the shot that follows leaves the
        // count at 3.
        miss();
        assertEquals(2, stars());
        assertFalse(yellow.isHittable);
        shootAt(yellow);
        assertEquals(3, PrefManager.GetPrefInt("missileCount", 0));
    }
}
