/*
 * Runs the in-game screen of a tap-to-shoot puzzle as one set of static state shared by every
 * method. init loads sounds and textures and builds the actors once. startGame or restartGame then
 * arms a level, and tick, called every frame, advances the arena, the tapped shot that travels
 * from the mirror line and the homing missile. Each miss or black-ball touch costs a star.
 * finishGame opens the score panel, whose buttons lead to goHome, restartGame or the next level.
 * The flags firing, isPaused, isPlaying and firingMissile gate input, so init must run before
 * anything else and deInit only after it.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

/**
 * Every member is static, so only one game screen exists and each handler and timer task reads and
 * writes the same fields.
 */
public class Gamer {

	/**
	 * Coordinates here are in a virtual space whose height is fixed at 1000 by init; width comes
	 * from Positioner1x1 so it follows the screen's aspect ratio.
	 */
	public static int height = 0;
	public static int width = 0;

	/**
	 * isPlaying is true from startGame until finishGame or stopGame. isPaused freezes arena
	 * ticking and blocks taps while a shot result, a missile flight or the restart animation
	 * resolves.
	 */
	public static boolean isPlaying = false;
	public static boolean isPaused = false;
	
	/**
	 * firing stays true from the tap until one second after the shot resolves; shotMoving is true
	 * only while the ball is still travelling, so tickFire stops moving it before firing clears.
	 */
	private static boolean firing = false;
	private static float fireBallX;
	private static float fireBallY;
	/**
	 * fireBallStartY is the tap height in virtual units, flipped by subtracting from 1000. The
	 * moving ball stops at 1000 - fireBallStartY, the tap mirrored about the 500 line.
	 */
	private static float fireBallStartY;
	private static boolean shotMoving = false;
	private static MyImage shotBar;
	private static MyImage shotBar2;
	private static MyImage firstFireBall;
	private static MyImage secondFireBall;
	private static MyImage backgroundImage;
	private static MyImage mirrorImage;
	private static MyImage explosionImage;

	private static MyImage missileImage;
	public static MyLabel missileCounterText;
	
	/**
	 * Five backgrounds, back1.jpg to back5.jpg, are loaded in init; updateBackground chooses among
	 * them.
	 */
	private static Texture[] backgroundTextures = new Texture[5];

	public static Arena arena;

	private static MyImage homeImage;
	private static MyImage restartGameImage;

	public static MyLabel levelInfoLabel;
	
	private static MyImage[] levelStarImages = new MyImage[3];
	private static MyImage[] levelEmptyStarImages = new MyImage[3];
	/**
	 * levelStarImages and levelEmptyStarImages share positions so a filled star can fly away and
	 * reveal the empty one below; scoreStarImages sit on the score panel and get their texture in
	 * showScore.
	 */
	private static MyImage[] scoreStarImages = new MyImage[3];
	
	private static Group scoreGroup;
	
	private static Texture levelStarTexture;
	private static Texture levelEmptyStarTexture;
	
	/**
	 * Set to 3 at each level start and lowered by removeOneStar. It also indexes applauseSounds,
	 * which has four entries, so the values 0 to 3 each select a clip.
	 */
	private static int numberOfLevelStars = 0;
	public static Sound missileSound, grenadeSound, hitSound, missSound, throwSound;
	public static Sound roarSound, electricSound;
	
	private static Sound[] applauseSounds = new Sound[4];
	/**
	 * Debounce flag for the three score panel buttons, re-enabled two seconds after a press.
	 */
	private static boolean scoreButtonEnabled = true;

	private static boolean missileEnabled = true;
	/**
	 * missileEnabled allows one missile per startGame. fireEnabled blocks taps for 1.5 s when the
	 * arena has hidden targets.
	 */
	private static boolean fireEnabled = true;
	
	public static boolean demoMode = false;
	
	/**
	 * Counts hits in demo mode: the third hit shows the got-it label and the sixth ends the demo.
	 */
	private static int helpHitCounter = 0;
											
	public static boolean activated = false;
	private static MyImage arrowImage;
	private static MyImage downFingerImage;
	public static boolean musicPaused = false;
	private static MyLabel helpText1;
	private static MyLabel helpText2;
	private static MyLabel gotItText;
	/**
	 * Set when the player presses a locked next button; goHome then turns the menu circle to three
	 * levels back instead of one.
	 */
	private static boolean showLast3Levels = false;
	private static boolean nextLevelLocked = true;
	private static Texture nextTexture;
	private static Texture grayNextTexture;
	private static MyImage nextButtonImage;
	
	/**
	 * Releases the sounds and the textures this class creates directly. Calling it before init
	 * would dereference null fields.
	 */
	public static void deInit() {
		
		missileSound.dispose();
		grenadeSound.dispose();
		hitSound.dispose();
		missSound.dispose();
		throwSound.dispose();
		roarSound.dispose();
		electricSound.dispose();
		for (int count = 0; count < backgroundTextures.length; count++) backgroundTextures[count].dispose();
		for (int count = 0; count < applauseSounds.length; count++) applauseSounds[count].dispose();
		
		levelStarTexture.dispose();
		levelEmptyStarTexture.dispose();
		nextTexture.dispose();
		grayNextTexture.dispose();
		
	}
	
	/**
	 * Each press of a score panel button disables all three for 2 s via the libGDX Timer. A second
	 * tap during the roughly 0.28 s close animation therefore cannot queue another goHome or
	 * restart.
	 */
	private static void disableScoreButton() {
		
		scoreButtonEnabled = false;
		Timer.schedule(new Task() {
			
			@Override
			public void run() {
				
				scoreButtonEnabled = true;
				
			}
		}, 2.0f);
		
	}
	
	/**
	 * Builds every actor of the game screen. Actors added later draw on top, so the background
	 * comes first and the score panel is added last to cover everything. It also loads the sounds
	 * and textures that deInit frees.
	 */
	private static void initGameGroup(Group parent) {

		activated = false;
		helpHitCounter = 0;
		// -1 means the key was never stored, so a first run starts with three missiles.
		if (PrefManager.GetPrefInt("missileCount", -1) == -1) {
			
			PrefManager.SetPrefInt("missileCount", 3);
			
		}
		
		missileSound = Gdx.audio.newSound(Gdx.files.internal("missile.mp3"));
		grenadeSound = Gdx.audio.newSound(Gdx.files.internal("grenade.mp3"));
		hitSound = Gdx.audio.newSound(Gdx.files.internal("hit1.mp3"));
		missSound = Gdx.audio.newSound(Gdx.files.internal("miss.mp3"));
		throwSound = Gdx.audio.newSound(Gdx.files.internal("throw.mp3"));
		roarSound = Gdx.audio.newSound(Gdx.files.internal("roar.mp3"));
		electricSound = Gdx.audio.newSound(Gdx.files.internal("electric.mp3"));
		
		for (int count = 0; count < applauseSounds.length; count++) applauseSounds[count] = Gdx.audio.newSound(Gdx.files.internal("applause" + count + ".mp3"));
		
		arena = new Arena();
		
		for (int count = 0; count < backgroundTextures.length; count++) {
			
			backgroundTextures[count] = new Texture("back" + (count+1) + ".jpg");
			
		}
		backgroundImage = new MyImage(parent, backgroundTextures[0], 1000, 1000, 0, 0, Scaling.stretch);

		// A shot starts only for a local y below half the screen height, and only when firing is
		// allowed, no shot is in flight, the game is not paused and a level is playing.
		backgroundImage.image.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if ((fireEnabled) && (y < Gdx.graphics.getHeight() / 2) && (!firing) && (!isPaused) && (isPlaying)) {
					
					fireBallX = Positioner1x1.getScreenX(x);
					fireBallStartY = 1000.0f - Positioner1x1.getScreenY(y);
					// The moving ball always starts on the mirror line at 500 and travels toward
					// the mirrored tap point.
					fireBallY = 500.0f;
					firing = true;
					shotMoving = true;
					if (MainMenu.isSoundEnabled()) throwSound.play();
					
				}
				
			}
		});
	
		int icoWidth = (int) (50.0f * Positioner.getScaledYX());
		// The mirror is 20 units tall and centred on y 500, the line the shots start from.
		mirrorImage = new MyImage(parent, "mirror.png", 1000, 20, 0, 500 - 10, Scaling.stretch);
		homeImage = Positioner.Image(parent, "homeicon.png", icoWidth, 50, 1000 - icoWidth, 0, Scaling.fit);
		homeImage.image.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				goHome();
				
			}
		});
		levelInfoLabel = new MyLabel(parent, "", 500, 40, 250, 960, 20, 2, Color.WHITE, true);
		
		mirrorHelpImage1 = new MyImage(parent, "white3d.png", 100, 100, 0, 0, Scaling.fit);
		mirrorHelpImage2 = new MyImage(parent, "white3d.png", 100, 100, 0, 0, Scaling.fit);
		mirrorHelpImage1.image.setVisible(false);
		mirrorHelpImage2.image.setVisible(false);
		mirrorHelpImage1.image.setTouchable(Touchable.disabled);
		mirrorHelpImage2.image.setTouchable(Touchable.disabled);
		
		// Target images are created after the background and mirror so they draw above them.
		arena.initImages(parent);
		
		missileImage = new MyImage(parent, "missilewofire.png", 100, 100, 0, 0, Scaling.fit);
		Positioner1x1.setPositionImage(missileImage, 40, 63, 4, 930);
		missileImage.image.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if ((isPlaying) && (!firingMissile) && (!isPaused) && (!firing)) {
					
					fireMissile();
					
				}
				
			}
		});
		musicPaused = false;
		
		restartGameImage = new MyImage(parent, "restart1.png", 100, 100, 0, 0, Scaling.fit);
		Positioner1x1.setPositionImage(restartGameImage, 60, 48, width - 60, 950);
		
		restartGameImage.image.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				restartGameByButton();
				
			}
		});
		
		// rotateBy with no duration completes at once, and forever repeats it every frame, so the
		// icon turns by one degree per frame.
		restartGameImage.image.addAction(Actions.forever(Actions.rotateBy(1.0f)));
		
		downFingerImage = new MyImage(parent, "downfinger.png", 100, 100, 0, 0, Scaling.fit);
		Positioner1x1.setPositionImage(downFingerImage, 250, 250, (width - 250) / 2, 400);
		downFingerImage.image.setVisible(false);
		
		missileCounterText = new MyLabel(parent, String.valueOf(PrefManager.GetPrefInt("missileCount", 0)), 50, 40, 0, 0, 40, 4, Color.RED, true);
		Positioner1x1.setPositionLabel(missileCounterText, 40, 60, 4, 860);
		missileCounterText.label.setTouchable(Touchable.disabled);

		helpText1 = new MyLabel(parent, LanguageManager.getInstance().getString("help1"), 1000, 100, 0, 0, 20, 2, Color.WHITE, true);
		helpText1.label.setWrap(true);
		helpText1.label.setTouchable(Touchable.disabled);
		helpText2 = new MyLabel(parent, LanguageManager.getInstance().getString("help2"), 1000, 100, 0, 0, 20, 2, Color.WHITE, true);
		helpText2.label.setWrap(true);
		helpText2.label.setTouchable(Touchable.disabled);
		
		gotItText = new MyLabel(parent, LanguageManager.getInstance().getString("gotit"), 500, 60, 250, 0, 30, 1, Color.WHITE, true);
		gotItText.label.setVisible(false);
		// The origin is the centre of the 500 by 60 label.
		gotItText.label.setOrigin(Positioner.getScaledX(250), Positioner.getScaledY(30));
		
		// Tapping "got it" ends the tutorial early and restarts the current level as a normal
		// game.
		gotItText.label.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				gotItText.label.setVisible(false);
				LevelManager.demoMode = false;
				demoMode = false;
				helpHitCounter = 0;
				firing = false;
				restartGame();
				
			}
		});
		
		arrowImage = new MyImage(parent, "arrow.png", 100, 100, 0, 0, Scaling.fit);
		arrowImage.image.setTouchable(Touchable.disabled);
		shotBar = new MyImage(parent, "3dbar.png", 100, 100, 0, 0, Scaling.stretch);
		shotBar2 = new MyImage(parent, "3dbar.png", 100, 100, 0, 0, Scaling.stretch);
		firstFireBall = new MyImage(parent, "fireball.png", 100, 100, 0, 0, Scaling.stretch);
		secondFireBall = new MyImage(parent, "fireball.png", 100, 100, 0, 0, Scaling.stretch);
		shotBar.image.setVisible(false);
		shotBar2.image.setVisible(false);
		firstFireBall.image.setVisible(false);
		secondFireBall.image.setVisible(false);
		firstFireBall.image.addAction(Actions.forever(Actions.rotateBy(10.0f)));
		secondFireBall.image.addAction(Actions.forever(Actions.rotateBy(-10.0f)));

		movingMissileImage = new MyImage(parent, "missile.png", 100, 100, 0, 0, Scaling.fit);
		movingMissileImage.image.setVisible(false);
		
		explosionImage = new MyImage(parent, "explosion.png", 100, 100, 0, 0, Scaling.fit);
		explosionImage.image.setVisible(false);
		
		levelStarTexture = new Texture("levelstar2.png");
		levelEmptyStarTexture = new Texture("levelstarempty.png");
		nextTexture = new Texture("next.png");
		grayNextTexture = new Texture("graynext.png");

		icoWidth = (int) (40.0f * Positioner.getScaledYX());
		// Empty stars are added before filled ones at the same spot, so the filled star draws on
		// top until removeOneStar flies it away.
		for (int count = 0; count < levelStarImages.length; count++) {
			
			levelEmptyStarImages[count] = Positioner.Image(parent, "levelstarempty.png", icoWidth, 40, (count * icoWidth), 0, Scaling.fit);
			levelStarImages[count] = Positioner.Image(parent, "levelstar.png", icoWidth, 40, (count * icoWidth), 0, Scaling.fit);
			
		}
		
		scoreGroup = new Group();
		Positioner.Image(scoreGroup, "message.png", 900, 400, 50, 300, Scaling.stretch);
		// The origin at the screen centre makes the horizontal scale animations open and close the
		// panel from the middle.
		scoreGroup.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
		scoreGroup.setVisible(false);
		for (int count = 0; count < scoreStarImages.length; count++) {
			
			scoreStarImages[count] = Positioner.Image(scoreGroup, "levelstarempty.png", 200, 100, 200 + (200 * count), 350, Scaling.fit);
			
		}
		MyImage img = Positioner.Image(scoreGroup, "homeicon.png", 200, 100, 125, 525, Scaling.fit);
		img.image.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if (scoreButtonEnabled) {
					
					disableScoreButton();
					stopApplause();
					// Close animation: a slight stretch to 1.1, then width squeezes to 0 in 0.2 s.
					// The anonymous Action then runs goHome once, since returning true ends it.
					scoreGroup.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.0f, 0.08f), Actions.scaleTo(0, 1.0f, 0.2f), new Action() {
						
						@Override
						public boolean act(float delta) {
					
							goHome();
							return true;
							
						}
					}));
					
				}
				
			}
		});
		
		img = Positioner.Image(scoreGroup, "restart1.png", 200, 100, 400, 525, Scaling.fit);
		img.image.addAction(Actions.forever(Actions.rotateBy(1.0f)));
		img.image.setOrigin(Positioner.getScaledX(100), Positioner.getScaledY(50));
		img.image.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if (scoreButtonEnabled) {
					
					disableScoreButton();
					stopApplause();
					scoreGroup.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.0f, 0.08f), Actions.scaleTo(0, 1.0f, 0.2f), new Action() {
						
						@Override
						public boolean act(float delta) {
					
							scoreGroup.setVisible(false);
							restartGame();
							return true;
							
						}
					}));
					
				}
				
			}
		});
		nextButtonImage = Positioner.Image(scoreGroup, "next.png", 200, 100, 675, 525, Scaling.fit);
		
		nextButtonImage.image.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				// Next is offered only after earning at least one star on a level below
				// MAX_LEVEL_NUMBER. If the next level is still locked, a message shows and
				// showLast3Levels steers the later goHome.
				if ((scoreButtonEnabled) && (numberOfLevelStars > 0) && (LevelManager.currentLevel < LevelManager.MAX_LEVEL_NUMBER)) {
					
					if (!nextLevelLocked) {
						
						disableScoreButton();
						stopApplause();
						scoreGroup.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.0f, 0.08f), Actions.scaleTo(0, 1.0f, 0.2f), new Action() {
							
							@Override
							public boolean act(float delta) {
						
								// updateBackground writes the old level number into the label, but
								// restartGame leads to startGame, which rewrites it after the
								// increment.
								updateBackground();
								scoreGroup.setVisible(false);
								LevelManager.currentLevel++;
								restartGame();
								return true;
								
							}
						}));
						
					} else {
						
						showLast3Levels = true;
						MessageDialog.showMessage(MainMenu.levelUnlockMessage(LevelManager.currentLevel));
						
					}
					
				}
				
			}
		});
		
		parent.addActor(scoreGroup);
		
	}
	
	/**
	 * Stops every applause clip, since showScore or a restart may have started any of them.
	 */
	private static void stopApplause() {
		
		for (int count = 0; count < applauseSounds.length; count++) applauseSounds[count].stop();
		
	}
	
	/**
	 * Restart is refused while paused or when all three stars remain. For example, with 2 stars
	 * left it plays applause 0, drops the finger image with a bounce, and after 2 s shows an
	 * interstitial unless ads are off, then restarts. isPaused stays true during that wait, which
	 * also blocks repeat presses.
	 */
	private static void restartGameByButton() {
		
		if ((!isPaused) && (numberOfLevelStars < 3)) {
			
			shotMoving = false;
			isPaused = true;
			firing = false;
			if (MainMenu.isSoundEnabled()) applauseSounds[0].play();
			Positioner1x1.setPositionImage(downFingerImage, 250, 250, (width - 250) / 2, -250);
			downFingerImage.image.setVisible(true);
			downFingerImage.image.addAction(Actions.moveTo(Positioner1x1.getScaledWidth((width - 250) / 2), Positioner1x1.getScaledHeight(350), 0.8f, Interpolation.bounceOut));
			Timer.schedule(new Task() {
				
				@Override
				public void run() {
					
					if(!MainMenu.isNoAds()) MainMenu.adsController.showInterstitial();
					downFingerImage.image.setVisible(false);
					isPaused = false;
					restartGame();
					
				}
			}, 2.0f);
		
		}
		
	}
	
	/**
	 * Stops the game and animates back to the main menu. The circle angle points at the current
	 * level, or at three levels earlier after a locked next button press, clamped at 0 and at the
	 * upper limit below.
	 */
	public static void goHome() {
		
		gotItText.label.setVisible(false);
		scoreGroup.setVisible(false);
		activated = false;
		stopGame();

		if (showLast3Levels) {
			
			MainMenu.circleAngle = (LevelManager.currentLevel - 3) * MainMenu.angleBetween;
			
		} else {
			
			MainMenu.circleAngle = (LevelManager.currentLevel - 1) * MainMenu.angleBetween;
			
		}
		
		if (MainMenu.circleAngle < 0) MainMenu.circleAngle = 0;
		// The angle is clamped so the circle never turns past the last eight levels. For example,
		// with MAX_LEVEL_NUMBER 88 the limit is 80 * 45 = 3600.
		if (MainMenu.circleAngle > (LevelManager.MAX_LEVEL_NUMBER - 8) * MainMenu.angleBetween) MainMenu.circleAngle = (LevelManager.MAX_LEVEL_NUMBER - 8) * MainMenu.angleBetween;
		MainMenu.lastScale = 0.0f;
		MainMenu.updateLevelInfos();
		MainMenu.locateLevelIcons(false);
		// Rotation is reset to 0 so rotateTo(360) below gives a full turn every time.
		Main.gameGroup.setRotation(0);
		Main.mainGroup.setVisible(true);
		Main.mainGroup.setScale(2.0f);
		Main.mainGroup.setRotation(0);
		Main.gameGroup.setOrigin(Positioner.getScaledX(500), Positioner.getScaledY(500));
		MainMenu.playGameBackSound(false);
		// Both groups animate over Main.transTime: the game spins, grows and fades out while the
		// menu shrinks from scale 2 to 1 and fades in. When the game animation ends, the group and
		// targets are hidden and menu input is re-enabled.
		Main.gameGroup.addAction(Actions.sequence(Actions.parallel(Actions.rotateTo(360, Main.transTime), Actions.scaleTo(2.0f, 2.0f, Main.transTime), Actions.fadeOut(Main.transTime)), new Action() {
			
			@Override
			public boolean act(float delta) {
				
				Main.gameGroup.setVisible(false);
				hideArena();
				MainMenu.mainMenuEnabled = true;
				if (!MainMenu.isNoAds()) MainMenu.adsController.showBannerAd();
				MainMenu.playMainMenuBackSound(true);
				return true;
				
			}
		}));
		Main.mainGroup.addAction(Actions.parallel(Actions.fadeIn(Main.transTime), Actions.scaleTo(1.0f, 1.0f, Main.transTime)));
		
	}
	
	/**
	 * Shows the score panel for the stars left. It also stores the star count for the level and,
	 * for at least one star, unlocks the next level and shows the coloured next icon.
	 */
	private static void showScore() {
		Timer.schedule(new Task() {
			
			@Override
			public void run() {
				
				if (!MainMenu.isNoAds()) {
					
					MainMenu.adsController.showBannerAd();
					MainMenu.adsController.showInterstitial();
					
				}
				
			}
		}, 0.1f);
		homeImage.image.setVisible(false);
		restartGameImage.image.setVisible(false);
		for (int count = 0; count < scoreStarImages.length; count++) {
			
			// With numberOfLevelStars 2, indices 0 and 1 get the filled texture and index 2 the
			// empty one.
			scoreStarImages[count].setImage(numberOfLevelStars > count ? levelStarTexture : levelEmptyStarTexture);
			
		}
		
		// The panel starts with zero width and pops open through 1.06 and 0.96 to 1.0 over 0.33 s.
		scoreGroup.setScale(0.0f, 1.0f);
		scoreGroup.setVisible(true);
		scoreGroup.addAction(Actions.sequence(Actions.scaleTo(1.06f, 1.0f, 0.2f), Actions.scaleTo(0.96f, 1.0f, 0.05f), Actions.scaleTo(1.0f, 1.0f, 0.08f)));
		Timer.schedule(new Task() {
			
			@Override
			public void run() {
				
				// The clip index equals the stars kept, so 0 stars plays applause0 and 3 stars
				// plays applause3.
				if (MainMenu.isSoundEnabled()) applauseSounds[numberOfLevelStars].play();
				
			}
		}, 0.2f);

		MainMenu.setLevelStarCounts(LevelManager.currentLevel, numberOfLevelStars);
		if ((numberOfLevelStars > 0) && (LevelManager.currentLevel < LevelManager.MAX_LEVEL_NUMBER)) {
			
			MainMenu.unlockLevel(LevelManager.currentLevel + 1);
			nextButtonImage.setImage(nextTexture);
					
		} else {
			
			nextButtonImage.setImage(grayNextTexture);
			
		}
		// Read after unlockLevel so a level unlocked just now counts as open. It indexes
		// levelLocked with currentLevel, as in the next button's own check.
		nextLevelLocked = MainMenu.levelLocked[LevelManager.currentLevel];
		
	}
	
	/**
	 * Must run once before any other method: it fixes the virtual height at 1000, derives the
	 * width, builds the screen and hands the arena and width to LevelManager.
	 */
	public static void init(Group parent) {

		height = 1000;
		Positioner1x1.init();
		Positioner1x1.setDisplayHeight(height);
		width = Positioner1x1.getDisplayWidth();
		
		initGameGroup(parent);
		
		LevelManager.arena = arena;
		LevelManager.width = Positioner1x1.getDisplayWidth();
		
	}
	
	/**
	 * Restores all three filled stars: clears any fly-away actions from removeOneStar and resets
	 * alpha, rotation and position. offset is 0, so stars sit icoWidth apart.
	 */
	private static void refreshLevelStars() {
		
		numberOfLevelStars = 3;
		int offset = 0;
		int icoWidth = (int) (40.0f * Positioner.getScaledYX());
		for (int count = 0; count < levelStarImages.length; count++) {
			
			levelStarImages[count].image.clearActions();
			levelStarImages[count].image.getColor().a = 1.0f;
			levelStarImages[count].image.setRotation(0);
			levelEmptyStarImages[count].image.setTouchable(Touchable.disabled);
			Positioner.setPositionImage(levelStarImages[count], icoWidth, 40, (count * (icoWidth + offset)), 0);
			levelStarImages[count].image.setOrigin(0, Positioner.getScaledY(20));
			
		}
		
	}

	/**
	 * Decrements first so the index is the rightmost remaining star; with 3 stars it animates
	 * index 2. The star flies right and off screen while spinning twice and fading over 2 s. At
	 * zero stars nothing happens.
	 */
	private static void removeOneStar() {
		
		if (numberOfLevelStars > 0) {
			
			numberOfLevelStars--;
			levelStarImages[numberOfLevelStars].image.addAction(Actions.parallel(Actions.moveTo(Gdx.graphics.getWidth() * 1.3f, (Gdx.graphics.getHeight() * 3) / 4, 2.0f, Interpolation.exp10), 
					Actions.rotateTo(720, 2.0f), Actions.fadeOut(2.0f)));
			
		}
		
	}
	
	/**
	 * The demo always uses the first background so the tutorial looks the same each time;
	 * otherwise Misc.getRandomBetween(0, 4) chooses the index.
	 */
	public static void updateBackground() {
		
		if (demoMode) {
			
			backgroundImage.setImage(backgroundTextures[0]);
			
		} else {
		
			backgroundImage.setImage(backgroundTextures[Misc.getRandomBetween(0, 4)]);
			
		}
		levelInfoLabel.setText(LanguageManager.getInstance().getString("level") + " " + LevelManager.currentLevel);
		
	}
	
	/**
	 * Missile flight state: position in virtual units, heading in degrees, a speed in units per
	 * frame, and the target chosen in fireMissile.
	 */
	private static int targetRadius;
	private static float missileAngle;
	private static float missileX;
	private static float missileY;
	private static float missileSpeed;
	
	private static MyImage movingMissileImage;
	private static int whichBall;
	private static int targetX;
	private static int targetY;
	
	private static MyImage mirrorHelpImage1;
	private static MyImage mirrorHelpImage2;
	
	/**
	 * Ends the level: blocks arena ticking and taps, hides the targets and opens the score panel.
	 */
	public static void finishGame() {

		isPlaying = false;
		hideArena();
		showScore();
				
	}
	
	/**
	 * Hides the old targets, has LevelManager rebuild the current level, then runs startGame.
	 */
	public static void restartGame() {
		
		arena.showTargets(false);
		LevelManager.reCreateLevel();
		startGame();
		
	}
	
	private static int missileWidth = 42;
	private static int missileHeight = 100;
	private static boolean firingMissile = false;
	
	/**
	 * In demo mode, hides every HUD element and, when showHelp is set, runs the tutorial hints
	 * around the first target. Otherwise it shows the HUD and hides all the hints.
	 */
	public static void checkForDemo(boolean showHelp) {
		
		if (demoMode) {
	
			restartGameImage.image.setVisible(false);
			homeImage.image.setVisible(false);
			levelInfoLabel.label.setVisible(false);
	
			missileImage.image.setVisible(false);
			missileCounterText.label.setVisible(false);
			
			for (int count = 0; count < 3; count++) {
				
				levelStarImages[count].image.setVisible(false);
				levelEmptyStarImages[count].image.setVisible(false);
				
			}

			arrowImage.image.setVisible(false);
			helpText1.label.setVisible(false);
			helpText2.label.setVisible(false);
			
			mirrorHelpImage1.image.setVisible(false);
			mirrorHelpImage2.image.setVisible(false);

			if (showHelp) {

				Positioner1x1.setPositionImage(arrowImage, 40, 70, arena.targets[0].targetX - 20, 1000 - arena.targets[0].targetY);
				Positioner1x1.setPositionLabel(helpText1, 200, 100, arena.targets[0].targetX - 100, 1000 - arena.targets[0].targetY + 70);
				Positioner1x1.setPositionLabel(helpText2, 200, 100, arena.targets[0].targetX - 100, 1000 - arena.targets[0].targetY + 70);
				// Both hint markers start on the mirror line above the first target.
				Positioner1x1.setPositionImage(mirrorHelpImage1, 50, 50, arena.targets[0].targetX - 25, (1000 / 2) - 25);
				
				Positioner1x1.setPositionImage(mirrorHelpImage2, 50, 50, arena.targets[0].targetX - 25, (1000 / 2) - 25);
					
				mirrorHelpImage1.image.setVisible(true);
				mirrorHelpImage2.image.setVisible(true);
				mirrorHelpImage1.image.getColor().a = 1.0f;
				mirrorHelpImage2.image.getColor().a = 1.0f;
				
				float mirrorX = Positioner1x1.getScaledWidth(arena.targets[0].targetX - 25);
				float mirrorY1 = Positioner1x1.getScaledHeight(arena.targets[0].targetY - 25);
				float mirrorY2 = Positioner1x1.getScaledHeight(1000 - arena.targets[0].targetY - 25);
				
				mirrorHelpImage1.image.clearActions();
				mirrorHelpImage2.image.clearActions();
				// Over 0.8 s one marker moves to the target's height and the other to its mirrored
				// height 1000 - targetY, while both fade out over 1.2 s.
				mirrorHelpImage1.image.addAction(Actions.parallel(Actions.moveTo(mirrorX, mirrorY1, 0.8f), Actions.fadeOut(1.2f)));
				mirrorHelpImage2.image.addAction(Actions.parallel(Actions.moveTo(mirrorX, mirrorY2, 0.8f), Actions.fadeOut(1.2f)));
				
				// After 1.2 s, when the markers have faded, it shows the arrow and alternates the
				// two help texts, but only if the demo is still running. Text1 holds 1 s and fades
				// in 0.5 s, which starts text2's 2 s fade-in, hold and fade-out inside text1's 2 s
				// delay; then text1 fades back in, giving a 4 s cycle.
				Timer.schedule(new Task() {
					
					@Override
					public void run() {
						
						if (demoMode) {

							arrowImage.image.setVisible(true);
							helpText1.label.setVisible(true);
							helpText2.label.setVisible(true);
							helpText1.label.getColor().a = 1.0f;
							helpText2.label.getColor().a = 0.0f;
							helpText1.label.clearActions();
							helpText2.label.clearActions();
							helpText1.label.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0f), Actions.fadeOut(0.5f), new Action() {
								
								@Override
								public boolean act(float delta) {
									
									helpText2.label.addAction(Actions.sequence(Actions.fadeIn(0.5f), Actions.delay(1.0f), Actions.fadeOut(0.5f)));
									return true;
									
								}
							}, Actions.delay(2.0f), Actions.fadeIn(0.5f))));
						
						}
						
					}
				}, 1.2f);
			}
			
		} else {
			
			restartGameImage.image.setVisible(true);
			homeImage.image.setVisible(true);
			levelInfoLabel.label.setVisible(true);

			missileImage.image.setVisible(true);
			missileCounterText.label.setVisible(true);
			
			for (int count = 0; count < 3; count++) {
				
				levelStarImages[count].image.setVisible(true);
				levelEmptyStarImages[count].image.setVisible(true);
				
			}

			arrowImage.image.setVisible(false);
			helpText1.label.setVisible(false);
			helpText2.label.setVisible(false);
			
			mirrorHelpImage1.image.setVisible(false);
			mirrorHelpImage2.image.setVisible(false);
			
		}
		
	}
	
	/**
	 * Arms a level: clears the locked-next flag, sets up demo hints or the HUD, re-allows one
	 * missile, records lastPlayed, refreshes targets and stars, then sets isPlaying so tick starts
	 * the arena.
	 */
	public static void startGame() {
		
		showLast3Levels = false;
		activated = true;
		MainMenu.adsController.resetAdTime();

		checkForDemo(true);
		
		if (!MainMenu.isNoAds()) MainMenu.adsController.hideBannerAd();
		missileEnabled = true;
		// The missile icon pulses only when at least one missile is stored.
		if (PrefManager.GetPrefInt("missileCount", 0) > 0) {
			
			missileImage.image.clearActions();
			missileImage.image.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
			
		}
		
		PrefManager.SetPrefInt("lastPlayed", LevelManager.currentLevel);
		LevelManager.setMaxLevel(LevelManager.currentLevel);
		
		levelInfoLabel.setText(LanguageManager.getInstance().getString("level") + " " +LevelManager.currentLevel);
		homeImage.image.setVisible(true);
		
		scoreGroup.setVisible(false);
		
		arena.refreshImages();
		
		isPlaying = true;
		refreshLevelStars();
		
		// When some targets start hidden, taps are refused for 1.5 s so they can appear first.
		if (arena.isThereAnyHidden()) {
			
			fireEnabled = false;
			Timer.schedule(new Task() {
				
				@Override
				public void run() {
					
					fireEnabled = true;
					
				}
			}, 1.5f);
			
		}
		
	}
	
	public static void stopGame() {
		
		isPlaying = false;
		
	}
	
	public static void hideArena() {
		
		arena.showTargets(false);
		
	}
	
	/**
	 * Advances the tapped shot each frame. A black ball touched in flight costs a star and ends
	 * the shot; otherwise the ball stops at the mirrored tap point and is checked for a hit.
	 * Either outcome pauses play and resolves one second later through a Timer task.
	 */
	private static void tickFire(float delta) {
		
		if (firing) {
			
			shotBar.image.setVisible(true);
			shotBar2.image.setVisible(true);
			
			if (shotMoving) {
				
				// The ball moves 1000 units per second, about 16.7 per frame at 60 fps.
				fireBallY -= 1000.0f * delta;
				// Touching a black ball always costs a star, also in demo mode, and ends the level
				// once none remain.
				if (arena.checkBlackBalls((int) fireBallX, (int) fireBallY)) {
					
					if (MainMenu.isSoundEnabled()) {
						
						throwSound.stop();
						electricSound.play();
						
					}
					removeOneStar();
					checkForMissile();
					shotMoving = false;
					isPaused = true;
					Timer.schedule(new Task() {
						
						@Override
						public void run() {
							
							firing = false;
							isPaused = false;
							if (numberOfLevelStars == 0) {
								
								finishGame();
								
							}
							
						}
					}, 1.0f);
					
				} else {
					
					// Example: with fireBallStartY 800 the ball stops at 200, and the hit test
					// uses height 300, the tap height less 500.
					if (fireBallY < 1000.0f - fireBallStartY) {
						
						fireBallY = 1000.0f - fireBallStartY;
						shotMoving = false;
						isPaused = true;
						
						throwSound.stop();
						firstFireBall.image.setVisible(true);
						secondFireBall.image.setVisible(true);
						// Check hit
						if (arena.checkHit((int) fireBallX, (int) fireBallStartY - 500)) {
							
							if (MainMenu.isSoundEnabled()) hitSound.play();
							if (demoMode) {
								
								helpHitCounter++;
								if (helpHitCounter == 3) {
									
									PrefManager.SetPrefInt("demoDone", 1);
									gotItText.label.setVisible(true);
									gotItText.label.getColor().a = 0.0f;
									gotItText.label.clearActions();
									gotItText.label.addAction(Actions.sequence(Actions.fadeIn(1.0f), Actions.delay(1.0f), Actions.forever(Actions.sequence(Actions.fadeOut(0.3f), Actions.fadeIn(0.3f), Actions.delay(1.0f)))));
									
								}
								
							}
							
						} else {
							
							// A miss costs a star and triggers checkForMissile, but only outside
							// the demo.
							if (!demoMode) {
								
								checkForMissile();
								removeOneStar();
								
							}
							if (MainMenu.isSoundEnabled()) missSound.play();
							
						}
						// After one second firing clears. A normal game ends at zero stars or when
						// every target is hit. The demo ends at six hits, and otherwise restarts
						// whenever all targets are hit.
						Timer.schedule(new Task() {
							
							@Override
							public void run() {
								
								firing = false;
								isPaused = false;
								
								if (!demoMode) {
									
									if ((numberOfLevelStars == 0) || (arena.isAllHit())) {
										
										finishGame();
										
									}
									
								} else {
									
									if (helpHitCounter == 6) {
										
										gotItText.label.setVisible(false);
										LevelManager.demoMode = false;
										demoMode = false;
										helpHitCounter = 0;
										restartGame();
										
									} else {
										
										if (arena.isAllHit()) {
											
											restartGame();
											
										}
										
									}
									
								}
								
							}
						}, 1.0f);
						
					}
					
				}
				
				// The bars run from the ball down to the mirror line, with height 500 - fireBallY
				// + 5; at fireBallY 300 that is 205. These updates happen only while shotMoving,
				// so after the ball stops they keep their last place.
				Positioner1x1.setPositionImage(shotBar, 8, (int) (500 - fireBallY + 5), (int) (fireBallX - 4), (int) fireBallY);
				Positioner1x1.setPositionImage(shotBar2, 8, (int) (500 - fireBallY + 5), (int) (fireBallX - 4), 495);
				Positioner1x1.setPositionImage(secondFireBall, 20, 20, (int) (fireBallX - 10), (int) fireBallY - 10);
				Positioner1x1.setPositionImage(firstFireBall, 20, 20, (int) (fireBallX - 10), (int) fireBallStartY - 10);

			}
			
		} else {
			
			shotBar.image.setVisible(false);
			shotBar2.image.setVisible(false);
			firstFireBall.image.setVisible(false);
			secondFireBall.image.setVisible(false);
			
		}
		
	}

	/**
	 * Every target whose currentColor equals 5 and is still hittable is sent spinning down off
	 * screen over 4 s and marked unhittable. It runs on each miss or black-ball touch.
	 */
	private static void checkForMissile() {
		
		if (arena.numberOfTargets > 0) {
			
			for (int count = 0; count < arena.numberOfTargets; count++) {
				
				if ((arena.targets[count].currentColor == 5) && (arena.targets[count].isHittable)) {
				
					arena.targetImages[count].image.clearActions();
					arena.targetImages[count].image.setRotation(0);
					arena.targetImages[count].image.addAction(Actions.parallel(Actions.moveTo(Gdx.graphics.getWidth() * 0.5f, Gdx.graphics.getHeight() * -0.3f, 4.0f, Interpolation.exp10), 
							Actions.rotateTo(4440, 4.0f), Actions.fadeOut(4.0f)));
					arena.targets[count].isHittable = false;
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * The arena advances only while playing and not paused. The shot, the missile and the
	 * background sound tick every frame, so a running shot or missile finishes during pauses.
	 */
	public static void tick(float delta) {
		
		if ((isPlaying) && (!isPaused)) arena.tickArena(delta);
		tickFire(delta);
		if (firingMissile) tickMissile(delta);
		MainMenu.tickBackSound(delta);
		
	}
	
	/**
	 * Adds one stored missile. The icon's pulse starts only when the count goes from 0 to 1, since
	 * it was cleared when the last one was used.
	 */
	public static void increaseStarHit() {
		
		int count = PrefManager.GetPrefInt("missileCount", 0);
		count++;
		if (count == 1) {
			
			missileImage.image.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
			
		}
		PrefManager.SetPrefInt("missileCount", count);
		missileCounterText.setText(String.valueOf(count));
		
	}
	
	/**
	 * Speed grows by 2 units per frame every second, and each frame moves the missile by
	 * missileSpeed, not scaled by delta. At heading 0, cos(90°) is 0 and sin(90°) is 1, so it
	 * moves only by decreasing y. newAngle is the bearing to the target from atan of dx over dy.
	 */
	private static void tickMissile(float delta) {
		
		missileSpeed += 2.0f * delta;
		missileX += Math.cos(Math.PI * (90.0f + missileAngle) / 180) * missileSpeed;
		missileY -= Math.sin(Math.PI * (90.0f + missileAngle) / 180) * missileSpeed;
		double newAngle = Math.atan((missileX - targetX) / (missileY - targetY)) * 180 / Math.PI;

		Positioner1x1.setPositionImage(movingMissileImage, missileWidth, missileHeight, (int) missileX - (missileWidth / 2), (int) missileY - (missileHeight / 2));
		movingMissileImage.image.setRotation(missileAngle);
		
		// Arrival is judged on height alone: the missile has reached within targetRadius of the
		// target's y.
		if (missileY < targetY + targetRadius) {
			
			if (MainMenu.isSoundEnabled()) {
				
				missileSound.stop();
				grenadeSound.play();
				
			}
			
			firingMissile = false;
			movingMissileImage.image.setVisible(false);
			// The missile's target is hidden and marked hit at once, without the normal hit test.
			arena.targetImages[whichBall].image.setVisible(false);
			arena.targets[whichBall].isHit = true;
			
			explosionImage.image.setVisible(true);
			explosionImage.image.setScale(0.5f);
			explosionImage.image.clearActions();
			explosionImage.image.getColor().a = 1.0f;

			// The explosion pulses in scale for 1 s while fading out after 0.5 s. The final Action
			// ends the pause set in fireMissile and finishes the level if no targets remain.
			explosionImage.image.addAction(Actions.sequence(Actions.parallel(Actions.sequence(Actions.scaleTo(3.0f, 3.0f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f), Actions.scaleTo(2.5f, 2.5f, 0.2f), 
					Actions.scaleTo(2.0f, 2.0f, 0.2f), Actions.scaleTo(2.5f, 2.5f, 0.2f)), Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.5f))), 
					new Action() {
				
				@Override
				public boolean act(float delta) {

					explosionImage.image.setVisible(false);
					grenadeSound.stop();
					isPaused = false;
					if (arena.isAllHit()) {

						finishGame();

					}
					return true;

				}
			}));
		}
		// The heading turns toward the bearing by a fraction delta of the gap; at 60 fps it closes
		// about 1/60 of the gap per frame.
		missileAngle += (newAngle - missileAngle) * delta;
		
	}
	
	/**
	 * Uses a stored missile on the target chosen by arena.findFirstBallToHit. With none stored it
	 * starts a purchase instead. Nothing happens when a missile was already used this level or no
	 * target qualifies.
	 */
	public static void fireMissile() {
		
		int count = PrefManager.GetPrefInt("missileCount", 0);
		if (count == 0) {
			
			MainMenu.adsController.startPurchase("missile");
			
		} else {
		
			if ((count > 0) && (missileEnabled)) {
				
				whichBall = arena.findFirstBallToHit();
				if (whichBall >= 0) {
					
					count--;
					PrefManager.SetPrefInt("missileCount", count);
					missileCounterText.setText(String.valueOf(count));
					missileImage.image.clearActions();
					missileEnabled = false;
					missileAngle = 0;
					missileSpeed = 1.0f;
					
					targetX = arena.targets[whichBall].targetX;
					targetY = arena.targets[whichBall].targetY;
					targetRadius = arena.targets[whichBall].targetRadius;
					
					Positioner1x1.setPositionImage(explosionImage, 50, 50, targetX - 25, targetY - 25);
					
					// The missile starts at mid width with its centre 50 units from the 1000 edge,
					// pointing along heading 0.
					missileX = Positioner1x1.getDisplayWidth() / 2;
					missileY = 1000 - (missileHeight / 2);
					Positioner1x1.setPositionImage(movingMissileImage, missileWidth, missileHeight, (int) missileX - (missileWidth / 2), (int) missileY - (missileHeight / 2));
					movingMissileImage.image.setRotation(0);
					movingMissileImage.image.setVisible(true);
					
					firingMissile = true;
					// Play pauses for the whole flight; the explosion's final Action clears the
					// pause.
					isPaused = true;
					
					if (MainMenu.isSoundEnabled()) missileSound.loop();
					
				}
				
			}
			
		}
		
	}
	
}
