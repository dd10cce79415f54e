package com.zy.nerwork;

public interface DownloadProgressListener {
	
    /**
     * 回调已下载的大小
     * @param ProgressSize
     */
    public void onDownloadSize(int ProgressSize);
}
