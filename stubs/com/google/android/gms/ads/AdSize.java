// Stand-in for the ads SDK's AdSize, which is not served here: only the BANNER size Placar names.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Carries no width or height, whereas the SDK's BANNER is 320x50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
