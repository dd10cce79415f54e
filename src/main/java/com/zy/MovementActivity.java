/*
 * Opened from notification clicks, it reads activity_flag and does one of three things: opens a
 * web page, starts the package installer on the file in Pash, or starts GyService with the extras
 * renamed to the keys GyService reads. It finishes at once in every case, including an unknown
 * flag.
 */
package com.zy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zy.util.AddNotification;

import java.io.File;

// 通知点击: 打开网页, 安装, 或下载推送的应用
public class MovementActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String flag = intent.getStringExtra("activity_flag");
		if ("web".equals(flag)) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra(AddNotification.KEY_COUNT))));
		} else if ("install".equals(flag)) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(new File(intent.getStringExtra("Pash"))),
					"application/vnd.android.package-archive");
			startActivity(install);
		} else if ("push".equals(flag)) {
			Intent down = new Intent(this, GyService.class);
			down.putExtra("service_flag", "down");
			down.putExtra("packagename", intent.getStringExtra("packagename"));
			// KEY_HTTP is passed on as Duil, the download URL.
			down.putExtra("Duil", intent.getStringExtra(AddNotification.KEY_HTTP));
			down.putExtra("Title", intent.getStringExtra(AddNotification.KEY_TITLE));
			startService(down);
		}
		finish();
	}
}
