/*
 * Game entry point that hands itself to the ads controller, starts purchase setup, and shows a
 * fading splash image and loading label on its own stage. When the splash fade finishes, it builds
 * Main and makes it the current screen. From then on, rendering goes through the screen instead of
 * the splash stage.
 */
package corei.hiddencircle;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class HiddenCircle extends Game 
{
	Stage stage;
	boolean displayEnabled = true;
	Main main;

	public HiddenCircle(AdsController adsController)
	{
		this.adsController = adsController;
	}
	
	private AdsController adsController;

	public void purchaseCompleted(String item) 
	{
		MainMenu.purchaseItem(item);
	}
	
	public void interstitialStarted()
	{
		if (MainMenu.isMusicEnabled())
		{
			// musicPaused records that the ad stopped the music, so interstitialClosed restarts
			// only music that was paused here.
			Gamer.musicPaused = true;
			MainMenu.playBackSound(false);
		}
	}

	public void interstitialClosed() 
	{
		if (Gamer.musicPaused)
		{
			MainMenu.playBackSound(true);
			Gamer.musicPaused = false;
		}
	}	
	
	@Override
	public void create() 
	{
		// The controller must be in place before the splash starts, since Main and MainMenu reach
		// it through MainMenu.adsController.
		MainMenu.adsController = adsController;
		adsController.hiddenCircle(this);
		adsController.initPurchase();
		
		stage = new Stage(new ScreenViewport());
		Group group = new Group();
		stage.addActor(group);
		
		MyImage img = new MyImage(group,"black3d-1.png",1000,1000,0,0,Scaling.fit);

		// Alpha starts at zero so that fadeIn goes from invisible to opaque.
		img.image.getColor().a = 0;
		
		// After the one-second fade, this action builds Main on the render thread and switches to
		// it; returning true finishes the action.
		img.image.addAction(sequence(fadeIn(1.0f),new Action()
		{
			@Override
			public boolean act(float delta) 
			{
				main = new Main();
				displayEnabled = false;
				setScreen(main);
				return true;
			}
		}));

		MyLabel lbl = new MyLabel(group,LanguageManager.getInstance().getString("loading"),1000,50,0,0,30,Align.center,Color.WHITE,true);
		lbl.label.getColor().a = 0;

		lbl.label.addAction(fadeIn(1.0f));
		
	}

	@Override
	public void render() 
	{		
		// Once Main is current, the splash stage is no longer drawn and Game.render draws the
		// active screen.
		if (displayEnabled)
		{
			Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			stage.act();
			stage.draw();
		}
		else
		{
			super.render();

		}
	}

	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);
	}

	@Override
	public void pause()
	{
		super.pause();
	}

	@Override
	public void resume()
	{
		super.resume();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		stage.dispose();
		// main is still null if the game is disposed before the splash fade completes.
		if (main != null) main.dispose();
	}

}
