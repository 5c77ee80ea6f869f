/*
 * Drives the in-game buttons and the back key on the phone. Restart works only once a star is
 * lost, and home returns to the menu. Back steps out of a dialog, then a game, then the app, in
 * that order.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ControlsTest extends GameTest {

    @Before
    public void tutorialDone() {
        PrefManager.SetPrefInt("demoDone", 1);
    }

    @Test
    public void restartButtonWorksOnceAStarIsLost() {
        startLevel(1);
        MyImage restart = gamerImage("restartGameImage");
        MyImage finger = gamerImage("downFingerImage");
        // With all three stars the restart tap is ignored, so the countdown finger never shows.
        phone.tap(restart.image);
        assertFalse(finger.image.isVisible());

        miss();
        assertEquals(2, stars());
        // After the miss, restart pauses play behind the finger, then within 3 s gives the three
        // stars back and resumes.
        phone.tap(restart.image);
        assertTrue(finger.image.isVisible());
        assertTrue(Gamer.isPaused);
        assertTrue(phone.waitFor(() -> !finger.image.isVisible(), 3));
        assertEquals(3, stars());
        assertFalse(Gamer.isPaused);
        assertTrue(Gamer.isPlaying);
    }

    @Test
    public void homeButtonLeavesTheGame() {
        startLevel(1);
        phone.tap(gamerImage("homeImage").image);
        assertFalse(Gamer.isPlaying);
        assertTrue(phone.waitFor(() -> MainMenu.mainMenuEnabled, 4));
        assertFalse(Main.gameGroup.isVisible());
    }

    @Test
    public void backClosesADialogThenLeavesTheGameThenExits() throws Exception {
        // The help icon opens a dialog with a game running behind it, and the first back closes
        // the dialog.
        phone.tap(menuIcon(3));
        assertTrue(phone.waitFor(() -> MessageDialog.isOpen, 4));
        phone.pressBack();
        assertTrue(phone.waitFor(() -> Gamer.isPlaying, 3));
        assertFalse(MessageDialog.isOpen);

        phone.pressBack();
        assertFalse(Gamer.isPlaying);
        assertTrue(phone.waitFor(() -> MainMenu.mainMenuEnabled, 4));
        assertFalse(phone.launcher.isFinishing());

        // The third back finishes the activity. Destroying it is expected to dispose the game and
        // unbind the billing service connection.
        phone.pressBack();
        assertTrue(phone.launcher.isFinishing());
        phone.destroy();
        assertNull("the game is disposed with the activity", MessageDialog.dialogGroup);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
                .contains(phone.launcher.billManager.mServiceConn));
    }
}
