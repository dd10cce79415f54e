/*
 * Holds game progress and shop values as static fields; resetAll restores all of them, while
 * resetItem restores only the item values.
 */
package com.dorbevex.game.catchtheeggsb;

public class Datas {
	static boolean isGuideDisplay = true;
	// win condition
	static int heartAmount = 5;
	static int day = 1;
	static int score = 0;
	
	// shop item amount
	static int money = 0;
	static int strawAmount = 0;
	static float speedRate = 1.0f;
	static float goldEggRate = 1.0f;
	static int basketAmount = 1;
	
	public static void resetAll(){
		isGuideDisplay = true;
		heartAmount = 5;
		day = 1;
		score = 0;
		money = 0;
		strawAmount = 0;
		speedRate = 1.0f;
		goldEggRate = 1.0f;
		basketAmount = 1;
	}
	
	/**
	 * Leaves day, score, money and isGuideDisplay unchanged.
	 */
	public static void resetItem(){
		heartAmount = 5;
		basketAmount = 1;
		strawAmount = 0;
		goldEggRate = 1.0f;
		speedRate = 1.0f;
	}
}
