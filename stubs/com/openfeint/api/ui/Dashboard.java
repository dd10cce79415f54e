// Stand-in for OpenFeint's dashboard (a sign-in and score service, not rebuilt here): only logs.
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {
	public static void open() {
		Log.i("OpenFeint", "Dashboard.open");
	}
}
