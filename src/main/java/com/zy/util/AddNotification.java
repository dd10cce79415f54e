/*
 * Builds and posts status-bar notifications: pushed ads, a web link, and the three stages of a
 * package download (in progress, finished, failed). Each method fills a bare Notification and
 * packs what the tap target needs into Intent extras. It wraps that intent in a PendingIntent with
 * FLAG_CANCEL_CURRENT, so an earlier intent with the same request code is replaced by the new
 * extras. The download notifications all use packagename.hashCode() as their ID, so progress,
 * success and failure for one package replace each other in one slot. setLatestEventInfo writes
 * the title, text and tap target into each notification.
 */
package com.zy.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zy.GyService;
import com.zy.MovementActivity;

public class AddNotification {
	/**
	 * Extra keys written into the tap intents; whatever reads them must use the same strings.
	 */
	public static final String KEY_MSG = "keyMSG";
	public static final String KEY_CONTENT = "keyCONTENT";
	public static final String KEY_TITLE = "keyTITLE";
	public static final String KEY_COUNT = "keyCount";
	public static final String KEY_HTTP = "keyHttp";
	Context context;

	/**
	 * 状态栏推送广告
	 * 
	 * @param context
	 * @param msg
	 * @param title
	 * @param content
	 * @param count
	 * @param http
	 * @param i
	 * @param ID
	 * @param packagename
	 */
	public void addNotificationsw(Context context, String msg, String title,
			String content, String count, String http, int i, int ID,
			String packagename) { 
		 this.context = context;
		// i picks the style. 1 posts a notification the user cannot clear, with the default sound,
		// vibration and lights, and also passes ID as an extra. 2 posts one that disappears when
		// tapped and has no defaults. Any other value posts nothing.
		if (i == 1) {

			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = new Notification();
			// 图标
			n.icon = android.R.drawable.ic_menu_share;
			// 在顶部状态栏中的提示信息
			n.tickerText = msg;
			// 通知产生的时间，会在通知信息里显示
			n.when = System.currentTimeMillis();

			n.defaults = Notification.DEFAULT_ALL;

			n.audioStreamType = Notification.STREAM_DEFAULT;
			//后台手机设置的默认声音,进行提示用户
			n.flags = n.flags | Notification.FLAG_NO_CLEAR;

			// 设置Notification的点击跳转的目标页面
			Intent it = new Intent(context, MovementActivity.class);
			it.putExtra("activity_flag", "push");
			it.putExtra("packagename", packagename);
			it.putExtra(KEY_COUNT, count);
			it.putExtra(KEY_TITLE, title);
			it.putExtra(KEY_HTTP, http);
			it.putExtra(KEY_MSG, msg);
			it.putExtra(KEY_CONTENT, content);
			it.putExtra("ID", ID);
			// The request code is ID, so ads with different IDs keep separate PendingIntents,
			// while reusing an ID cancels the older one and gives it the new extras.
			PendingIntent pi = PendingIntent.getActivity(context, ID, it,
					PendingIntent.FLAG_CANCEL_CURRENT);
			// 用上面的对象来设置Notification的文字
			setLatestEventInfo(n, context, title, content, pi);
			// each notification needs a unique ID
			nm.notify(ID, n);

		} else if (i == 2) {

			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = new Notification();
			// 图标
			n.icon = android.R.drawable.ic_menu_share;
			// 在顶部状态栏中的提示信息
			n.tickerText = msg;

			// 通知产生的时间，会在通知信息里显示
			n.when = System.currentTimeMillis();
			// Unlike case 1, this notification is removed once tapped and keeps no defaults, so it
			// appears silently.
			n.flags = n.flags | Notification.FLAG_AUTO_CANCEL;

			// 设置Notification的点击跳转的目标页面
			Intent it = new Intent(context, MovementActivity.class);
			it.putExtra("activity_flag", "push");
			it.putExtra("packagename", packagename);
			it.putExtra(KEY_COUNT, count);
			it.putExtra(KEY_TITLE, title);
			it.putExtra(KEY_HTTP, http);
			it.putExtra(KEY_MSG, msg);
			it.putExtra(KEY_CONTENT, content);
			PendingIntent pi = PendingIntent.getActivity(context, ID, it,
					PendingIntent.FLAG_CANCEL_CURRENT);

			// 用上面的对象来设置Notification的文字
			setLatestEventInfo(n, context, title, content, pi);
			// each notification needs a unique ID
			nm.notify(ID, n);

		}
}

	/**
	 * 状态栏推送网页button
	 * 
	 * @param context
	 * @param title
	 * @param content
	 * @param msg
	 * @param url
	 */
	public void addNotificationwab(Context context, String title,
			String content, String msg, String url) { 
		this.context = context;
       
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification();
        // 图标
        n.icon = android.R.drawable.ic_menu_share;
        // 在顶部状态栏中的提示信息
        n.tickerText = msg;
        // 通知产生的时间，会在通知信息里显示
        n.when = System.currentTimeMillis();
        n.flags = n.flags | Notification.FLAG_NO_CLEAR;

        // 设置Notification的点击跳转的目标页面
        Intent it = new Intent(context, MovementActivity.class);
        it.putExtra("activity_flag", "web");
        // The URL travels under KEY_COUNT, not a URL-specific key, so the receiver must read it
        // from there.
        it.putExtra(KEY_COUNT, url);
        // Request code 2 is fixed, so each new web notification cancels the previous one's
        // PendingIntent, as does an ad notification posted with ID 2.
        PendingIntent pi = PendingIntent.getActivity(context, 2, it,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // 用上面的对象来设置Notification的文字
        setLatestEventInfo(n, context, title, content, pi);
        // each notification needs a unique ID
      
         nm.notify(Variable.pushWebId, n);
	}

	/**
	 * 状态栏推送广告，下载中
	 * 
	 * @param context
	 * @param title
	 * @param packagename
	 */
	public void addNotificationdownDown(Context context, String progress,
			String title, String packagename) { 
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification();
		// 图标
		n.icon = android.R.drawable.stat_sys_download;
		// 在顶部状态栏中的提示信息
		n.tickerText = title + " 下载中...";
		// 通知产生的时间，会在通知信息里显示
		n.when = System.currentTimeMillis();
		// FLAG_NO_CLEAR keeps the progress entry from being swiped away. It stays until the finish
		// or failure notification for the same package takes over its hashCode slot.
		n.flags = n.flags | Notification.FLAG_NO_CLEAR;

		Intent it = new Intent();

		PendingIntent pi = PendingIntent.getActivity(context, 3, it,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// 用上面的对象来设置Notification的文字
		setLatestEventInfo(n, context, title, progress, pi);
		// each notification needs a unique ID
		nm.notify(packagename.hashCode(), n);

	}

	/**
	 * 状态栏推送广告 下载完成
	 * 
	 * @param context
	 * @param title
	 * @param path
	 * @param version
	 * @param packagename
	 */
	public void addNotificationdownDownFinish(Context context, String title,
			String path, String version, String packagename) { 
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification();
		// 图标
		n.icon = android.R.drawable.stat_sys_download_done;
		// 在顶部状态栏中的提示信息
		n.tickerText = "软件下载成功";
		// 通知产生的时间，会在通知信息里显示
		n.when = System.currentTimeMillis();
		n.flags = n.flags | Notification.FLAG_NO_CLEAR;

		Intent it = new Intent(context, MovementActivity.class);
		// The receiver finds the install path under the key "Pash" and the marker "Biaoshi" = "1";
		// these spellings must match exactly.
		it.putExtra("activity_flag", "install");
		it.putExtra("Pash", path);
		it.putExtra("packagename", packagename);
		it.putExtra("Biaoshi", "1");
		it.putExtra("Version", version);
		// Using the package hash as request code keeps the install intents of different packages
		// apart.
		PendingIntent pi = PendingIntent.getActivity(context,
				packagename.hashCode(), it, PendingIntent.FLAG_CANCEL_CURRENT);
		// 用上面的对象来设置Notification的文字

		setLatestEventInfo(n, context, "下载成功  点击安装", title, pi);
		// each notification needs a unique ID
		nm.notify(packagename.hashCode(), n);

	}

	/**
	 * 失败
	 * 
	 * @param context
	 * @param title
	 * @param url
	 * @param packagename
	 */
	public void addNotificationdownDownLose(Context context, String title,
			String url, String packagename) { 
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification();
		// 图标
		n.icon = android.R.drawable.stat_sys_download;
		// 在顶部状态栏中的提示信息
		n.tickerText = "软件下载失败";
		// 通知产生的时间，会在通知信息里显示
		n.when = System.currentTimeMillis();
		n.flags = n.flags | Notification.FLAG_NO_CLEAR;

		// Tapping starts GyService, not an activity, passing the "down" flag with the URL and
		// title for the re-download the text offers.
		Intent it = new Intent(context, GyService.class);
		it.putExtra("service_flag", "down");
		it.putExtra("packagename", packagename);
		it.putExtra("Duil", url);
		it.putExtra("Title", title);
		// getService is required because the target is a Service; getActivity would not start it.
		PendingIntent pi = PendingIntent.getService(context,
				packagename.hashCode(), it, PendingIntent.FLAG_CANCEL_CURRENT);
		// 用上面的对象来设置Notification的文字

		setLatestEventInfo(n, context, "下载失败   点击重新下载", title, pi);
		// each notification needs a unique ID
		nm.notify(packagename.hashCode(), n);

	}

	// Notification.setLatestEventInfo 在 API 23 已移除: 标题, 内容和点击目标直接写入通知
	private static void setLatestEventInfo(Notification n, Context context, CharSequence title,
			CharSequence text, PendingIntent pi) {
		n.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		n.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		n.contentIntent = pi;
	}
}
