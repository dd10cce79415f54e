/*
 * Notification ID that web notifications are posted under, per ZyTest.
 */
package com.zy.util;

public class Variable {
	// 网页通知的ID, 不在 NotificationId.ID 的 1 到 24 之内
	public static final int pushWebId = 100;
}
