// Stand-in for the ads SDK's AdView, which is not served here: a plain empty View that takes the
// unit id, size and request that Placar gives it, and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * No check here, whereas the SDK's loadAd throws IllegalStateException if the size or unit id
	 * was not set first.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
