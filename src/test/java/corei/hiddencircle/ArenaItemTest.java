/*
 * Unit tests of ArenaItem outside the running game. Each builds an item, sets its motion or effect
 * fields directly, then checks fields after tick calls given seconds of elapsed time. The expected
 * numbers are traced from those seconds, with positions rounded down to whole units.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** ArenaItem's movements and effects, item by item. */
public class ArenaItemTest {

    /**
     * Static fields keep their values from one test to the next, so the screen width and target
     * count are reset to known values each time.
     */
    @Before
    public void screenWidth() {
        Gamer.width = 563;
        Arena.numberOfTargets = 0;
    }

    private static ArenaItem item() {
        ArenaItem item = new ArenaItem();
        item.setXY(150, 250);
        item.movingX = 150;
        item.movingY = 250;
        return item;
    }

    @Test
    public void linearAndVerticalMoversBounceInsideTheirLimits() {
        ArenaItem item = item();
        item.movingType = ArenaItem.MovingType.linear;
        item.setLimitX(100, 200);
        item.movingX = 190;
        item.movingSpeedX = 50;
        // 190 + 50 × 0.1 = 195. The next 0.2 s would reach 205, which is 5 past the 200 limit. The
        // expected 195 and the reversed speed match that overshoot folded back inside.
        item.tick(0.1);
        assertEquals(195, item.targetX);
        item.tick(0.2);
        assertEquals(195, item.targetX);
        assertEquals(-50, item.movingSpeedX);
        item.tick(0.1);
        assertEquals(190, item.targetX);

        item = item();
        item.movingType = ArenaItem.MovingType.vertical;
        item.limitYMin = 200;
        item.limitYMax = 260;
        item.movingSpeedY = 100;
        // The same bounce on y: 250 + 5 = 255, then 265 folds back to 255 with the speed reversed,
        // and 0.1 s more gives 245.
        item.tick(0.05);
        assertEquals(255, item.targetY);
        item.tick(0.1);
        assertEquals(-100, item.movingSpeedY);
        item.tick(0.1);
        assertEquals(245, item.targetY);
    }

    @Test
    public void randomMoverStaysInItsBox() {
        ArenaItem item = new ArenaItem();
        item.assignItemAsRandomMoving(null, 200, 30, 100, 100, 300, 300);
        // 500 steps of 0.05 s cover 25 s of random movement, all of it expected inside the box
        // from 100 to 300 on both axes.
        for (int step = 0; step < 500; step++) {
            item.tick(0.05);
            assertTrue(item.targetX >= 100 && item.targetX <= 300);
            assertTrue(item.targetY >= 100 && item.targetY <= 300);
        }
    }

    @Test
    public void sinusDriftsAndEllipseCircles() {
        ArenaItem sinus = item();
        sinus.assignItemAsSinusMoving(null, 2, 50, 50, 100, 0, 8);
        sinus.angleCounter = 0;
        sinus.angleDirection = 1;
        // x advances about 25 per second (162 after 0.5 s, 212 after 2.5 s). y is 150 at both
        // moments, which lie one 2 s period apart.
        sinus.tick(0.5);
        assertEquals(162, sinus.targetX);
        assertEquals(150, sinus.targetY);
        sinus.tick(2);
        assertEquals(212, sinus.targetX);
        assertEquals(150, sinus.targetY);

        ArenaItem ellipse = item();
        ellipse.assignItemAsElipseMoving(null, 2, 50, 50, 100, 0, 8);
        ellipse.angleCounter = 0;
        ellipse.angleDirection = 1;
        // The expected points fit an ellipse centred on (150, 250), with half-axes of 50 across
        // and 100 high. Angle zero gives (200, 250), and a quarter of the 2 s period gives (150,
        // 150).
        ellipse.tick(0);
        assertEquals(200, ellipse.targetX);
        assertEquals(250, ellipse.targetY);
        ellipse.tick(0.5);
        assertEquals(150, ellipse.targetX);
        assertEquals(150, ellipse.targetY);
    }

    @Test
    public void angleWrapsOrReflectsAtItsEnds() {
        ArenaItem item = item();
        item.anglePeriod = 2;
        item.angleMaxTime = 8;
        item.angleCounter = 7.9;
        // 7.9 + 0.2 passes the maximum of 8. Without reflection the counter restarts at exactly 0,
        // not at 0.1.
        item.tickAngle(0.2);
        assertEquals(0, item.angleCounter, 1e-9);

        item.angleReflecting = true;
        item.angleCounter = 7.9;
        // With reflection the counter stops at 8 and turns. 8 − 2.5 = 5.5, which is 2 whole
        // periods of 2 plus an angle of 1.5. A further 6 s would reach −0.5, so it stops at 0 and
        // turns again.
        item.tickAngle(0.2);
        assertEquals(8, item.angleCounter, 1e-9);
        assertEquals(-1, item.angleDirection);
        item.tickAngle(2.5);
        assertEquals(5.5, item.angleCounter, 1e-9);
        assertEquals(2, item.currentAngleTimes);
        assertEquals(1.5, item.currentAngle, 1e-9);
        item.tickAngle(6);
        assertEquals(0, item.angleCounter, 1e-9);
        assertEquals(1, item.angleDirection);
    }

    @Test
    public void fadingItemsMoveOnWhileHiddenOnesStayOut() {
        ArenaItem item = item();
        item.fadePeriod = 1;
        // Alpha climbs to 500 at 0.5 s, then falls back to 750 at 1.25 s. At 2.05 s the counter
        // has restarted at 0.05, so one cycle spans two fade periods.
        item.tick(0.5);
        assertEquals(500, item.currentAlpha);
        item.tick(0.75);
        assertEquals(750, item.currentAlpha);
        item.tick(0.8);
        assertEquals(0.05, item.fadeCounter, 1e-9);

        ArenaItem hidden = item();
        // A hidden item drops to 834 after 0.25 s and to 0 by 1.75 s. It then stays at 0 and keeps
        // x at 150.
        hidden.setAsHidden();
        hidden.tick(0.25);
        assertEquals(834, hidden.currentAlpha);
        hidden.tick(1.5);
        assertEquals(0, hidden.currentAlpha);
        hidden.tick(5);
        assertEquals(0, hidden.currentAlpha);
        assertEquals(150, hidden.targetX);
    }

    @Test
    public void coloursFlipAndAHideWhenBlackItemGoes() {
        ArenaItem item = item();
        item.colorPeriod = 1;
        item.isHiddenWhenBlack = true;
        // After 1.1 s of a 1 s period the colour becomes 1 and, being black, the item hides. The
        // next period flips it back to 0 and shows it again.
        item.tick(1.1);
        assertEquals(1, item.currentColor);
        assertFalse(item.isVisible);
        item.tick(1);
        assertEquals(0, item.currentColor);
        assertTrue(item.isVisible);
        item.isHit = true;
        item.isVisible = false;
        item.tick(1);
        item.tick(1);
        assertFalse("a hit item stays out of sight", item.isVisible);
    }

    @Test
    public void radiusSwingsBetweenItsLimits() {
        ArenaItem item = item();
        item.setRadiusChange(10, 50, 1);
        item.tick(0.25);
        assertEquals(40, item.targetRadius);
        item.tick(0.8);
        assertEquals(40, item.targetRadius);
        assertEquals(-1, item.radiusChangeDirection);
        item.tick(0.2);
        assertEquals(20, item.targetRadius);
    }

    @Test
    public void speedChangesAndChangesBack() {
        ArenaItem item = item();
        item.setLimitX(0, 1000);
        item.movingSpeedX = 30;
        item.anglePeriod = 2;
        item.angleMaxTime = 8;
        item.speedChangePeriod = 1;
        item.speedChange = 2;
        // The first full period doubles the x speed (30 to 60) and halves the angle period (2 to
        // 1). The next period undoes both.
        item.tick(1.1);
        assertEquals(60, item.movingSpeedX);
        assertEquals(1, item.anglePeriod, 1e-9);
        item.tick(1);
        assertEquals(30, item.movingSpeedX);
        assertEquals(2, item.anglePeriod, 1e-9);
    }

    @Test
    public void scalingShrinksToItsTarget() {
        ArenaItem item = item();
        item.targetRadius = 40;
        item.scaleTo = 0.5;
        item.scaleTime = 2;
        // Halfway through the 2 s scale time the radius is halfway from 40 to 20. Past that time
        // it holds at 20.
        item.tick(1);
        assertEquals(30, item.targetRadius);
        item.tick(2);
        assertEquals(20, item.targetRadius);
    }
}
