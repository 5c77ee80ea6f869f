/*
 * Talks to the Play in-app billing service (API version 3) through the bound IInAppBillingService
 * and keeps per-product state in the private "billing.manager" preferences file. Products are
 * registered with addProduct and the package name is set with setPackageName. connectGoogle then
 * binds the service, and its callback runs once mService is usable. queryProducts fills in prices,
 * and startPurchase opens the buy flow under request code 1001. The host activity passes the
 * result to handleActivityResult, which stores the purchase token and order id and runs that
 * product's onPurchased. checkConsumedPurchases later consumes stored tokens of consumable
 * products on a background thread.
 */
package corei.hiddencircle;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager 
{
	private Activity mActivity;
	private Context mContext;
	private Runnable onConnectRunnable;
	/**
	 * Null until onServiceConnected runs and again after a disconnect; queryProducts and
	 * startPurchase catch the resulting exception and give up, while checkConsumedPurchases polls
	 * for it.
	 */
	public IInAppBillingService mService;
	private String packageName;
	/**
	 * Names sent as ITEM_ID_LIST to getSkuDetails; addProduct keeps it in step with
	 * productInfoList.
	 */
	private ArrayList<String> productList = new ArrayList<String>();
	private ArrayList<ProductInfo> productInfoList = new ArrayList<ProductInfo>();  
	
	public class ProductInfo
	{
		public String productName;
		public boolean consumable;
		public String price;
		public Runnable onPurchased;
		public Runnable onCancelled;
	}
	
	ServiceConnection mServiceConn = 
			new ServiceConnection()
	{
		@Override
		public void onServiceDisconnected(ComponentName name) 
		{
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) 
		{
			mService = IInAppBillingService.Stub.asInterface(service);
			// The callback stored by connectGoogle runs only here, after mService has been
			// assigned.
			if (onConnectRunnable != null) onConnectRunnable.run();
		}
	};

	public BillingManager(Context ctx, Activity act)
	{
		mContext = ctx;
		mActivity = act;
	}
	public void connectGoogle(Runnable onConnect)
	{
		try
		{
			onConnectRunnable = onConnect;
			// Binding is asynchronous, so mService stays null until onServiceConnected fires; any
			// exception here is only printed.
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
	public void disconnectGoogle()
	{
		// unbindService is called only once the connection has been made.
		if (mService != null)
		{
			mContext.unbindService(mServiceConn);
		}
	}

	public void checkConsumedPurchases()
	{
		Thread checkThread = new Thread(){ 
			public void run()
			{
				int nullTimeOut = 0;
				// LETS WAIT FOR SERVICE TO INITIALIZE HERE
				while((mService == null) && (++nullTimeOut < 10))
				{
					try{Thread.sleep(1000);}catch(Exception e){}
				}
				if(mService != null)
				{
					for (int Count = 0; Count < productInfoList.size(); Count++)
					{
						ProductInfo info = productInfoList.get(Count);
						// "no" marks a product with no pending token; productPurchased writes real
						// tokens under this key.
						String token = getPrefString(info.productName + "_token_","no");
						if ((!token.equals("no")) && (info.consumable))
						{
							try
							{
								// Only a response of -1 moves the token to the _token_temp key and
								// resets the stored one to "no"; any other response or an
								// exception leaves the token for the next run.
								int response = mService.consumePurchase(3, packageName, token);

								if (response == -1)
								{
									setPrefString(info.productName + "_token_temp",token);	// SAVE TEMP TOKEN
									setPrefString(info.productName + "_token_","no");
								}
							}
							catch(Exception e)
							{

							}
						}
					}
				}
			}
		};
		checkThread.start();
	}
	/**
	 * Register every product before queryProducts, because the name list sent to the store is
	 * built here; a name added twice gets two entries, and both callbacks run on purchase.
	 */
	public void addProduct(String product, boolean consumable, Runnable OnPurchased, Runnable OnCancelled)
	{
		productList.add(product);
		ProductInfo info = new ProductInfo();
		info.productName = product;
		info.consumable = consumable;
		info.onPurchased = OnPurchased;
		info.onCancelled = OnCancelled;
		productInfoList.add(info);
	}

	private void productPurchased(String product, String token, String orderID)
	{
		ProductInfo info;
		for (int Count = 0; Count < productInfoList.size(); Count++)
		{
			info = productInfoList.get(Count);

			if (info.productName.equals(product))
			{
				setPrefString(product + "_token_",token);
				setPrefString(product + "_orderID",orderID);

				// Token and order id are committed before the callback runs, so onPurchased can
				// already read getOrderID.
				info.onPurchased.run();
			}
		}

	}
	/**
	 * The cancel result carries no product name, so the onCancelled of every registered product
	 * runs, and each one must be non-null.
	 */
	private void productCancelled()
	{
		ProductInfo info;
		for (int Count = 0; Count < productInfoList.size(); Count++)
		{
			info = productInfoList.get(Count);
			info.onCancelled.run();
		}

	}
	public void setPackageName(String name)
	{
		packageName = name;
	}
	private void setProductPrice(String product, String price)
	{
		ProductInfo info;
		for (int Count = 0; Count < productInfoList.size(); Count++)
		{
			info = productInfoList.get(Count);

			if (info.productName.equals(product))
			{
				info.price = price;
				productInfoList.set(Count,info);
			}
		}
	}
	public String getProductPrice(String product)
	{
		for (int Count = 0; Count < productInfoList.size(); Count++)
		{
			ProductInfo info = productInfoList.get(Count);
			// Gives null for a registered product whose price was never fetched, and "" for a name
			// that was never added.
			if (info.productName.equals(product)) return info.price;
		}
		return "";
	}
	private boolean productsQueried = false;
	public boolean queryProducts()
	{
		// After one successful query, later calls return true without contacting the service, so
		// products added afterwards get no price.
		if (productsQueried) return true;
		
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", productList);
		
		try 
		{
			// The same name list is queried first as one-time items and then as subscriptions;
			// each returned JSON entry's productId and price are written into the matching
			// ProductInfo.
			Bundle skuDetails = mService.getSkuDetails(3, packageName, "inapp", querySkus);
			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) 
			{
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				
				for (int Count = 0; Count < responseList.size(); Count++) 
				{
					String thisResponse = responseList.get(Count);
					JSONObject object = new JSONObject(thisResponse);
					String sku = object.getString("productId");
					String price = object.getString("price");
					setProductPrice(sku,price);
				}
			}
			
			skuDetails = mService.getSkuDetails(3, packageName, "subs", querySkus);
			int responseSubs = skuDetails.getInt("RESPONSE_CODE");
			if (responseSubs == 0) 
			{
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				
				for (int Count = 0; Count < responseList.size(); Count++) 
				{
					String thisResponse = responseList.get(Count);
					JSONObject object = new JSONObject(thisResponse);
					String sku = object.getString("productId");
					String price = object.getString("price");
					setProductPrice(sku,price);
				}
			}

			
			// One successful response, from either item type, is enough to count as done.
			if ((response == 0) || (responseSubs == 0))
			{
				productsQueried = true;
				return true;
			}
			
			return false;
		} 
		catch (Exception e) 
		{
			return false;
		}
	}
	
	public boolean startPurchase(String product, String payload)
	{
		
		try
		{
			// Returns false in every case; the outcome arrives later through handleActivityResult
			// with request code 1001.
			Bundle buyIntentBundle = mService.getBuyIntent(3, packageName,product, "inapp", payload);
			// Zero flag mask, flag values and extra flags for startIntentSenderForResult.
			java.lang.Integer intent1 = 0;
			java.lang.Integer intent2 = 0;
			java.lang.Integer intent3 = 0;
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
	
			mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), intent1, intent2, intent3);
		}
		catch(Exception e)
		{
						
		}
		return false;
	}	
	
	public void handleActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (requestCode == 1001) 
		{           
			// The request code must match the 1001 used in startPurchase; on success the purchase
			// JSON supplies productId, purchaseToken and orderId.
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

			if (resultCode == Activity.RESULT_OK)
			{
				try 
				{
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");
					String token = jo.getString("purchaseToken");
					String orderID = jo.getString("orderId");
					productPurchased(sku, token, orderID);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else if (resultCode == Activity.RESULT_CANCELED) productCancelled();
		}
	}
	
	private void setPrefString(String What, String Value)
	{
		// commit writes synchronously, so a stored token is on disk before any callback that
		// follows.
		SharedPreferences pref = mContext.getSharedPreferences("billing.manager",Context.MODE_PRIVATE);
	    SharedPreferences.Editor edit = pref.edit();
	    edit.putString(What, Value);
	    edit.commit();
	}
	private String getPrefString(String What, String DefaultValue)
	{
		SharedPreferences pref = mContext.getSharedPreferences("billing.manager",Context.MODE_PRIVATE);
		return pref.getString(What, DefaultValue);
	}
	
	/**
	 * Returns "NoID" until a purchase of that product has been recorded.
	 */
	public String getOrderID(String product)
	{
		return getPrefString(product + "_orderID","NoID");
	}
}
