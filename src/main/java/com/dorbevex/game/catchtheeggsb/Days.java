/*
 * Fills four 100-entry level tables, indexed by day minus one; init must run before any of them is
 * read.
 */
package com.dorbevex.game.catchtheeggsb;

public class Days {
	static final int MAX_LEVEL = 100;
	static final float MIN_INTERVAL = 0.8f;
	static int[] targets;
	static int[] henAmount;
	static float[] interval;
	static float[] speedRate;
	
	static void init(){
		targets = new int[MAX_LEVEL];
		for (int i=0; i<targets.length; i++){
			targets[i] = 20+i*10;
		}
		
		henAmount = new int[MAX_LEVEL];
		henAmount[0] = 4;
		henAmount[1] = 5;
		henAmount[2] = 5;
		henAmount[3] = 6;
		henAmount[4] = 6;
		for (int i = 5; i < MAX_LEVEL; i++) {
			henAmount[i] = 6;
		}
		
		interval = new float[MAX_LEVEL];
		for (int i=0; i<MAX_LEVEL; i++){
			// Falls by 0.08 per day from 2, so index 10 gives 1.2; by index 15 it reaches the 0.8
			// floor, which holds for every later day.
			interval[i] = 2-i*0.08f;
			if (interval[i]<MIN_INTERVAL){
				interval[i] = MIN_INTERVAL;
			}
		}
		
		speedRate = new float[MAX_LEVEL];
		for (int i=0; i<MAX_LEVEL; i++){
			speedRate[i] = 1+i*0.01f;
		}
	}
}
