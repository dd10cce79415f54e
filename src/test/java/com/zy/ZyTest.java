/*
 * Tests the com.zy download and notification code under Robolectric against a local HTTP server
 * started for each test. One path serves a fixed 100000-byte body with its length, one answers
 * chunked with no length, and any other path gets the server's 404. The tests cover
 * FileDownloader, FileUti's key-value file, the ID counters, the notifications AddNotification
 * posts with their click intents, MovementActivity's routing, and GyService downloading end to
 * end.
 */
package com.zy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.zy.nerwork.FileDownloader;
import com.zy.util.AddNotification;
import com.zy.util.FileUti;
import com.zy.util.Locksign;
import com.zy.util.NotificationId;
import com.zy.util.SharedPreferencess;
import com.zy.util.Variable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZyTest {
	static final byte[] DATA = new byte[100000];
	Context context = RuntimeEnvironment.getApplication();
	NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Byte i is i × 7 cut to a byte, a repeating pattern, so a shifted or reordered copy fails
		// the array compare.
		for (int i = 0; i < DATA.length; i++)
			DATA[i] = (byte) (i * 7);
		// Port 0 lets the system pick a free port, and url reads it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, DATA.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(DATA);
			}
		});
		// Chunked: no length
		server.createContext("/chunked.apk", exchange -> {
			// A length of 0 makes the server send chunked encoding, so there is no Content-Length
			// header.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void fileDownloaderSavesWithProgressAndRaises() throws Exception {
		File dir = new File(context.getCacheDir(), "down");
		FileDownloader downloader = new FileDownloader(url("/app.apk"), dir);
		// Size and name are known from the constructor, before download runs.
		assertEquals(DATA.length, downloader.getFileSize());
		assertEquals("app.apk", downloader.getFileName());
		List<Integer> progress = new ArrayList<Integer>();
		assertEquals(DATA.length, downloader.download(progress::add));
		// Progress values are running totals, so the last one equals the whole size.
		assertEquals(DATA.length, (int) progress.get(progress.size() - 1));
		assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "app.apk").toPath()));

		// A 404 and an unknown length both make the constructor throw.
		assertThrows(RuntimeException.class, () -> new FileDownloader(url("/missing.apk"), dir));
		assertThrows(RuntimeException.class, () -> new FileDownloader(url("/chunked.apk"), dir));
	}

	@Test
	public void fileUtiWritesAndUpdatesKeyValues() {
		FileUti fu = new FileUti();
		String path = "/zy/sdk.txt";
		fu.write2SD(path, "a:1,");
		assertEquals("a:1,", fu.read2SD(path));
		// readorupdate2SD returns true when it adds a pair or changes a value in place, and false
		// when the same pair is already there, leaving the file unchanged.
		assertTrue(FileUti.readorupdate2SD(context, "b", "2", path));
		assertTrue(FileUti.readorupdate2SD(context, "a", "3", path));
		assertEquals("a:3,b:2,", fu.read2SD(path));
		assertFalse(FileUti.readorupdate2SD(context, "b", "2", path));
		assertEquals("a:3,b:2,", fu.read2SD(path));
	}

	@Test
	public void idCountersWrap() {
		// The first loop expects 1 through 24 in order, then 1 again.
		for (int i = 1; i <= 24; i++)
			assertEquals(i, NotificationId.ID(context));
		assertEquals(1, NotificationId.ID(context));

		// Clearing the "data" preferences first lets this counter be expected from 1.
		context.getSharedPreferences("data", 0).edit().clear().commit();
		for (int i = 1; i <= 12; i++)
			assertEquals(i, SharedPreferencess.Preferencess(context));
		assertEquals(1, SharedPreferencess.Preferencess(context));

		// Only counting up to 30 is checked, not a wrap.
		for (int i = 1; i <= 30; i++)
			assertEquals(i, Locksign.IDD(context));
	}

	// The notification's title, text and click intent
	Intent assertPosted(int id, String title, String text, Class<?> target, int flag) {
		Notification n = shadowOf(nm).getNotification(id);
		assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT));
		// Masking keeps only the expected flag bit, so other flags on the notification do not
		// matter.
		assertEquals(flag, n.flags & flag);
		// getSavedIntent recovers the Intent wrapped in the PendingIntent.
		Intent intent = shadowOf(n.contentIntent).getSavedIntent();
		// A null target skips the component check, as for the progress notification.
		if (target != null)
			assertEquals(target.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void notificationsCarryTitleTextAndTarget() {
		AddNotification an = new AddNotification();
		// The id 7 is the one passed in; the 1 here gives a non-clearable notification and the 2
		// below an auto-cancel one.
		an.addNotificationsw(context, "msg", "Eggs", "play", "3", "http://h/a.apk", 1, 7, "com.a");
		Intent it = assertPosted(7, "Eggs", "play", MovementActivity.class, Notification.FLAG_NO_CLEAR);
		assertEquals("push", it.getStringExtra("activity_flag"));
		assertEquals("http://h/a.apk", it.getStringExtra(AddNotification.KEY_HTTP));
		an.addNotificationsw(context, "msg", "Eggs", "play", "3", "http://h/a.apk", 2, 8, "com.a");
		assertPosted(8, "Eggs", "play", MovementActivity.class, Notification.FLAG_AUTO_CANCEL);

		an.addNotificationwab(context, "Web", "see", "msg", "http://h/p");
		it = assertPosted(Variable.pushWebId, "Web", "see", MovementActivity.class, Notification.FLAG_NO_CLEAR);
		assertEquals("web", it.getStringExtra("activity_flag"));
		assertEquals("http://h/p", it.getStringExtra(AddNotification.KEY_COUNT));

		// All download notifications for a package share its name's hashCode as id, so progress,
		// success and failure replace one another.
		int id = "com.a".hashCode();
		an.addNotificationdownDown(context, "50%", "Eggs", "com.a");
		assertPosted(id, "Eggs", "50%", null, Notification.FLAG_NO_CLEAR);
		an.addNotificationdownDownFinish(context, "Eggs", "/sd/a.apk", "1", "com.a");
		it = assertPosted(id, "下载成功  点击安装", "Eggs", MovementActivity.class, Notification.FLAG_NO_CLEAR);
		assertEquals("install", it.getStringExtra("activity_flag"));
		assertEquals("/sd/a.apk", it.getStringExtra("Pash"));
		an.addNotificationdownDownLose(context, "Eggs", "http://h/a.apk", "com.a");
		// The failure notification restarts GyService with the same URL, as a retry.
		it = assertPosted(id, "下载失败   点击重新下载", "Eggs", GyService.class, Notification.FLAG_NO_CLEAR);
		assertEquals("down", it.getStringExtra("service_flag"));
		assertEquals("http://h/a.apk", it.getStringExtra("Duil"));
	}

	@Test
	public void movementActivityOpensInstallsOrDownloads() {
		Intent web = new Intent(context, MovementActivity.class).putExtra("activity_flag", "web")
				.putExtra(AddNotification.KEY_COUNT, "http://h/p");
		MovementActivity activity = Robolectric.buildActivity(MovementActivity.class, web).setup().get();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://h/p", started.getDataString());
		// The activity finishes right after routing.
		assertTrue(activity.isFinishing());

		Intent install = new Intent(context, MovementActivity.class).putExtra("activity_flag", "install")
				.putExtra("Pash", "/sd/a.apk");
		activity = Robolectric.buildActivity(MovementActivity.class, install).setup().get();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.fromFile(new File("/sd/a.apk")), started.getData());
		assertEquals("application/vnd.android.package-archive", started.getType());

		Intent push = new Intent(context, MovementActivity.class).putExtra("activity_flag", "push")
				.putExtra("packagename", "com.a").putExtra(AddNotification.KEY_HTTP, "http://h/a.apk")
				.putExtra(AddNotification.KEY_TITLE, "Eggs");
		activity = Robolectric.buildActivity(MovementActivity.class, push).setup().get();
		started = shadowOf(activity).getNextStartedService();
		assertEquals(GyService.class.getName(), started.getComponent().getClassName());
		assertEquals("down", started.getStringExtra("service_flag"));
		assertEquals("com.a", started.getStringExtra("packagename"));
		assertEquals("http://h/a.apk", started.getStringExtra("Duil"));
		assertEquals("Eggs", started.getStringExtra("Title"));
	}

	// Starts GyService's download and waits for the notification with the title
	Notification download(String url, String title) throws Exception {
		// The title parameter is the expected notification title, not the Title extra, which is
		// always "Eggs".
		Intent intent = new Intent(context, GyService.class).putExtra("service_flag", "down")
				.putExtra("Duil", url).putExtra("Title", "Eggs").putExtra("packagename", "com.a");
		Robolectric.buildService(GyService.class, intent).create().startCommand(0, 1);
		// startCommand returns once the background thread has started, so this polls for up to 10
		// real seconds.
		for (int i = 0; i < 100; i++) {
			Notification n = shadowOf(nm).getNotification("com.a".hashCode());
			if (n != null && title.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
				return n;
			Thread.sleep(100);
		}
		throw new AssertionError("no notification " + title);
	}

	@Test
	public void gyServiceDownloadsThenNotifies() throws Exception {
		Notification done = download(url("/app.apk"), "下载成功  点击安装");
		// The install path in the success notification points at the saved file.
		String path = shadowOf(done.contentIntent).getSavedIntent().getStringExtra("Pash");
		assertArrayEquals(DATA, Files.readAllBytes(new File(path).toPath()));

		// A path the server does not serve ends in the failure notification.
		download(url("/missing.apk"), "下载失败   点击重新下载");
	}
}
