/*
 * Callback interface through which a download reports its running byte total.
 */
package com.zy.nerwork;

public interface DownloadProgressListener {
	
    /**
     * 回调已下载的大小
     * @param progressSize
     */
    public void onDownloadSize(int progressSize);
}
