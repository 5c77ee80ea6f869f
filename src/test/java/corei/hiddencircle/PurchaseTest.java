/*
 * Drives purchases between the launcher's billManager and StandInPlayStore. A tap on a menu icon
 * or on the missile icon asks for a purchase. StandInPhone.frame then answers the purchase screen
 * as paid or cancelled, following playStore.paid, and sends the result to the launcher's
 * onActivityResult. The tests check what each outcome grants: no-ads hides the banner, ten
 * missiles are added and their purchase is consumed, restore reads the owned items, and purchase
 * data that can't be parsed grants nothing.
 */
package corei.hiddencircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PurchaseTest extends GameTest {

    @Before
    public void billingConnected() {
        assertNotNull(phone.launcher.billManager.mService);
    }

    @Test
    public void noAdsUnpaidChangesNothing() {
        phone.tap(menuIcon(6));
        // These frames let the looper start the purchase screen and deliver its result; while
        // unpaid, the screen answers USER_CANCELED and nothing changes.
        phone.frames(0.3f);
        assertFalse(MainMenu.isNoAds());
        assertEquals(View.VISIBLE, phone.launcher.bannerAd.getVisibility());
    }

    @Test
    public void noAdsPaidHidesTheBanner() {
        phone.playStore.paid = true;
        phone.tap(menuIcon(6));
        phone.frames(0.3f);
        assertTrue(MainMenu.isNoAds());
        assertTrue(phone.playStore.owns("noads"));
        assertEquals(View.INVISIBLE, phone.launcher.bannerAd.getVisibility());
    }

    @Test
    public void tenMissilesPaidAreAddedAndConsumed() {
        phone.playStore.paid = true;
        phone.tap(menuIcon(5));
        phone.frames(0.5f);
        // The three starting missiles plus the ten bought make 13.
        assertEquals(13, PrefManager.GetPrefInt("missileCount", 0));
        assertTrue(MessageDialog.isOpen);
        assertEquals("You have 13 missiles now.", dialogText());
        // The missile purchase is consumed afterwards, so the store stops listing it. The token
        // consumed must equal the one saved under missile_token_ in the billing.manager
        // preferences.
        assertTrue(phone.waitFor(() -> !phone.playStore.owns("missile"), 3));
        assertEquals(phone.launcher.getSharedPreferences("billing.manager", 0).getString("missile_token_", "no"),
                phone.playStore.consumedTokens().get(0));
    }

    @Test
    public void theMissileIconWithNoneLeftStartsThePurchase() {
        PrefManager.SetPrefInt("demoDone", 1);
        // With no missiles left, tapping the missile icon starts a purchase instead of firing;
        // unpaid, it is cancelled, so the count stays 0 and the target stays unhit.
        PrefManager.SetPrefInt("missileCount", 0);
        startLevel(1);
        phone.tap(gamerImage("missileImage").image);
        phone.frames(0.3f);
        assertEquals(0, PrefManager.GetPrefInt("missileCount", -1));
        assertFalse(Arena.targets[0].isHit);

        // The same tap with paid set adds ten to the zero left.
        phone.playStore.paid = true;
        phone.tap(gamerImage("missileImage").image);
        phone.frames(0.3f);
        assertEquals(10, PrefManager.GetPrefInt("missileCount", -1));
        assertEquals("10", Gamer.missileCounterText.label.getText().toString());
    }

    @Test
    public void restoreBringsBackNoAdsOnlyWhenOwned() {
        // Restore with nothing owned changes nothing; after own("noads") the same tap turns no-ads
        // on. The four frames inside tap are enough for this, with no extra wait.
        phone.tap(menuIcon(4));
        assertFalse(MainMenu.isNoAds());
        phone.playStore.own("noads");
        phone.tap(menuIcon(4));
        assertTrue(MainMenu.isNoAds());
        assertEquals(View.INVISIBLE, phone.launcher.bannerAd.getVisibility());
    }

    @Test
    public void purchaseDataThatIsNoJsonGrantsNothing() {
        // This result has OK codes but purchase data that isn't JSON; sent straight to
        // onActivityResult with request code 1001, it must leave the missiles at 3 and no-ads off.
        Intent broken = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{not json");
        phone.launcher.onActivityResult(1001, Activity.RESULT_OK, broken);
        assertEquals(3, PrefManager.GetPrefInt("missileCount", 0));
        assertFalse(MainMenu.isNoAds());

        // The replaced service lists noads as owned but gives the data "garbage", so restoreIAP
        // must not turn no-ads on from the item list alone.
        phone.launcher.billManager.mService = new StandInPlayStore(phone.launcher) {
            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                Bundle owned = super.getPurchases(apiVersion, packageName, type, continuationToken);
                owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(List.of("noads")));
                owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of("garbage")));
                return owned;
            }
        };
        phone.launcher.restoreIAP();
        assertFalse(MainMenu.isNoAds());
    }
}
