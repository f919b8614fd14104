// Stand-in for the ad SDK's banner view (ads are not rebuilt here): an empty View that loads
// nothing and makes no network call.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
