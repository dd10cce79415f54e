/*
 * Copies one URL's body into saveFile in 4 KB chunks on its own thread, counting bytes in
 * downLength and reporting each chunk to the FileDownloader. The volatile fields let another
 * thread poll isFinish and getDownLength, and finish is set after success and failure alike.
 */
package com.zy.nerwork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
	private final FileDownloader downloader;
	private final URL url;
	private final File saveFile;
	private volatile int downLength = 0;
	private volatile boolean finish = false;

	public DownloadThread(FileDownloader downloader, URL url, File saveFile) {
		this.downloader = downloader;
		this.url = url;
		this.saveFile = saveFile;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(saveFile);
			try {
				byte[] buffer = new byte[4 * 1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					downLength += len;
					downloader.update(0, len);
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			com.zy.util.Util.print(e.toString());
			downLength = -1;// 下载失败
		}
		// Written after downLength, so a reader that sees finish also sees the final count or -1.
		finish = true;
	}

	public boolean isFinish() {
		return finish;
	}

	/**
	 * 已下载的大小, 失败时为 -1
	 */
	public int getDownLength() {
		return downLength;
	}
}
