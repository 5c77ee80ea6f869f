/*
 * Builds and drives the level-selection menu: a rotatable circle of level icons with star ratings
 * and lock badges, ringed by seven menu buttons, all held in static state. initMainMenu must run
 * first; it loads textures and sounds, creates every icon group and listener, then calls
 * updateLevelInfos and locateLevelIcons. Dragging feeds touch, which turns circleAngle and
 * re-places the icons through locateLevelIcons, while justTouched resets the drag state at each
 * new press. Tapping an unlocked icon calls startLevel, which crossfades mainGroup out and
 * gameGroup in, then starts play and the game music after Main.transTime. Stars, unlocks, audio
 * switches, track choice and purchases persist through PrefManager keys.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * All members are static, so there is one shared menu state; deInit disposes the star textures and
 * the three music tracks.
 */
public class MainMenu {
    public static Music mainMenuSound;
    private static Sound clickSound;
    /**
     * Gates level taps, menu-button taps and dragging; startLevel and initMainMenu both set it
     * false, and nothing in this class sets it true.
     */
    public static boolean mainMenuEnabled = false;
    /**
     * Rotation of the level circle in degrees, kept within 0..(MAX_LEVEL_NUMBER-8)*angleBetween;
     * each angleBetween degrees moves the first visible level on by one.
     */
    public static float circleAngle = 0.0f;
    /**
     * Circle centre in pixels with Y counted from the top: locateLevelIcons converts it using the
     * screen height, while touch compares it directly with the given y.
     */
    public static float circleMiddleY = 0.0f;
    public static float circleMiddleX = 0.0f;
    /**
     * Half the circle image width in pixels; icons sit at 0.7 of it and drags outside it add no
     * rotation.
     */
    public static float circleRadius = 0.0f;
    /**
     * One group per level holding background, lock, number label and three stars; the index is the
     * level number minus one.
     */
    private static Group[] mainMenuGroups = new Group[LevelManager.MAX_LEVEL_NUMBER];
    private static MyImage[][] levelStarImages = new MyImage[LevelManager.MAX_LEVEL_NUMBER][3];
    private static MyImage[] lockImages = new MyImage[LevelManager.MAX_LEVEL_NUMBER];
    /**
     * Has one extra slot past the last level, which updateLevelInfos sets to true.
     */
    public static boolean[] levelLocked = new boolean[LevelManager.MAX_LEVEL_NUMBER+1];
    /**
     * Best star count per level, 0 meaning not yet rated, mirrored from the levelstar preference
     * of that index.
     */
    public static int[] levelStarCounts = new int[LevelManager.MAX_LEVEL_NUMBER];
    private static Texture levelStarTexture, levelEmptyStarTexture;
    /**
     * Order matters: 0 and 1 are the sound and music toggles, 2 opens a store page, 3 replays the
     * intro demo, 4 restores purchases, 5 buys missiles and 6 removes ads; the first four go on
     * one arc and the last three on the mirrored arc.
     */
    private static MyImage[] menuIconImages = new MyImage[7];
    private static String[] menuIconFileNames = new String[]{"soundon.png", "musicon.png", "gamestar.png", "helpicon.png",
            "iap.png", "missilebuy.png", "noadsbuy.png"};
    /**
     * When true, the next startLevel runs the level in demo mode and shows the intro message
     * before play.
     */
    private static boolean isDemo = false;
    public static Music[] gameSounds = new Music[2];
    /**
     * Seconds of game time not yet added to the soundPlayTime preference.
     */
    private static float soundTime = 0f;
    /**
     * Index into gameSounds of the current game track, persisted as whichSound.
     */
    private static int whichSoundToPlay = 0;
    /**
     * Degrees between neighbouring level icons; with 45 a full turn spans 8 steps.
     */
    public static int angleBetween = 45;
    /**
     * First visible level index from the last layout, so the click plays only when it changes.
     */
    private static int previousStart = 0;
    private static int levelIconWidth, levelIconHeight, levelIconPixelWidth, levelIconPixelHeight;
    public static AdsController adsController;
    /**
     * Scale last used to build the pulse of the last unlocked level; zero forces the next layout
     * to rebuild it.
     */
    public static float lastScale = 0f;
    public static MyImage levelCircle;
    /**
     * Last drag point; -1 marks that no drag is in progress.
     */
    private static float previousX = -1, previousY = -1;
    public static MyImage hiddenImage, inverseHiddenImage;
    /**
     * Cleared once a drag moves more than 3 pixels, so releasing after a drag does not count as a
     * tap; justTouched sets it again.
     */
    private static boolean touchEnabled = true;

    public static void startLevel(final int Level) {

        // A demo forced by the help button stays on; otherwise demo mode applies only while the
        // demoDone preference is still 0.
        if(!isDemo) {
            isDemo = PrefManager.GetPrefInt("demoDone", 0) == 0;
        }

        if (!MainMenu.isNoAds()) {
            adsController.hideBannerAd();
        }

        // Level is 1-based; saving it lets initMainMenu and the help button return here.
        PrefManager.SetPrefInt("lastPlayed", Level);
        MainMenu.mainMenuEnabled = false;

        // Both classes need the flag before reCreateLevel builds the level.
        Gamer.demoMode = isDemo;
        LevelManager.demoMode = isDemo;

        LevelManager.currentLevel = Level;
        LevelManager.reCreateLevel();
        Gamer.checkForDemo(false);
        Gamer.updateBackground();

        // The game group starts transparent and doubled about the scaled point (500,500) so it can
        // shrink into place.
        Main.gameGroup.setVisible(true);
        Main.gameGroup.getColor().a = 0;
        Main.gameGroup.setRotation(0);
        Main.gameGroup.setScale(2);
        Main.gameGroup.setOrigin(Positioner.getScaledX(500), Positioner.getScaledY(500));

        Main.mainGroup.setOrigin(Positioner.getScaledX(500), Positioner.getScaledY(500));
        // The menu spins a full turn, doubles and fades while the game group fades in and settles
        // to scale 1, all over Main.transTime.
        Main.mainGroup.addAction(parallel(rotateTo(360, Main.transTime), scaleTo(2,2, Main.transTime),
                fadeOut(Main.transTime)));

        Main.gameGroup.addAction(parallel(fadeIn(Main.transTime), scaleTo(1, 1, Main.transTime)));

        // Picks the game track now, so the later playGameBackSound call uses the new index.
        MainMenu.checkWhichSoundToPlay();
        MainMenu.playMainMenuBackSound(false);

        // Runs once the transition ends; the menu is hidden only then so its fade-out stays
        // visible.
        Timer.schedule(new Timer.Task() {	@Override	public void run() {

            // isDemo is cleared first so the demo runs once per request; the game starts 0.5 s
            // after the message's callback runs.
            if(isDemo) {
                isDemo = false;
                MessageDialog.showMessage(LanguageManager.getInstance().getString("intro"), 1, new Runnable() {
                    @Override
                    public void run() {
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                Gamer.startGame();
                            }
                        }, 0.5f);
                    }
                });
            }else {
                Gamer.startGame();
            }

            Main.mainGroup.setVisible(false);
            MainMenu.playGameBackSound(true);

            }
        }, Main.transTime);

    }

    /**
     * Must run after initMainMenu, since these fields are null before it.
     */
    public static void deInit(){
        levelStarTexture.dispose();
        levelEmptyStarTexture.dispose();
        mainMenuSound.dispose();
        gameSounds[0].dispose();
        gameSounds[1].dispose();
    }

    /**
     * Refreshes stars and lock badges from preferences; checkLevelUnlocks runs first, so levels
     * that now qualify are unlocked before their badges are set.
     */
    public static void updateLevelInfos(){

        checkLevelUnlocks();

        for(int count = 0; count < LevelManager.MAX_LEVEL_NUMBER; count++) {


            levelStarCounts[count] = PrefManager.GetPrefInt("levelstar"+count, 0);
            for(int starCount = 0; starCount < 3; starCount++){

                // Zero stars hides all three; otherwise the first N show the full texture and the
                // rest the empty one, e.g. 2 stars gives full, full, empty.
                if(levelStarCounts[count] == 0){
                    levelStarImages[count][starCount].image.setVisible(false);
                }else if(levelStarCounts[count] > starCount ){
                    levelStarImages[count][starCount].image.setVisible(true);
                    levelStarImages[count][starCount].setImage(levelStarTexture);
                }else{
                    levelStarImages[count][starCount].image.setVisible(true);
                    levelStarImages[count][starCount].setImage(levelEmptyStarTexture);
                }
            }

            // The first level is never locked.
            if(count == 0){
                lockImages[count].image.setVisible(false);
                levelLocked[count] = false;
            }else{
                // 10000 marks a locked level, 20000 an unlocked one
                int value = PrefManager.GetPrefInt("levelunlock"+count, 0);
                // A missing entry is written back as locked so later reads hit the 10000 case.
                if(value == 0){
                    PrefManager.SetPrefInt("levelunlock"+count, 10000);
                    levelLocked[count] = true;
                }else if(value == 10000){
                    lockImages[count].image.setVisible(true);
                    levelLocked[count] = true;
                }else if(value == 20000){
                    lockImages[count].image.setVisible(false);
                    levelLocked[count] = false;
                }else{
                    lockImages[count].image.setVisible(true);
                    levelLocked[count] = true;
                }
            }

            levelLocked[LevelManager.MAX_LEVEL_NUMBER] = true;

            levelStarCounts[count] = PrefManager.GetPrefInt("levelstar"+count, 0);

        }

    }

    /**
     * With music on, true starts the menu track looping at volume 0.4 and false fades it out over
     * Main.transTime; with music off the track stops whatever the argument.
     */
    public static void playMainMenuBackSound(boolean play){

        if(isMusicEnabled()){
            if(play){
                mainMenuSound.setVolume(0.4f);
                mainMenuSound.play();
                mainMenuSound.setLooping(true);
            }
            else {
                Misc.fadeOutMusic(mainMenuSound, Main.transTime);
            }
        }else{
            mainMenuSound.stop();
        }

    }


    /**
     * Restarts the in-memory timer and, once more than 180 seconds of game music have been logged,
     * switches to the other track and resets the log; e.g. at 190 s, track 0 becomes track 1.
     */
    private static void checkWhichSoundToPlay(){
        soundTime = 0f;
        if (PrefManager.GetPrefInt("soundPlayTime", 0) > 180) {
            whichSoundToPlay = (whichSoundToPlay + 1) % 2;
            PrefManager.SetPrefInt("soundPlayTime", 0);
            PrefManager.SetPrefInt("whichSound", whichSoundToPlay);
        }
    }


    /**
     * Accumulates frame time and, once over 10 seconds, adds 10 to soundPlayTime and keeps the
     * remainder; e.g. deltas summing to 10.3 write +10 and keep 0.3.
     */
    public static void tickBackSound(float delta){

            soundTime += delta;

            if (soundTime > 10) {
                soundTime -= 10;
                PrefManager.SetPrefInt("soundPlayTime", PrefManager.GetPrefInt("soundPlayTime", 0) + 10);
            }

    }

    /**
     * Same rules as the menu track, applied to gameSounds[whichSoundToPlay] at volume 0.6.
     */
    public static void playGameBackSound(boolean play){

        if(isMusicEnabled()){
            if(play){
                gameSounds[whichSoundToPlay].setVolume(0.6f);
                gameSounds[whichSoundToPlay].play();
                gameSounds[whichSoundToPlay].setLooping(true);
            }
            else {
                Misc.fadeOutMusic(gameSounds[whichSoundToPlay], Main.transTime);
            }
        }else{
            gameSounds[whichSoundToPlay].stop();
        }

    }

    /**
     * Pauses or resumes the current game track without checking the music setting or changing
     * volume.
     */
    public static void playBackSound(boolean play){

        if(play){
            gameSounds[whichSoundToPlay].play();
        }
        else {
            gameSounds[whichSoundToPlay].pause();
        }

    }


    public static void initMainMenu(Group mainGroup){

        // Restores the saved track choice before anything plays.
        whichSoundToPlay = PrefManager.GetPrefInt("whichSound", 0);

        gameSounds[0] = Gdx.audio.newMusic(Gdx.files.internal("back1.mp3"));
        gameSounds[1] = Gdx.audio.newMusic(Gdx.files.internal("back2.mp3"));

        levelStarTexture = new Texture("levelstar2.png");
        levelEmptyStarTexture = new Texture("levelstarempty.png");
        clickSound = Gdx.audio.newSound(Gdx.files.internal("click.mp3"));
        mainMenuSound = Gdx.audio.newMusic(Gdx.files.internal("menuback.mp3"));


        // Turns the circle so the last played level comes first: level L gives (L-1)*45 degrees,
        // e.g. level 5 gives 180, and a missing value gives 0; the result is then clamped as in
        // touch.
        circleAngle = (PrefManager.GetPrefInt("lastPlayed", 1)-1)*angleBetween;

        if(circleAngle < 0){
            circleAngle = 0;
        }

        if(circleAngle > (LevelManager.MAX_LEVEL_NUMBER-8)*angleBetween){
            circleAngle = (LevelManager.MAX_LEVEL_NUMBER-8)*angleBetween;
        }

        // Matches the first layout's start, so locateLevelIcons(true) at the end plays no click.
        previousStart = ((int)circleAngle/angleBetween);

        mainMenuEnabled = false;

        int imgHeight = (int)(100f/Positioner.getScaledYX()), imgWidth = 900;
        hiddenImage = Positioner.Image(mainGroup, "hidden.png",  imgWidth, imgHeight, 50, 30,
                Scaling.fit);


        // The circle is 500 units high with width scaled by getScaledYX; if that passes 900, width
        // is capped and height recomputed from it.
        int height = 500, width = (int)(height*Positioner.getScaledYX());
        if(width > 900){
            width = 900;
            height = (int)(width/Positioner.getScaledYX());
        }

        // Centres the circle on (500,500); its origin is set to its own centre so setRotation
        // turns it in place.
        int x = 500-width/2, y = 500-height/2;
        levelCircle = Positioner.Image(mainGroup, "levelcircle.png",  width, height, x, y, Scaling.fit);
        levelCircle.image.setOrigin(Positioner.getScaledX(width/2), Positioner.getScaledY(height/2));
        circleMiddleY = Positioner.getScaledY(height/2+y);
        circleMiddleX = Positioner.getScaledX(500);
        circleRadius = Positioner.getScaledX(width/2);


        // Each level icon is a quarter of the circle's size on both axes.
        levelIconWidth = width*25/100;
        levelIconHeight = height*25/100;
        levelIconPixelWidth = Positioner.getScaledX(levelIconWidth);
        levelIconPixelHeight = Positioner.getScaledY(levelIconHeight);

        Texture texture = new Texture("levelicon.png");
        Texture textureLock = new Texture("lock.png");

        // One size-100 font with only the language's characters is generated and shared by every
        // level label; the generator is disposed once the font exists.
        FreeTypeFontGenerator generatorTitle = new FreeTypeFontGenerator(Gdx.files.internal("fonts/"+LanguageManager.getInstance().getString("fontFile")));
        FreeTypeFontParameter parametertitle = new FreeTypeFontParameter();
        parametertitle.size = 100;
        parametertitle.characters = LanguageManager.getInstance().characters;
        BitmapFont fontLevelIcon = generatorTitle.generateFont(parametertitle);
        generatorTitle.dispose();

        // Groups are added from the last level to the first, so lower levels are added later and
        // draw above higher ones where they overlap.
        for(int count = LevelManager.MAX_LEVEL_NUMBER-1; count >= 0; count--){
            mainMenuGroups[count] = new Group();
            mainMenuGroups[count].setBounds(100, 100, levelIconPixelWidth, levelIconPixelHeight);
            mainMenuGroups[count].setOrigin(levelIconPixelWidth/2, levelIconPixelHeight/2);

            // The stretched background fills the group; the lock sits at one fifth of the height
            // and is 7/20 high; the stars, each a sixth of the icon, run left to right from a
            // quarter of the width at 7/10 height.
            new MyImage(mainMenuGroups[count], texture, levelIconWidth, levelIconHeight, 0, 0, Scaling.stretch);

            lockImages[count] = new MyImage(mainMenuGroups[count], textureLock, levelIconWidth,
                    levelIconHeight*7/20, 0, (levelIconHeight)/5, Scaling.fit);

            new MyLabel(mainMenuGroups[count], fontLevelIcon, String.valueOf(count+1), levelIconWidth, levelIconHeight,
                    0, 0, levelIconHeight/3, 1,Color.WHITE, true);

            for(int starCount = 0; starCount < 3; starCount++){
                levelStarImages[count][starCount] = new MyImage(mainMenuGroups[count], levelStarTexture,
                        levelIconWidth/6, levelIconHeight/6,
                        (levelIconWidth/6)*starCount + levelIconWidth/4, levelIconHeight*7/10, Scaling.fit);
            }

            mainGroup.addActor(mainMenuGroups[count]);

            // The tap starts level count+1 only when the menu is enabled, no drag happened and the
            // level is unlocked.
            final int finalCount = count;
            mainMenuGroups[count].addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if(mainMenuEnabled && touchEnabled) {

                        if (!levelLocked[finalCount]) {
                            isDemo = false;
                            startLevel(finalCount + 1);
                        }
                    }
                }
            });

        }


        // Buttons are 80 units high with width scaled by getScaledYX, placed on an ellipse around
        // the circle centre.
        int menuImageHeight = 80, menuImageWidth = (int)(menuImageHeight*Positioner.getScaledYX());

        int startX = x+width/2;
        int startY = y+height/2;

        float R1 = width*0.75f+menuImageWidth/2;
        float R2 = height*0.75f+40;

        if(startY+R2>800){
            R2 = 800-startY;
        }

        if(R1 > 500-menuImageWidth/2){
            R1 = 500-menuImageWidth/2;
        }

        // The horizontal radius is half the circle width plus half a button plus 80; the vertical
        // radius is that divided by getScaledYX.
        R1 = width/2+menuImageWidth/2+80;
        R2 = (int)(R1/Positioner.getScaledYX());

        // narrow the icon arc so the outer icons stay inside the screen
        float angleStart = 210, angleStop = 330;
        // Keeps the largest angle whose x offset still exceeds the limit: e.g. if that holds up to
        // 20 degrees, the arc becomes 200..340; if it never holds, 210..330 stays.
        for(int angle1 = 0; angle1 < 90; angle1++){
            float x1 = (float)(R1*Math.cos(Math.PI*angle1/180));
            if(x1 > 500-menuImageWidth/2-50){
                angleStart = 180+angle1;
                angleStop = 360-angle1;
            }
        }

        // Four buttons split the arc into three equal gaps, so the first and last sit on its ends;
        // y1 is negated here, putting this row on the opposite side of the centre from the next
        // one.
        float angleSpan = (angleStop-angleStart)/3, angleSpan2;
        for(int count = 0; count < 4; count++){
            float angle = angleStart+angleSpan*count;
            float x1 = (float)(R1*Math.cos(Math.PI*angle/180));
            float y1 = -(float)(R2*Math.sin(Math.PI*angle/180));

            menuIconImages[count] = Positioner.Image(mainGroup, menuIconFileNames[count], menuImageWidth, menuImageHeight,
                    (int)(x1-menuImageWidth/2)+startX, -(int)(y1+40)+startY, Scaling.fit);

        }


        // The three remaining buttons use the arc trimmed by 10 degrees at each end, with two
        // equal gaps.
        angleStart += 10;
        angleSpan2 = (angleStop-10-angleStart)/2;
        for(int count = 4; count < 7; count++){
            float angle = angleStart+angleSpan2*(count-4);
            float x1 = (float)(R1*Math.cos(Math.PI*angle/180));
            float y1 = (float)(R2*Math.sin(Math.PI*angle/180));

            menuIconImages[count] = Positioner.Image(mainGroup, menuIconFileNames[count], menuImageWidth, menuImageHeight,
                    (int)(x1-menuImageWidth/2)+startX, -(int)(y1+40)+startY, Scaling.fit);

        }

        // The sound and music toggles work even while mainMenuEnabled is false.
        menuIconImages[0].image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setSound(!isSoundEnabled());
            }
        });
        // Only syncs the icon with the saved setting; the stored value is rewritten unchanged.
        setSound(isSoundEnabled());

        menuIconImages[1].image.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setMusic(!isMusicEnabled());

            }
        });
        // Sets the icon directly, since setMusic would also start the menu music.
        menuIconImages[1].setImage(isMusicEnabled() ? "musicon.png" : "musicoff.png");

        menuIconImages[2].image.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens the store page for the running platform; other platform types do nothing.
                if(mainMenuEnabled && touchEnabled) {
                    switch (Gdx.app.getType()) {
                        case Android:
                            Gdx.net.openURI("https://play.google.com/store/apps/details?id=corei.hiddencircle");
                            break;
                        case Desktop:
                            Gdx.net.openURI("https://play.google.com/store/apps/details?id=corei.hiddencircle");
                            break;
                        case iOS:
                            Gdx.net.openURI("https://itunes.apple.com/us/app/hidden-circle/idYOUR_APP_ID?ls=1&mt=8");
                            break;
                    }
                }
            }
        });

        menuIconImages[3].image.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Forces demo mode and replays the last played level, or level 1 if none was
                // saved.
                if(mainMenuEnabled && touchEnabled) {
                    isDemo = true;
                    startLevel(PrefManager.GetPrefInt("lastPlayed", 1));
                }
            }
        });

        // The item names passed here match those handled by purchaseItem.
        menuIconImages[6].image.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if(mainMenuEnabled && touchEnabled) {
                    adsController.startPurchase("noads");
                }
            }
        });

        menuIconImages[4].image.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if(mainMenuEnabled && touchEnabled) {
                    adsController.restoreIAP();
                }
            }
        });

        menuIconImages[5].image.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if(mainMenuEnabled && touchEnabled) {
                    adsController.startPurchase("missile");
                }
            }
        });

        // Forever: wait 4 s, spin to 720 degrees in 0.5 s about the button's centre, wait 4 s,
        // spin back.
        menuIconImages[5].image.setOrigin(Positioner.getScaledX(menuImageWidth/2), Positioner.getScaledY(40));
        menuIconImages[5].image.addAction(forever(sequence(delay(4), rotateTo(720, 0.5f), delay(4), rotateTo(0, 0.5f))));

        // Zeroing lastScale makes the first layout start the pulse on the last unlocked level.
        MainMenu.lastScale = 0;
        MainMenu.updateLevelInfos();
        MainMenu.locateLevelIcons(true);
    }

    /**
     * Stored as 0 for on and 1 for off, so a missing preference means on.
     */
    public static boolean isSoundEnabled(){
        return PrefManager.GetPrefInt("sound", 0) == 0;
    }

    public static void setSound(boolean enable){
        PrefManager.SetPrefInt("sound", enable ? 0 : 1);
        menuIconImages[0].setImage(enable ? "soundon.png" : "soundoff.png");
    }

    public static boolean isMusicEnabled(){
        return PrefManager.GetPrefInt("music", 0) == 0;
    }

    /**
     * The playMainMenuBackSound(true) call starts the menu music when enabling and stops it when
     * disabling.
     */
    public static void setMusic(boolean enable){
        PrefManager.SetPrefInt("music", enable ? 0 : 1);
        menuIconImages[1].setImage(enable ? "musicon.png" : "musicoff.png");

        MainMenu.playMainMenuBackSound(true);
    }

    /**
     * Takes a 1-based level and keeps only the best result; an equal or lower count changes
     * neither preference nor array.
     */
    public static void setLevelStarCounts(int level, int counts) {
        level -= 1;

        if(counts > PrefManager.GetPrefInt("levelstar"+level, 0)) {
            PrefManager.SetPrefInt("levelstar" + level, counts);
            levelStarCounts[level] = counts;
        }
    }

    /**
     * Takes a 1-based level; the first three unlock unconditionally, any later one needs at least
     * 6 stars over the three levels before it, e.g. level 5 sums indices 1..3. When short it
     * returns false and changes nothing.
     */
    public static boolean unlockLevel(int level){

        level -= 1;
        boolean result = true;

        if((level) < 3){
            PrefManager.SetPrefInt("levelunlock"+level, 20000);
            levelLocked[level] = false;

            MainMenu.updateLevelInfos();
        }else{
            int total = 0;
            for(int count = level-3; count < level; count++){
                total += levelStarCounts[count];
            }

            if(total >= 6){
                PrefManager.SetPrefInt("levelunlock"+level, 20000);
                levelLocked[level] = false;

                MainMenu.updateLevelInfos();
            }else{
                result = false;
            }

        }

        return result;

    }

    /**
     * From index 3 on, a locked level unlocks only if the three before it total at least 6 stars
     * and each has at least one, e.g. 3, 3, 0 stays locked despite totalling 6; badges are not
     * refreshed here.
     */
    public static void checkLevelUnlocks(){
        for(int level = 3; level < LevelManager.MAX_LEVEL_NUMBER; level++){
            int total = 0;
            boolean fullLevels = true;
            for(int count = level-3; count < level; count++){
                total += levelStarCounts[count];
                if(levelStarCounts[count] == 0){
                    fullLevels = false;
                }
            }

            if(total >= 6 && levelLocked[level] && fullLevels){
                PrefManager.SetPrefInt("levelunlock"+level, 20000);
                levelLocked[level] = false;
            }
        }
    }

    /**
     * Treats level as a 0-based index: one line per previous level with its stars, then a blank
     * line and youNeedMessage with totalstar replaced by their sum.
     */
    public static String levelUnlockMessage(int level){
        String result = "";
        int total = 0;
        for(int count = level-3; count < level; count++){
            total += levelStarCounts[count];
            result += LanguageManager.getInstance().getString("level")+" "+(count+1)+" : "+levelStarCounts[count]+" " + LanguageManager.getInstance().getString("star")+"\n";
        }

        result += "\n"+
                Misc.changeString(LanguageManager.getInstance().getString("youNeedMessage"), "totalstar", String.valueOf(total));

        return result;

    }

    public static void locateLevelIcons(boolean soundPlay){

        levelCircle.image.setRotation(circleAngle);
            // start is the first visible index, finish is start+8, so up to nine icons are placed;
            // betweenTime is the part of a step turned, e.g. angle 100 gives start 2, finish 10,
            // betweenTime 10.
            int start = ((int)circleAngle/angleBetween);
            int finish = ((int)circleAngle/angleBetween+360/angleBetween);
            int betweenTime = (int)circleAngle%angleBetween;


        int lastLevel = lastUnlockedLevel();

        // Clicks only when the view crosses a step boundary and sound is on.
        if(previousStart != start && soundPlay){
            if(MainMenu.isSoundEnabled()){
                clickSound.play();
            }
        }
        previousStart = start;

        for(int count = 0; count < LevelManager.MAX_LEVEL_NUMBER; count++){
            if(count >= start && count <= finish){
                // Each icon sits at 90 degrees plus the turn minus its steps, at 0.7 of the
                // radius; Y adds the screen height minus the top-based centre to get a bottom-up
                // position.
                float angle = circleAngle+90-((float)angleBetween)*count;

                float x = (float)(Math.cos(Math.PI*angle/180))*(circleRadius*0.7f)+circleMiddleX;
                float y = (float)(Math.sin(Math.PI*angle/180))*(circleRadius*0.7f)+(Gdx.graphics.getHeight()-circleMiddleY);

                mainMenuGroups[count].setBounds(x-levelIconPixelWidth/2,
                        y-levelIconPixelHeight/2, levelIconPixelWidth, levelIconPixelHeight);
                mainMenuGroups[count].setVisible(true);

                // The first icon stays opaque for the first half step, then fades as the step
                // completes; e.g. betweenTime 30 gives (45-30)/22 ≈ 0.68, and at 22 the value
                // 23/22 is clamped to 1.
                if(count == start){
                    if(betweenTime < angleBetween/2) {
                        mainMenuGroups[count].getColor().a = 1f;
                    }else{
                        float alpha = ((float)(angleBetween-betweenTime))/((float)(angleBetween/2));
                        if(alpha > 1){
                            alpha = 1;
                        }

                        mainMenuGroups[count].getColor().a = alpha;

                    }
                }else if(count == finish){

                    // The last icon mirrors that: invisible for the first half step, then fading
                    // in, e.g. betweenTime 30 gives (30-22)/22 ≈ 0.36.
                    mainMenuGroups[count].getColor().a = (float)(betweenTime<angleBetween/2 ? 0 : (betweenTime-angleBetween/2))/((float)(angleBetween/2));

                }else{
                    mainMenuGroups[count].getColor().a = 1;
                }

                // Icons shrink with angular distance from the first: (600 - degrees past
                // start)/600, e.g. two steps on with betweenTime 10 gives 520/600 ≈ 0.87.
                float scale = 1;
                if(count > start)
                    scale = (float)(600-((count-start)*angleBetween-betweenTime))/600;

                mainMenuGroups[count].setScale(scale);



                // The pulse is rebuilt only when this icon's scale changes, because clearActions
                // restarts it; otherwise a continuous drag would keep resetting it.
                if(count == lastLevel){
                    if(lastScale != scale) {
                        lastScale = scale;
                        mainMenuGroups[count].clearActions();
                        mainMenuGroups[count].addAction(
                                forever(sequence(
                                        scaleTo(1.15f*scale, 1.15f*scale, 0.7f),
                                        scaleTo(scale, scale, 0.7f)
                                )));
                    }
                }else {
                    // Removes any leftover pulse so it cannot override the scale just set.
                    mainMenuGroups[count].clearActions();
                }

            }else{
                mainMenuGroups[count].setVisible(false);
            }


        }

    }

    public static void touch(float x, float y){
        if(mainMenuEnabled){

            // Rotation applies only with a previous point, a jump under a fifth of the radius on
            // both axes and a point inside the circle; otherwise this move adds nothing.
            if (previousX > 0) {
                if (Math.abs(previousX - x) < circleRadius/5 && Math.abs(previousY - y) < circleRadius/5) {

                    // Moving more than 3 pixels marks a drag, so the release is not taken as a
                    // level tap.
                    if(Math.abs(previousX - x) > 3 || Math.abs(previousY - y) > 3){
                        touchEnabled = false;
                    }

                    double distanceX = circleMiddleX - x;
                    double distanceY = circleMiddleY - y;
                    double distance = Math.sqrt(distanceX * distanceX + distanceY * distanceY);

                    if (distance < circleRadius) {

                        // Tangential motion turns the circle: horizontal moves count one way above
                        // the centre and the other below, vertical moves likewise on each side, at
                        // 60/radius degrees per pixel; e.g. radius 300 and a 10-pixel move give 2
                        // degrees.
                        if (y > MainMenu.circleMiddleY) {
                            MainMenu.circleAngle += (x - previousX) * 60 / circleRadius;
                        } else {
                            MainMenu.circleAngle += (previousX - x) * 60 / circleRadius;
                        }

                        if (x > MainMenu.circleMiddleX) {
                            MainMenu.circleAngle += (previousY - y) * 60 / circleRadius;
                        } else {
                            MainMenu.circleAngle += (y - previousY) * 60 / circleRadius;
                        }
                    } else {
                        previousX = -1;
                        previousY = -1;
                    }
                } else {
                    previousX = -1;
                    previousY = -1;
                }
            }

            previousX = x;
            previousY = y;

            // Same limits as initMainMenu: 0 up to (MAX_LEVEL_NUMBER-8) steps.
            if(MainMenu.circleAngle < 0){
                MainMenu.circleAngle = 0;
            }

            if(MainMenu.circleAngle > (LevelManager.MAX_LEVEL_NUMBER-8)*angleBetween){
                MainMenu.circleAngle = (LevelManager.MAX_LEVEL_NUMBER-8)*angleBetween;
            }

            MainMenu.locateLevelIcons(true);

        }

    }

    /**
     * Starts a new press: forgets the last drag point and re-enables taps.
     */
    public static void justTouched(){
        previousX = -1;
        previousY = -1;
        touchEnabled = true;
    }

    /**
     * noads stores the flag read by isNoAds and hides the banner; missile adds 10 to the stored
     * count, e.g. 3 becomes 13, updates the in-game counter and shows the new total; other names
     * do nothing.
     */
    public static void purchaseItem(String itemName){

        if(itemName.equals("noads")){
            PrefManager.SetPrefInt("noadsnoads", 1);
            adsController.hideBannerAd();
        }

        if(itemName.equals("missile")){
            int left10 = PrefManager.GetPrefInt("missileCount", 0);
            left10 = left10+10;
            PrefManager.SetPrefInt("missileCount", left10);

            Gamer.missileCounterText.setText(String.valueOf(left10));
            MessageDialog.showMessage(Misc.changeString(LanguageManager.getInstance().getString("youHaveMissile"),
                    "missileCount", String.valueOf(left10)), 1);
        }

    }

    public static boolean isNoAds(){
        return PrefManager.GetPrefInt("noadsnoads", 0) == 1;
    }

    /**
     * Returns the 0-based index before the first locked level; after updateLevelInfos index 0 is
     * never locked, so this is at least 0, and -1 comes back only when no level is locked.
     */
    public static int lastUnlockedLevel(){

        for(int count = 0; count < LevelManager.MAX_LEVEL_NUMBER; count++){
            if(levelLocked[count]){
                return count-1;
            }
        }

        return -1;

    }

}
