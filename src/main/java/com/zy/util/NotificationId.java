/*
 * Returns the next number from a counter kept under "item" in the private "data" preferences file.
 * SharedPreferencess uses the same key, so calls to either one move the other's sequence.
 */
package com.zy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationId {
	public static int ID(Context context) {
		
		int i=1;
		// 创建或打开一个名字为data的配置文件，如果存在则打开它，不存在则创建它，并设为私有
		SharedPreferences sharedata1 = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		int data1 =sharedata1.getInt("item", 50);
		// The first call, when the key is absent, returns 1 and stores 2. Later calls return the
		// stored value and store one more, until 24 is returned and 1 is stored, so results cycle
		// from 1 to 24.
		if (data1==50) {
			// 用SharedPreferences对象来操作这个配置文件，需要使用SharedPreferences的edit方法,将该配置文件编辑模式赋给一个以Editor的参考文件。
			SharedPreferences.Editor sharedata = context.getSharedPreferences(
					"data", Context.MODE_PRIVATE).edit();
			// 下次的ID置2
			sharedata.putInt("item", 2);
			sharedata.commit();
		} else {
			i=data1;
			// This rereads the same key, so data2 equals data1; the default 51 is never used,
			// since reaching here means the key exists.
			int data2 = sharedata1.getInt("item", 51);
			if (data2 < 24) {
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
