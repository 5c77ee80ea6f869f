/*
 * Plays whole games on the phone to check when the launcher's banner shows, when an interstitial
 * opens, and how the interstitial affects the game music. To make an interstitial due at once, a
 * test sets adShowTime to a moment in the past, then ends or restarts a level to trigger it.
 * Closing an ad is simulated by calling the listener the launcher registered on the ad object,
 * which is read by reflection.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends GameTest {

    /**
     * JUnit runs this after GameTest's startGame; it marks the tutorial as done in the
     * preferences.
     */
    @Before
    public void tutorialDone() {
        PrefManager.SetPrefInt("demoDone", 1);
    }

    private int banner() {
        return phone.launcher.bannerAd.getVisibility();
    }

    private InterstitialAd interstitial(String field) {
        return ReflectionHelpers.getField(phone.launcher, field);
    }

    /**
     * Calling onAdClosed on the registered listener stands for the player closing the ad, which is
     * when the music is expected to resume.
     */
    private void closeInterstitial(String field) {
        ((AdListener) ReflectionHelpers.getField(interstitial(field), "adListener")).onAdClosed();
    }

    @Test
    public void bannerShowsInTheMenuAndWithTheScoreButNotInGame() throws Exception {
        // Replaces the phone the setup started, so the banner can be watched from launch: hidden
        // for the first 1.5 s, shown once the menu is up.
        phone.destroy();
        phone = new StandInPhone();
        phone.frames(1.5f);
        assertEquals(View.INVISIBLE, banner());
        assertTrue(phone.waitFor(() -> MainMenu.mainMenuEnabled, 10));
        phone.frames(2);
        assertEquals(View.VISIBLE, banner());

        startLevel(1);
        assertEquals(View.INVISIBLE, banner());
        phone.tap(gamerImage("homeImage").image);
        assertTrue(phone.waitFor(() -> MainMenu.mainMenuEnabled, 4));
        assertEquals(View.VISIBLE, banner());
        win(1);
        assertEquals(View.VISIBLE, banner());
    }

    @Test
    public void anInterstitialComesOnceAMinuteAndPausesTheMusic() {
        win(1);
        // After a win, the next interstitial is due more than 50 s ahead, so the first score
        // dialog brings none.
        assertTrue(phone.launcher.adShowTime > System.currentTimeMillis() + 50000);
        assertFalse("none before the minute is up", Gamer.musicPaused);

        // One millisecond in the past makes an interstitial due at the next chance.
        phone.launcher.adShowTime = System.currentTimeMillis() - 1;
        phone.tap(scoreButton(1));
        assertTrue(phone.waitFor(() -> Gamer.isPlaying, 2));
        miss();
        phone.tap(gamerImage("restartGameImage").image);
        // Restarting after a miss is that chance. 2.2 s later the ad is up, musicPaused is set,
        // and the game track picked by whichSound has stopped.
        phone.frames(2.2f);
        assertTrue(Gamer.musicPaused);
        assertFalse(MainMenu.gameSounds[PrefManager.GetPrefInt("whichSound", 0)].isPlaying());
        assertTrue("the wait starts again", phone.launcher.adShowTime > System.currentTimeMillis() + 50000);

        closeInterstitial("mInterstitialVideoAd");
        assertFalse(Gamer.musicPaused);
        assertTrue(MainMenu.gameSounds[PrefManager.GetPrefInt("whichSound", 0)].isPlaying());
    }

    @Test
    public void thePlainInterstitialShowsWhenNoVideoIsLoaded() {
        win(1);
        phone.tap(scoreButton(1));
        assertTrue(phone.waitFor(() -> Gamer.isPlaying, 2));
        // With the video marked as not loaded, the plain interstitial is expected to show instead,
        // and adShowTime to end at 0.
        ReflectionHelpers.setField(interstitial("mInterstitialVideoAd"), "loaded", false);
        phone.launcher.adShowTime = System.currentTimeMillis() - 1;
        shootAt(Arena.targets[0]);
        assertTrue(phone.waitFor(() -> scoreDialog().isVisible(), 2));
        phone.frames(0.3f);
        assertTrue(Gamer.musicPaused);
        assertEquals(0, phone.launcher.adShowTime);
        closeInterstitial("mInterstitialAd");
        assertFalse(Gamer.musicPaused);
    }

    @Test
    public void withMusicOffNothingIsPausedOrResumed() {
        // Icon 1 turns the music off. An ad still shows (adShowTime becomes 0), but no track is
        // paused on opening or started on closing.
        phone.tap(menuIcon(1));
        win(1);
        phone.launcher.adShowTime = System.currentTimeMillis() - 1;
        phone.tap(scoreButton(1));
        assertTrue(phone.waitFor(() -> Gamer.isPlaying, 2));
        shootAt(Arena.targets[0]);
        phone.frames(1.5f);
        assertEquals(0, phone.launcher.adShowTime);
        assertFalse(Gamer.musicPaused);
        closeInterstitial("mInterstitialVideoAd");
        assertFalse(MainMenu.gameSounds[0].isPlaying());
        assertFalse(MainMenu.gameSounds[1].isPlaying());
    }

    @Test
    public void noAdsShowsNoBannerAndNoInterstitial() {
        // With the no-ads purchase made, adShowTime keeps the past value it was given, so no
        // interstitial was shown.
        phone.playStore.paid = true;
        phone.tap(menuIcon(6));
        assertEquals(View.INVISIBLE, banner());
        startLevel(1);
        long wait = phone.launcher.adShowTime = System.currentTimeMillis() - 1;
        shootAt(Arena.targets[0]);
        assertTrue(phone.waitFor(() -> scoreDialog().isVisible(), 2));
        phone.frames(0.3f);
        assertEquals(View.INVISIBLE, banner());
        assertEquals(wait, phone.launcher.adShowTime);
        assertFalse(Gamer.musicPaused);

        phone.tap(scoreButton(0));
        assertTrue(phone.waitFor(() -> MainMenu.mainMenuEnabled, 4));
        assertEquals(View.INVISIBLE, banner());
    }
}
