/*
 * Downloads one URL into a directory on a single worker thread. The constructor sends a probe
 * request, takes the response's content length as the expected size and works out the target file.
 * download() then starts a DownloadThread bound to this object, the URL and that file. It polls
 * the thread every 700 ms and passes the running total, which update() accumulates, to the
 * listener until the thread reports it has finished or has failed.
 */
package com.zy.nerwork;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class FileDownloader{
	/**
	 * Running total grown by update(). It decides whether download() starts a thread, and it is
	 * the value reported and returned.
	 */
	private int downloadSize = 0;
	private int fileSize = 0;
	private String downloadUrl;
	private File saveFile;
	DownloadThread thread;
	

	public FileDownloader(String downloadUrl, File fileSaveDir) {
		try {
			com.zy.util.Util.print("downloadUrl="+downloadUrl+"-----dir="+fileSaveDir);
			if(!fileSaveDir.exists())fileSaveDir.mkdirs();
			this.downloadUrl = downloadUrl;
			URL url = new URL(downloadUrl);
			long start=System.currentTimeMillis();
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int code=conn.getResponseCode(); 
			com.zy.util.Util.print("conn.getResponseCode()-"+code);
			com.zy.util.Util.print("------conn时常1--" + (System.currentTimeMillis() - start));
			if(code == HttpURLConnection.HTTP_OK){
				this.fileSize = conn.getContentLength();
				com.zy.util.Util.print("fileSize="+fileSize);
				com.zy.util.Util.print("------conn时常1--" + (System.currentTimeMillis() - start));
				conn.disconnect();
				com.zy.util.Util.print("------conn时常3--" + (System.currentTimeMillis() - start));
			}else{
				conn.disconnect();
				throw new RuntimeException("server no response ");
			}
			com.zy.util.Util.print("fileSize="+fileSize);
			// getContentLength() returns -1 when the header is absent, so responses of unknown
			// length are rejected here.
			if (this.fileSize <= 0)
				throw new RuntimeException("Unkown file size ");
			String filename =getFileName();
			com.zy.util.Util.print("filename="+filename);
			this.saveFile = new File(fileSaveDir, filename);/* 保存文件 */
		} catch (Exception e) {
			com.zy.util.Util.print(e.toString());
			throw new RuntimeException("don't connection this url");
		}
	}


	/**
	 * 获取文件大小
	 * @return
	 */
	public int getFileSize() {
		return fileSize;
	}
	
	

	/**
	 * Only downlength is used: pos has no effect on the total.
	 */
	protected void update(int pos, int downlength) {
		downloadSize += downlength;
	}

	/**
	 * 下载文件
	 * 
	 * @param listener
	 *            监听下载数量的变化,如果不需要了解实时下载的数量,可以设置为null
	 * @return 已下载文件大小
	 * @throws Exception
	 */
	public int download(DownloadProgressListener listener) throws Exception{
		try {
			URL url = new URL(this.downloadUrl);
			// When the total already reaches fileSize, no new thread is started, and the loop
			// below runs once and returns.
			if (downloadSize < fileSize) {
				 thread = new DownloadThread(this, url,saveFile);
				 thread.setPriority(Thread.NORM_PRIORITY + 2);
				 thread.start();
			}
			boolean notFinish = true;
			while (notFinish) {
				// The sleep comes before the check, so even a download that has already finished
				// waits at least 700 ms.
				Thread.sleep(700);
				notFinish = false;
				if(thread != null && !thread.isFinish()) notFinish = true;
				// A download length of -1 from the worker is the failure signal that ends the
				// wait.
				if (thread != null && thread.getDownLength() == -1)
					throw new Exception("file download fail");
				if(listener!=null)listener.onDownloadSize(this.downloadSize);
			}
		} catch (Exception e) {
			com.zy.util.Util.print(e.toString());
			throw new Exception("file download fail");
		}
		return this.downloadSize;
	}

	/**
	 * 获取Http响应头字段
	 * 
	 * @param http
	 * @return
	 */
	public static Map<String, String> getHttpResponseHeader(HttpURLConnection http) {
		Map<String, String> header = new LinkedHashMap<String, String>();
		// getHeaderField(i) returns null past the last header, which ends the loop; index 0 is the
		// status line, whose key is null.
		for (int i = 0;; i++) {
			String value = http.getHeaderField(i);
			if (value == null)
				break;
			header.put(http.getHeaderFieldKey(i), value);
		}
		return header;
	}
	public String getFileName(){
		String filename = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
		if(filename==null || "".equals(filename.trim())){//如果获取不到文件名称
			filename = UUID.randomUUID()+ ".apk";
		}
		return filename;
	}
}
