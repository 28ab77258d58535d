/*
 * Mutable holder for one download request: source address, output path, retry count and a
 * FileUtils.DownloadCallback.
 */
package com.fentedex.baselib.entities;

import com.fentedex.baselib.utils.FileUtils;

/**
 * No field is checked, so an unset holder carries a null url, path and callback and a retry count
 * of 0.
 */
public class FileDownParam {
    private String url; // 下载地址
    private FileUtils.DownloadCallback onFileWriteCallback;
    private String outPath;//保存路径
    private int retryNum; //重试次数 或 重连次数

    public FileUtils.DownloadCallback getOnFileWriteCallback() {
        return onFileWriteCallback;
    }

    public String getOutPath() {
        return outPath;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public String getUrl() {
        return url;
    }

    public void setOnFileWriteCallback(FileUtils.DownloadCallback onFileWriteCallback) {
        this.onFileWriteCallback = onFileWriteCallback;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
