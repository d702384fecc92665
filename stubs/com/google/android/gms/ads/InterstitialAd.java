// Stand-in for AdMob's interstitial: a load makes an ad ready at once, show() uses it up; no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	private String adUnitId;
	private boolean loaded;
	public int shown;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String id) { adUnitId = id; }

	public String getAdUnitId() { return adUnitId; }

	/**
	 * Ready at once; the real ad loads asynchronously.
	 */
	public void loadAd(AdRequest request) { loaded = true; }

	public boolean isLoaded() { return loaded; }

	public void show() {
		if (loaded) {
			loaded = false;
			shown++;
		}
	}
}
