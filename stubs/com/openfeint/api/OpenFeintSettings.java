// Stand-in for OpenFeint's settings (a sign-in and score service, not rebuilt here).
package com.openfeint.api;

public class OpenFeintSettings {
	public final String name;

	/**
	 * The key, secret and id are dropped here, whereas OpenFeint's settings keep them for its
	 * service to identify the game.
	 */
	public OpenFeintSettings(String name, String key, String secret, String id) {
		this.name = name;
	}
}
