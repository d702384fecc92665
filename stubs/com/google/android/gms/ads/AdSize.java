// Stand-in for AdMob's ad size: the smart banner's height from the screen, as AdMob documents it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();

	public int getHeightInPixels(Context context) {
		DisplayMetrics m = context.getResources().getDisplayMetrics();
		float dp = m.heightPixels / m.density;
		return Math.round((dp <= 400 ? 32 : dp <= 720 ? 50 : 90) * m.density);
	}
}
