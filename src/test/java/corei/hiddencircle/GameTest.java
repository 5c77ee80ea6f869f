package corei.hiddencircle;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts AndroidLauncher on the stand-in phone and waits for the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = StandInGLES20.class)
public abstract class GameTest {
    protected StandInPhone phone;

    @Before
    public void startGame() {
        phone = new StandInPhone();
        if (!phone.waitFor(() -> MainMenu.mainMenuEnabled, 10)) throw new AssertionError("the main menu did not come up");
        phone.frames(2);
    }
}
