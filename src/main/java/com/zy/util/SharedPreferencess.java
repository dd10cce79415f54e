/*
 * Returns the next number from the "item" counter in the private "data" preferences file. This is
 * the same key NotificationId uses, so calls to either one move the other's sequence.
 */
package com.zy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencess {
	public static int Preferencess(Context context) {
		
		int i=1;
		int data1 = context.getSharedPreferences("data",Context.MODE_PRIVATE).getInt("item", 50);
		// The first call returns 1 and stores 2. Each later call returns the stored value and
		// stores one more, until 12 is returned and 1 is stored, so results cycle from 1 to 12.
		if (data1==50) {
			SharedPreferences.Editor sharedata = context.getSharedPreferences(
					"data", Context.MODE_PRIVATE).edit();
			// 首次使用，下次的值置2
			sharedata.putInt("item", 2);
			sharedata.commit();
		} else {
			i=data1;
			// This rereads the value just read, so data2 equals data1 and the default 51 does not
			// apply.
			int data2 = context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("item", 51);
			if (data2 < 12) {
				data2++;
				SharedPreferences.Editor sharedata = context.getSharedPreferences(
						"data", Context.MODE_PRIVATE).edit();
				sharedata.putInt("item", data2);
				sharedata.commit();
			} else {
				SharedPreferences.Editor sharedata = context.getSharedPreferences(
						"data", Context.MODE_PRIVATE).edit();
				sharedata.putInt("item", 1);
				sharedata.commit();
			}
		}
		return i;
	}
}
