package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void mainMenuComesUpAfterTheLoadingScreen() {
        assertTrue(MainMenu.mainMenuEnabled);
        assertEquals(1f, Main.mainFirst.getColor().a, 0.01f);
        assertTrue(MainMenu.levelCircle.image.isVisible());
        int numbered = 0;
        for (Actor actor : Main.mainFirst.getChildren())
            if (actor.isVisible() && actor instanceof com.badlogic.gdx.scenes.scene2d.Group)
                for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren())
                    if (child instanceof Label && ((Label) child).getText().toString().matches("\\d+")) numbered++;
        assertEquals(9, numbered);
        for (Actor actor : Main.mainGroup.getChildren())
            if (actor instanceof Label) assertFalse(actor.isVisible());
    }
}
