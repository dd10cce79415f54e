/*
 * Writes msg to the Android log at info level under tag "zy".
 */
package com.zy.util;

import android.util.Log;

public class Util {
	public static void print(String msg) {
		Log.i("zy", msg);
	}
}
