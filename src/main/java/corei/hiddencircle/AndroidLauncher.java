/*
 * Android activity that hosts the libGDX game view, places a banner ad along the bottom, and
 * carries out the game's ad and purchase requests. onCreate builds the game with this activity as
 * its controller, then creates the ad views and the billing manager before showing the layout. The
 * game object is stored only through hiddenCircle(...), and the ad-close and purchase-success
 * callbacks call into it. The adShowTime field is shared by resetAdTime, which starts a countdown,
 * and showInterstitial, which clears it after an ad is shown. Methods that touch views post their
 * work to the UI thread.
 */
package corei.hiddencircle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONObject;

public class AndroidLauncher extends AndroidApplication implements AdsController 
{
	/**
	 * Two interstitial slots, plain and video, each preloaded separately and each reporting its
	 * close to the game.
	 */
	private InterstitialAd mInterstitialAd;
	private InterstitialAd mInterstitialVideoAd;
	AdView bannerAd;
	/**
	 * Epoch milliseconds after which an interstitial may show; 0 means no countdown is running.
	 */
	public long adShowTime=0;
	private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";// the total ad unit id goes here
	/**
	 * Set to true by the banner listener once a banner has loaded; while false, showInterstitial
	 * asks for another banner.
	 */
	public boolean adLoaded=false;
	private HiddenCircle hiddenCircle;

	public BillingManager billManager;

	@Override
	protected void onCreate (Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Passing this activity makes it the AdsController the game calls back into.
		View gameView = initializeForView(new HiddenCircle(this), config);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		// Must run before the layout is built, because it creates bannerAd, which is added to the
		// layout below.
		setupAds();//setup ads

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The RelativeLayout draws the banner above the full-screen game view, pinned to the
		// bottom edge.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(bannerAd, params);

		initializePurchaseItems();
		setContentView(layout);
	}
	
	public void setupAds()
	{
		bannerAd = new AdView(this);
		// Starts hidden; only loadBannerAd or showBannerAd make it visible.
		bannerAd.setVisibility(View.INVISIBLE);
		bannerAd.setBackgroundColor(Color.TRANSPARENT);
		bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				adLoaded=true;
			}
		});
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialVideoAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		mInterstitialVideoAd.setAdUnitId("ca-app-pub-0000000000000000/3333333333");
		mInterstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				// Lets the game resume; this pairs with interstitialStarted in showInterstitial.
				hiddenCircle.interstitialClosed();

			}
		});
		mInterstitialVideoAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				hiddenCircle.interstitialClosed();
			}
		});

		// Preloads both ads so that isLoaded can already be true the first time showInterstitial
		// runs.
		requestNewInterstitial();
		requestNewVideoInterstitial();
	}

	public void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}
	public void requestNewVideoInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialVideoAd.loadAd(adRequest);
	}
	// if the ad time has passed, show an interstitial (video first, then plain)
	@Override
	public void showInterstitial() 
	{
		
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				if(adLoaded==false)
				{
					AdRequest.Builder builder = new AdRequest.Builder();
					AdRequest ad = builder.build();
					bannerAd.loadAd(ad);
				}

				// Example: resetAdTime at t=1000 sets 61000; calls before 61000 show nothing, and
				// the first call at or after it tries to show an ad.
				if((adShowTime>0)&&(System.currentTimeMillis() >= adShowTime))
				{
					// The video ad is preferred; a new one is requested at once so the next slot
					// is preloaded, and zeroing adShowTime stops further ads until resetAdTime
					// runs again.
					if (mInterstitialVideoAd.isLoaded())
					{
						mInterstitialVideoAd.show();
						requestNewVideoInterstitial();
						adShowTime=0;
						hiddenCircle.interstitialStarted();
					}
					else
					{
						// If the video ad is not ready, fall back to the plain one; if neither is
						// ready, adShowTime is kept, so the next call tries again.
						requestNewVideoInterstitial();
						if (mInterstitialAd.isLoaded())
						{
							mInterstitialAd.show();
							requestNewInterstitial();
							adShowTime = 0;
							hiddenCircle.interstitialStarted();
						} else {
							requestNewInterstitial();
						}
					}
				}
			}
		});
	}

	// starts a one-minute countdown to the next interstitial if none is running
	@Override
	public void resetAdTime() 
	{
		// Repeated calls while a countdown is running do not push the deadline back.
		if(adShowTime==0)
		adShowTime= System.currentTimeMillis()+60000;  
	}
	
	@Override
	public void hiddenCircle(HiddenCircle hiddenCircle) 
	{
		this.hiddenCircle=hiddenCircle;
	}

	@Override
	public void startPurchase(String item)
	{
		// Only the ids "noads" and "missile" start a purchase; any other string does nothing.
		if(item.equals("noads"))
			billManager.startPurchase("noads","payload");
		if(item.equals("missile"))
			billManager.startPurchase("missile","payload");
	}


	@Override
	public void restoreIAP()
	{
		//check for previous purchases
		checkPurchased();
	}

	@Override
	public void disconnectGoogle()
	{
		billManager.disconnectGoogle();

	}


	@Override
	public void initPurchase() {
	}

	@Override
	public void loadBannerAd()
	{
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				// Made visible before the request is sent, so the banner appears as soon as an ad
				// arrives.
				bannerAd.setVisibility(View.VISIBLE);
				AdRequest.Builder builder = new AdRequest.Builder();

				AdRequest ad = builder.build();

				bannerAd.loadAd(ad);

			}
		});
	}

	@Override
	public void showBannerAd()
	{
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				bannerAd.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void hideBannerAd() 
	{
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				bannerAd.setVisibility(View.INVISIBLE);
			}
		});
	}
	// Registers the billing products and connects to Google Play
	private void initializePurchaseItems()
	{
		billManager = new BillingManager(this,this);
		billManager.setPackageName(getPackageName());

			// When a purchase succeeds, the first runnable reports the item to the game; the
			// second runnable is empty.
			billManager.addProduct("noads", false, new Runnable() {
				public void run() {
					hiddenCircle.purchaseCompleted("noads");
				}
			}, new Runnable() {
				public void run() {

				}
			});

			billManager.addProduct("missile", true, new Runnable() {
				public void run() {
					hiddenCircle.purchaseCompleted("missile");
					// After a missile purchase is reported, the consumed-purchase check runs
					// again.
					billManager.checkConsumedPurchases();
				}
			}, new Runnable() {
				public void run() {

				}
			});
			billManager.connectGoogle(new Runnable() {
				@Override
				public void run() {

				}
			});
			// Runs once at startup, right after the connection request.
			billManager.checkConsumedPurchases();

	}


	// Forwards purchase flow results to the billing manager
	@Override
	public void onActivityResult(final int requestcode, final int resultcode, final Intent intent) {
		super.onActivityResult(requestcode, resultcode, intent);
		// The superclass handles the result first, then the billing manager gets to process the
		// purchase-flow result.
		billManager.handleActivityResult(requestcode, resultcode, intent);
	}

	// Restores the no-ads purchase from the items the user already owns
	public void checkPurchased() {
		try
		{


				Bundle ownedItems = billManager.mService.getPurchases(3, getPackageName(), "inapp", null);


			int response = ownedItems.getInt("RESPONSE_CODE");
			// A response code of 0 means the billing service returned the owned items.
			if (response == 0) {
				ArrayList<String> purchaseDataList =
						ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> ownedSkus =
						ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

				// The data list and the SKU list are read in step, so entry i of each describes
				// the same purchase.
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					String purchaseData = purchaseDataList.get(i);
					// parsing throws on malformed purchase data
					new JSONObject(purchaseData);

					String sku = ownedSkus.get(i);
					if (sku.equals("noads")) {
						hiddenCircle.purchaseCompleted("noads");

					}
				}
			}
		} catch (Exception e) {
		}
	}


}
