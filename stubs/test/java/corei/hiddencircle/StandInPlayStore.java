// Stand-in phone: the Play Store's in-app billing service (version 3) and its purchase screen, as
// a player who pays nothing meets them. BillingManager binds to it as to the real one. Only code
// among the tests makes the player pay (paid) or own items (own).
package corei.hiddencircle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInPlayStore extends IInAppBillingService.Stub {
    static final int OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

    /** Whether the player pays on the purchase screen; only tests set it. */
    public boolean paid = false;
    private final Context context;
    /** Owned items: product id to purchase data. */
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private final ArrayList<String> consumedTokens = new ArrayList<>();
    private int orders = 0;
    /** The item of the last purchase screen handed out. */
    private String screenSku;

    /** Registers the service where apps bind to the Play Store's billing. */
    public StandInPlayStore(Context context) {
        this.context = context;
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf((Application) context.getApplicationContext())
                .setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "InAppBillingService"), this);
    }

    /** Gives the player an item, as a purchase made elsewhere would; tests only. */
    public synchronized void own(String sku) {
        owned.put(sku, purchase(sku));
    }

    public synchronized boolean owns(String sku) {
        return owned.containsKey(sku);
    }

    public synchronized ArrayList<String> consumedTokens() {
        return new ArrayList<>(consumedTokens);
    }

    private JSONObject purchase(String sku) {
        try {
            orders++;
            return new JSONObject().put("orderId", "order." + orders).put("productId", sku)
                    .put("purchaseToken", "token." + sku + "." + orders).put("purchaseState", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("DETAILS_LIST", new ArrayList<>());
        return answer;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (owned.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", ITEM_ALREADY_OWNED);
            return answer;
        }
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
        screenSku = sku;
        answer.putInt("RESPONSE_CODE", OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (Map.Entry<String, JSONObject> item : owned.entrySet()) {
            skus.add(item.getKey());
            data.add(item.getValue().toString());
            signatures.add("");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, JSONObject> item : owned.entrySet())
            if (item.getValue().optString("purchaseToken").equals(purchaseToken)) {
                owned.remove(item.getKey());
                consumedTokens.add(purchaseToken);
                return OK;
            }
        return ITEM_NOT_OWNED;
    }

    /**
     * The purchase screen of the last BUY_INTENT, started by the activity: the player pays, or
     * closes it, and the screen's result goes back to the activity.
     */
    public void showPurchaseScreen(Activity activity, int requestCode) {
        Intent result = new Intent();
        int resultCode;
        synchronized (this) {
            if (paid) {
                JSONObject purchase = purchase(screenSku);
                owned.put(screenSku, purchase);
                result.putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchase.toString()).putExtra("INAPP_DATA_SIGNATURE", "");
                resultCode = Activity.RESULT_OK;
            } else {
                result.putExtra("RESPONSE_CODE", USER_CANCELED);
                resultCode = Activity.RESULT_CANCELED;
            }
        }
        shadowOf(activity).callOnActivityResult(requestCode, resultCode, result);
    }
}
