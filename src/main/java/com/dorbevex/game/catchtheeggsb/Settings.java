/*
 * Holds the sound switch in a static field; load must run before save, because save writes through
 * the preferences object that load sets.
 */
package com.dorbevex.game.catchtheeggsb;

import android.content.Context;
import android.content.SharedPreferences;

// User settings, kept in SharedPreferences
public class Settings {
	static boolean isSoundOn = true;
	private static SharedPreferences preferences;

	public static void load(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		isSoundOn = preferences.getBoolean("isSoundOn", true);
	}

	public static void save() {
		preferences.edit().putBoolean("isSoundOn", isSoundOn).commit();
	}
}
