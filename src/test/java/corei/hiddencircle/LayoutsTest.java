/*
 * Builds the layout of every level from 1 to MAX_LEVEL_NUMBER. It fails with the list of levels
 * that threw or left nothing to hit.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LayoutsTest extends GameTest {

    @Test
    public void everyPlayPositionBuildsItsLayout() throws Exception {
        List<String> faults = new ArrayList<>();
        // The build runs on its own thread and is joined for at most 30 s, so a layout that never
        // finishes fails the test instead of hanging it.
        Thread builder = new Thread(() -> {
            for (int level = 1; level <= LevelManager.MAX_LEVEL_NUMBER; level++) {
                LevelManager.currentLevel = level;
                try {
                    LevelManager.reCreateLevel();
                    if (Gamer.arena.findFirstBallToHit() < 0) faults.add(level + ": nothing to hit");
                } catch (RuntimeException e) {
                    faults.add(level + ": " + e);
                }
            }
        });
        builder.start();
        builder.join(30000);
        assertFalse("building the layouts did not end", builder.isAlive());
        assertTrue(faults.toString(), faults.isEmpty());
    }
}
