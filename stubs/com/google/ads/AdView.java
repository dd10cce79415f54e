// Stand-in for AdMob's banner (an ad service, not rebuilt here): an empty view whose calls only log.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	/**
	 * The size and publisher id are ignored here, while AdMob's AdView uses the publisher id to
	 * fetch its ads.
	 */
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "loadAd");
	}

	public void destroy() {
		Log.i("AdMob", "destroy");
	}
}
