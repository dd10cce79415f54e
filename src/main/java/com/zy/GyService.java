/*
 * Handles service_flag "down" by downloading the Duil URL on a new thread into FileUti's download
 * directory. It posts percentage notifications while bytes arrive, then a finish or a failure
 * notification, and then stops itself. Other flags start no work.
 */
package com.zy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zy.nerwork.DownloadProgressListener;
import com.zy.nerwork.FileDownloader;
import com.zy.util.AddNotification;
import com.zy.util.FileUti;

import java.io.File;

// 下载服务: 下载中显示进度, 然后下载成功或失败的通知
public class GyService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if ("down".equals(intent.getStringExtra("service_flag"))) {
			new Thread() {
				@Override
				public void run() {
					download(intent.getStringExtra("Duil"), intent.getStringExtra("Title"),
							intent.getStringExtra("packagename"));
					stopSelf();
				}
			}.start();
		}
		return START_NOT_STICKY;
	}

	void download(String url, final String title, final String packagename) {
		final AddNotification notification = new AddNotification();
		try {
			File dir = new FileUti().creatSDDir("download");
			final FileDownloader downloader = new FileDownloader(url, dir);
			downloader.download(new DownloadProgressListener() {
				@Override
				public void onDownloadSize(int size) {
					// size is the running total, so 50000 of 100000 bytes shows "50%".
					notification.addNotificationdownDown(GyService.this,
							size * 100 / downloader.getFileSize() + "%", title, packagename);
				}
			});
			notification.addNotificationdownDownFinish(this, title,
					new File(dir, downloader.getFileName()).getPath(), null, packagename);
		} catch (Exception e) {
			// Any failure, including the FileDownloader constructor throwing on a missing file or
			// an unknown length, posts the failure notification carrying the URL for a retry.
			com.zy.util.Util.print(e.toString());
			notification.addNotificationdownDownLose(this, title, url, packagename);
		}
	}
}
