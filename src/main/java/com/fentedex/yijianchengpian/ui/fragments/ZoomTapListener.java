/*
 * Holds the file path of the picture that ZoomImageFragment hands over when it registers this
 * listener on its ZoomImageView.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.fentedex.yijianchengpian.widgets.ZoomImageView;

public final class ZoomTapListener implements ZoomImageView.OnTapListener {
    public final String picFilePath;

    public ZoomTapListener(String picFilePath) {
        this.picFilePath = picFilePath;
    }
}
