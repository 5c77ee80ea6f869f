/*
 * Main screen that builds the whole scene graph on one stage: menu layers, the game layer and the
 * shared message dialog. It takes input and the back key for that stage. Each frame it forwards
 * touches to MainMenu, handles the back key once per press, advances Gamer and draws the stage.
 * The first short frame starts a chained intro: the loading ball and text fade out, the background
 * fades in, then the menu and finally the banner ad appear.
 */
package corei.hiddencircle;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class Main implements Screen
{
	/**
	 * Static, so each new Main replaces the groups that every other class reads.
	 */
	public static Group gameGroup;
	public static Group mainGroup;
	private MyImage mainBack;
	private MyImage snapshotBall;
	public static Group mainFirst;
	public static Group mainSecond;
	public static float transTime = 1.5f;
	private MyLabel loadingText;

	private boolean firstRender = true;
	private boolean backKeyPressed = false;

	Stage stage = new Stage(new ScreenViewport());

	public Main()
	{
		// Catching the back key keeps the platform from closing the app, so render decides what a
		// back press does.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);

		MessageDialog.initDialog();
		mainGroup = new Group();
		gameGroup = new Group();
		mainFirst = new Group();
		mainSecond = new Group();

		gameGroup.setVisible(false);
		mainSecond.setVisible(false);
		
		// Stage order sets draw order: the menu first, then the game layer, with the dialog added
		// last so it covers both.
		this.stage.addActor(mainGroup);
		this.stage.addActor(gameGroup);
		this.stage.addActor(MessageDialog.dialogGroup);

		snapshotBall = new MyImage(mainGroup,"black3d-1.png",1000,1000,0,0,Scaling.fit);
		loadingText = new MyLabel(mainGroup,LanguageManager.getInstance().getString("loading"),1000,50,0,0,30,Align.center,Color.WHITE,true);
		// Added after the loading ball and label so it covers them once faded in; mainFirst and
		// mainSecond go on top of it.
		mainBack = new MyImage(mainGroup,"mainback.jpg",1000,1000,0,0,Scaling.stretch);
		mainGroup.addActor(mainFirst);
		mainGroup.addActor(mainSecond);
		mainFirst.getColor().a = 0;
		mainBack.image.getColor().a = 0;
		// Gamer is set up before MainMenu, which builds its buttons into mainFirst.
		Gamer.init(gameGroup);
		MainMenu.initMainMenu(mainFirst);
	}

	@Override
	public void show()
	{

	}

	public void startAnimation() 
	{
		loadingText.label.addAction(fadeOut(1.0f));
		// Each step starts the next: fade out the ball, hide it and the label, wait 0.1 s and fade
		// in the background, start music and enable the menu, then fade in the menu over 0.6 s.
		snapshotBall.image.addAction(sequence(fadeOut(1.0f),new Action()
		{
			public boolean act(float delta) 
			{
				snapshotBall.image.setVisible(false);
				loadingText.label.setVisible(false);
				mainBack.image.addAction(sequence(delay(0.1f),fadeIn(1.0f),new Action()
				{
					@Override
					public boolean act(float delta) 
					{
						MainMenu.playMainMenuBackSound(true);
						MainMenu.mainMenuEnabled = true;
						mainFirst.addAction(sequence(delay(0.1f),fadeIn(0.6f),delay(1.0f),new Action()
						{
							@Override
							public boolean act(float delta) 
							{
								// The banner loads one second after the menu is visible, and is
								// skipped when the no-ads purchase is active.
								if (!MainMenu.isNoAds()) MainMenu.adsController.loadBannerAd();
								return true;
							}
						}));
						return true;
					}
				}));
				return true;
			}
		}));
	}

	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		
		// A touch counts as justTouched on its first frame only, and as a held touch with
		// coordinates on the frames after that.
		if (Gdx.input.justTouched()) MainMenu.justTouched();
		else if (Gdx.input.isTouched()) MainMenu.touch(Gdx.input.getX(),Gdx.input.getY());
		
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) 
		{
			// Acts only on the frame the key goes down: the dialog closes first, else an active
			// game returns home, else the app exits.
			if (!backKeyPressed)
			{
				backKeyPressed = true;

				if (MessageDialog.isOpen) MessageDialog.closeMessage();
				
				else if (Gamer.activated) Gamer.goHome();
				else Gdx.app.exit();
			}
		}
		else backKeyPressed = false;
		
		Gamer.tick(delta);
		
		stage.act(delta);
		stage.draw();
		
		// Frames with delta of 0.1 s or more are skipped, so the intro does not start on a long
		// frame and lose part of its fades.
		if ((firstRender) && (delta < 0.1f))
		{
			firstRender = false;
			startAnimation();
		}
	}

	@Override
	public void resize(int width, int height) 
	{
		// The viewport is updated without recentering the camera.
		stage.getViewport().update(width, height, false);
	}

	@Override
	public void dispose()
	{
		// Besides the stage, this tears down the dialog, game, menu and arena, and unbinds billing
		// through the ads controller.
		stage.dispose();
		MessageDialog.dispose();
		Gamer.deInit();
		MainMenu.deInit();
		Gamer.arena.deInit();
		MainMenu.adsController.disconnectGoogle();
	}

	@Override
	public void pause() 
	{
		
	}

	@Override
	public void resume() 
	{
		
	}

	@Override
	public void hide() 
	{
		
	}

}
