/*
 * Reads and writes small text files under external storage, and several methods resolve their
 * names against the static SDPATH that the constructor sets. readorupdate2SD builds on them to
 * keep a file of comma-terminated key:value entries: it reads the whole text, replaces or appends
 * one entry and rewrites the file through write2SD. SDPATH stays null until some FileUti is
 * constructed, so the path-building methods depend on that having happened first.
 */
package com.zy.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUti {
	/**
	 * Shared by all instances and always ending in "/", so names are appended to it directly.
	 */
	public static String SDPATH;

	public String getSDPATH() {
		return SDPATH;
	}

	public FileUti() { 
		SDPATH = Environment.getExternalStorageDirectory() + "/";
	}

	/**
	 * file
	 * 
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public File creatSDFile(String fileName) throws IOException{
		File file = new File(SDPATH + fileName);
		// createNewFile does nothing to a file that already exists; the FileOutputStream opened
		// afterwards truncates it.
		file.createNewFile();
		return file;
	}

	/**
	 * dir
	 * 
	 * @param dirName
	 * @return
	 */
	public File creatSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		dir.mkdirs();
		return dir;
	}

	/**
	 * file exist?
	 * 
	 * @param fileName
	 * @return
	 */
	public boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * 读取
	 */
	public String read2SD(String path) {

		StringBuffer sb = new StringBuffer();
		// This ignores SDPATH and appends path straight onto the storage root, so path must start
		// with "/": "/a/b.txt" reads root + "/a/b.txt".
		String mytxt = Environment.getExternalStorageDirectory() + path;// 存储文件file目录路径
		try {
			File f = new File(mytxt);
			// A missing file, or an IOException, yields the empty string, which readorupdate2SD
			// treats as a store with no entries.
			if (f.exists()) {
				FileInputStream fis = new FileInputStream(mytxt);

				InputStreamReader isr = new InputStreamReader(fis, "UTF-8");// 注意在模拟器读取中文时
																			// 指定编码
				BufferedReader br = new BufferedReader(isr);
				int ch;
				while ((ch = br.read()) > -1) {
					sb.append((char) ch);
				}
				br.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	/**
	 * 写入
	 * 
	 * @param path
	 *            包路径
	 * @param content
	 *            值
	 * @return 生成的文档路径
	 */
	public File write2SD(String path, String content) {
		File file = null;
		OutputStream os = null;
		try {
			// Creates the parent directories first, because createNewFile fails when the parent is
			// missing.
			creatSDDir(new File(path).getParent()); 
			file = creatSDFile(path); 
			os = new FileOutputStream(file);
			// getBytes() uses the platform charset, which on Android is UTF-8, matching the
			// decoding in read2SD.
			os.write(content.getBytes());
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// A null return marks failure; readorupdate2SD turns it into false.
			file = null;
		} finally {
			try {
				// If opening failed, os is still null, and the exception raised here is caught and
				// printed too.
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 从Input中写数据到本地文件
	 * 
	 * @param path
	 *            本地路径
	 * @param fileName
	 *            文件名
	 * @param input
	 *            输入流
	 * @return 文件
	 */
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		File file = null;
		OutputStream os = null;
		try {
			creatSDDir(path); 
			// path and fileName are concatenated without a separator, so path must end with "/".
			file = creatSDFile(path + fileName);
			os = new FileOutputStream(file);
			byte[] buffer = new byte[4 * 1024];
			int temp;
			// Copies in 4 KB chunks until the stream ends. input is not closed here, so the caller
			// still owns it.
			while ((temp = input.read(buffer)) != -1) {
				os.write(buffer, 0, temp);
			} 
			os.flush();
		} catch (Exception e) {
			// Unlike write2SD, a failure still returns the File, which may hold only part of the
			// data.
			e.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 将字符串写入本地文件
	 * 
	 * @param path
	 *            本地路径
	 * @param fileName
	 *            文件名
	 * @param filecontent
	 *            文件内容
	 * @return 文件
	 */
	public File write2SDFromInput(String path, String fileName, String filecontent) {
		File file = null;
		OutputStream os = null;
		try {
			creatSDDir(path); 
			file = creatSDFile(path + fileName);
			os = new FileOutputStream(file);
			os.write(filecontent.getBytes());
			os.flush();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public static boolean readorupdate2SD(Context context, String sdkkey, String sdkvalue, String path) {

		FileUti fu = new FileUti();
		String value = fu.read2SD(path);
		return readorupdate2SD(context, sdkkey, sdkvalue, path, value, fu);
	}
	public static boolean readorupdate2SD(Context context, String sdkkey, String sdkvalue, String path, String value,
			FileUti fu) {
		boolean ok = false;
		// Example: the stored text "a:1,b:2," splits into ["a:1","b:2"], because the trailing
		// empty piece is dropped. For key b and value 3 the entry becomes "b:3", and "a:1,b:3," is
		// written back.
		String[] values = value.split(",");
		// Text without a comma, such as an empty file, gets the new entry appended after whatever
		// it holds.
		if (value.contains(",")) {
			boolean found = false;
			for (int j = 0; j < values.length; j++) {// value 形如 key:value,key:value,
				String[] pair = values[j].split(":");
				if (pair[0].equals(sdkkey)) { // contains key
					found = true;
					// An entry of just "key" or "key:" counts as a different value. When the value
					// already matches, nothing is written and false is returned, just as for a
					// failed write.
					if (pair.length <= 1 || !pair[1].equals(sdkvalue)) { 
						values[j] = sdkkey + ":" + sdkvalue;
						value = TextUtils.join(",", values) + ",";
						ok = fu.write2SD(path, value) != null;
					}
					break;
				}
			}

			if (!found) { // key not found, append it
				value = value + sdkkey + ":" + sdkvalue + ",";
				ok = fu.write2SD(path, value) != null;
			}
		} else {//write value
			value = value + sdkkey + ":" + sdkvalue + ",";
			ok = fu.write2SD(path, value) != null;
		} 
		return ok;
	}

}
