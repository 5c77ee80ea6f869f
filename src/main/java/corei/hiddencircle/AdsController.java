/*
 * Lets the shared game code drive platform ads and in-app purchases, and hand its game object back
 * for callbacks.
 */
package corei.hiddencircle;

public interface AdsController 
{
	public void startPurchase(String item);
	public void loadBannerAd();
	public void showBannerAd();
	public void hideBannerAd();
	public void resetAdTime();
	public void showInterstitial();
	public void initPurchase();
	public void disconnectGoogle();
	public void hiddenCircle(HiddenCircle base);
	public void restoreIAP();
}
