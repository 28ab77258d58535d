package com.fentedex.yijianchengpian.ui.fragments;

/**
 * Progress of the video upload of ExchangeVideoFragment, written by FileProgressRequestBody.
 */
public final class UploadState {
    /** Percent sent, 0 to 100. */
    public int uploadProgress;
    public boolean uploading;
}
