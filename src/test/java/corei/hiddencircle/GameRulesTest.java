/*
 * Exercises Arena's rules on hand-built layouts inside the game that GameTest starts, using the
 * live Gamer.arena emptied before each test. Items are static circles with a colour code, and
 * shots call checkHit directly instead of tapping. LevelManager and PrefManager are checked
 * through the preference values they store.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Arena's hits, powers and recolouring, LevelManager's extra item and PrefManager's ints, in the running game. */
public class GameRulesTest extends GameTest {
    private Arena arena;

    @Before
    public void emptyArena() {
        // removeAll clears whatever level the game built at start.
        arena = Gamer.arena;
        arena.removeAll();
    }

    private ArenaItem add(int x, int y, int radius, int color) {
        ArenaItem item = new ArenaItem();
        item.setXY(x, y);
        item.assignItemAsStatic(arena, radius);
        item.currentColor = item.previousColor = color;
        arena.addItem(item);
        return item;
    }

    private ArenaItem black(int x, int y, int radius) {
        ArenaItem item = add(x, y, radius, 1);
        item.setAsBlackCircle();
        return item;
    }

    /** A shot ending at the mirror image of the upper half's point (x, y). */
    private boolean shot(int x, int y) {
        // 500 − y reflects y about the line y = 250.
        return arena.checkHit(x, 500 - y);
    }

    @Test
    public void hitsMissesBlackColumnsAndPurple() {
        ArenaItem white = add(200, 200, 50, 0);
        // The hit zone ends between 34 and 36 from the centre, inside the radius of 50.
        assertFalse(shot(200 + 36, 200));
        assertTrue(shot(200 + 34, 200));
        assertTrue(white.isHit);

        arena.removeAll();
        ArenaItem behind = add(300, 100, 50, 0);
        black(300, 300, 50);
        // Both balls sit at x 300, so the black one blocks the shot on the white one behind it. A
        // shot at x 100 hits nothing.
        assertFalse("the shot crosses the black ball's column", shot(300, 100));
        assertFalse(behind.isHit);
        assertFalse("a black ball must not be hit", shot(300, 300));
        assertTrue(shot(100, 400) == false && !behind.isHit);

        arena.removeAll();
        ArenaItem notRequired = add(200, 200, 50, 0);
        notRequired.mustBeHit = false;
        assertFalse(shot(200, 200));

        arena.removeAll();
        ArenaItem purple = add(200, 200, 50, 9);
        // Purple takes two hits. The first shrinks it from 50 to 40 and sets hitOnce; only the
        // second marks it hit and completes the arena.
        assertTrue("the first hit on purple is no miss", shot(200, 200));
        assertFalse(purple.isHit);
        assertTrue(purple.hitOnce);
        assertEquals(40, purple.targetRadius);
        assertFalse(arena.isAllHit());
        assertTrue(shot(200, 200));
        assertTrue(purple.isHit);
        assertTrue(arena.isAllHit());
    }

    @Test
    public void powersOfTheBombAndTheColours() {
        add(200, 200, 40, 8);
        ArenaItem near = add(225, 200, 20, 0);
        ArenaItem far = add(200, 260, 20, 0);
        // The bomb reaches the ball whose centre is 25 away, but not the one 60 away.
        assertTrue(shot(200, 200));
        assertTrue(near.isHit);
        assertFalse(far.isHit);

        arena.removeAll();
        // As the expectations show, colour 2 hides the black balls and colour 3 grows the rest (30
        // to 50, 50 to 60). Colour 4 slows them by a factor of 3 (speed 90 to 30, angle period 2
        // to 6).
        add(100, 100, 50, 2);
        ArenaItem black = black(300, 300, 50);
        assertTrue(shot(100, 100));
        assertFalse("red clears the black balls", black.isVisible);

        arena.removeAll();
        add(100, 100, 50, 3);
        ArenaItem small = add(300, 200, 30, 0);
        ArenaItem big = add(400, 300, 50, 0);
        assertTrue(shot(100, 100));
        assertEquals(50, small.targetRadius);
        assertEquals(60, big.targetRadius);

        arena.removeAll();
        add(100, 100, 50, 4);
        ArenaItem mover = add(300, 200, 50, 0);
        mover.movingSpeedX = 90;
        mover.anglePeriod = 2;
        assertTrue(shot(100, 100));
        assertEquals(30, mover.movingSpeedX);
        assertEquals(6, mover.anglePeriod, 1e-9);
    }

    @Test
    public void ringsAndPurpleRecolourTheBalls() {
        add(200, 200, 100, 6);
        ArenaItem inside = add(220, 200, 40, 1);
        ArenaItem outside = add(400, 350, 40, 0);
        // A colour 6 ring of radius 100 turns a black ball inside it white and a white ball
        // outside it black. Colour 7 does the reverse.
        arena.checkInside();
        assertEquals(0, inside.currentColor);
        assertEquals(1, outside.currentColor);

        arena.removeAll();
        add(200, 200, 100, 7);
        inside = add(220, 200, 40, 0);
        outside = add(400, 350, 40, 1);
        arena.checkInside();
        assertEquals(1, inside.currentColor);
        assertEquals(0, outside.currentColor);

        arena.removeAll();
        add(200, 200, 50, 9);
        ArenaItem touching = add(240, 200, 50, 0);
        ArenaItem apart = add(400, 200, 50, 0);
        // A zero time step is enough for purple to spread to a ball 40 away, both of radius 50,
        // while a ball 200 away keeps its colour.
        arena.tickArena(0);
        assertEquals(9, touching.currentColor);
        assertEquals(0, apart.currentColor);
    }

    @Test
    public void theExtraItemComesAfterNextStarPlaysAtTheHighestLevel() {
        // Level 2 is below maxlevel 3 and adds nothing to playCount. Two plays of level 3 bring it
        // to 2, the nextStar value, and the third play adds a colour 5 item.
        PrefManager.SetPrefInt("maxlevel", 3);
        PrefManager.SetPrefInt("nextStar", 2);
        LevelManager.currentLevel = 2;
        LevelManager.reCreateLevel();
        assertEquals(0, PrefManager.GetPrefInt("playCount", 0));

        LevelManager.currentLevel = 3;
        LevelManager.reCreateLevel();
        LevelManager.reCreateLevel();
        assertEquals(2, PrefManager.GetPrefInt("playCount", 0));
        assertEquals(1, Arena.numberOfTargets);
        LevelManager.reCreateLevel();
        assertEquals(2, Arena.numberOfTargets);
        assertEquals(5, Arena.targets[1].currentColor);
        assertEquals(0, PrefManager.GetPrefInt("playCount", -1));
        assertEquals(16, PrefManager.GetPrefInt("starPeriod", 0));
        int next = PrefManager.GetPrefInt("nextStar", 0);
        assertTrue(next >= 14 && next <= 18);

        // Right after an extra item, even a playCount past nextStar adds none.
        PrefManager.SetPrefInt("playCount", 30);
        LevelManager.reCreateLevel();
        assertEquals("at most one a minute", 1, Arena.numberOfTargets);
        assertEquals(31, PrefManager.GetPrefInt("playCount", 0));
    }

    @Test
    public void prefIntsComeBackAsStored() {
        PrefManager.SetPrefInt("count", 12345);
        PrefManager.SetPrefInt("zero", 0);
        PrefManager.SetPrefInt("negative", -7);
        assertEquals(12345, PrefManager.GetPrefInt("count", 1));
        assertEquals(0, PrefManager.GetPrefInt("zero", 1));
        assertEquals(-7, PrefManager.GetPrefInt("negative", 1));
        assertEquals(9, PrefManager.GetPrefInt("missing", 9));
        // An int stored under "count" is not returned by the string getter, which falls back to
        // its default.
        assertEquals("an int is kept apart from strings", "none", PrefManager.GetPrefString("count", "none"));
    }
}
