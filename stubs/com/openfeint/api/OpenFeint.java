// Stand-in for OpenFeint (a sign-in and score service, not rebuilt here): its calls only log.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint {
	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		Log.i("OpenFeint", "initialize " + settings.name);
	}
}
