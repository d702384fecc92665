// Stand-in for AdMob's banner view: keeps its size, unit, request and life state; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	private AdSize adSize;
	private String adUnitId;
	public AdRequest request;
	public boolean paused, destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) { adSize = size; }

	public AdSize getAdSize() { return adSize; }

	public void setAdUnitId(String id) { adUnitId = id; }

	public String getAdUnitId() { return adUnitId; }

	/**
	 * Only stores the request; the real AdView fetches an ad.
	 */
	public void loadAd(AdRequest adRequest) { request = adRequest; }

	public void pause() { paused = true; }

	public void resume() { paused = false; }

	public void destroy() { destroyed = true; }
}
