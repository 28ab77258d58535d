/*
 * Plays a tutorial video on finding an order, with one tab for each of two payment types. Showing
 * the popup calls loadVideo, which picks the remote URL for payType. If a cached copy exists in
 * the ai_transfer_video directory, that copy is used. Otherwise the URL is streamed while a
 * background copy into that directory starts. Tapping a tab pauses playback, sets payType, swaps
 * the tab styles and reloads; dismissing also pauses the video.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.support.v4.media.TextJoiner;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.FileUtils;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

import video.VideoCompletionListener;
import video.VideoPreparedListener;

public class PopTeachFindOrder extends BasePopupWindow implements View.OnClickListener {
    public ImageView dismissImage;
    public TextView wxOrderText, zfbOrderText;
    public VideoView videoView;
    /**
     * Defaults to 1. Values 1 and 2 each select a video URL; any other value gives an empty path.
     */
    public int payType = 1;// 默认:1,微信，2支付宝
    public static final int initialType = 0;
    public int spareIndex = 0;
    public Context context;
    public PopTeachFindOrder(Context context) {
        super(context);
        setContentView(q());
        this.context = context;
    }

    public final View q() {
        return createPopupById(R.layout.pop_find_order);
    }

    @Override
    public final void onViewCreated(View contentView) {
        dismissImage = contentView.findViewById(R.id.img_dismiss);
        wxOrderText = contentView.findViewById(R.id.tv_wx_order);
        zfbOrderText = contentView.findViewById(R.id.tv_zfb_order);
        videoView = contentView.findViewById(R.id.video_auto_view);

        dismissImage.setOnClickListener(this);
        wxOrderText.setOnClickListener(this);
        zfbOrderText.setOnClickListener(this);

        videoView.setOnPreparedListener(new VideoPreparedListener());
        videoView.setOnCompletionListener(new VideoCompletionListener(this, 0));
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        loadVideo();
    }

    public final void loadVideo() {
        // The directory where downloaded tutorial videos are cached.
        String fileCachePath = FileUtils.getExternalQuatetorDir(context, "ai_transfer_video");
        String path;
        if (payType == 1) {
            path = "https://aires.apphost.example/quatetor/user_supports/wechatpay_order.mp4";
            String fileNameSimple = FileUtils.getFileNameSimple(path);
            File file = new File(TextJoiner.join(fileCachePath, "/", fileNameSimple));
            // When the cached file exists, path becomes a local absolute path, so the http branch
            // below is skipped.
            if (file.exists()) {
                path = file.getAbsolutePath();
            }
        } else if (payType == 2) {
            path = "https://aires.apphost.example/quatetor/user_supports/alipay_order.mp4";
            String fileNameSimple = FileUtils.getFileNameSimple(path);
            File file = new File(TextJoiner.join(fileCachePath, "/", fileNameSimple));
            if (file.exists()) {
                path = file.getAbsolutePath();
            }
        } else {
            // An empty path is neither http nor https, so it goes straight to setVideoPath.
            path = "";
        }
        if (path.startsWith("https") || path.startsWith("http")) {
            String fileCacheSimplePath = FileUtils.getExternalQuatetorDir(context, "ai_transfer_video");
            String fileNameSimple = FileUtils.getFileNameSimple(path);
            // The cache is checked again with the same directory and file name as above.
            File fileCache = new File(fileCacheSimplePath, fileNameSimple);
            if (fileCache.exists()) {
                videoView.setVideoPath(fileCache.getPath());
            } else {
                //拷贝一份到缓存地址
                FileUtils.copyFileAsync(path, fileCacheSimplePath,
                        FileUtils.getFileNameSimple(path),
                        null);
                videoView.setVideoPath(path);
            }
        } else {
            videoView.setVideoPath(path);
        }
        // start() is called for every path, including the empty one.
        videoView.start();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Playback is paused after the base dismiss; the tabs also pause before reloading.
        videoView.pause();
    }

    @Override
    public final void onClick(View view) {
        if (view == dismissImage) {
            this.dismiss();
        } else if (view == wxOrderText) {
            videoView.pause();
            // payType is set before loadVideo because loadVideo reads it to pick the URL.
            payType = 1;
            wxOrderText.setBackgroundResource(R.drawable.solid_round10_656565);
            wxOrderText.setTextColor(ContextCompat.getColor(context, R.color.color_F6F6F6));
            zfbOrderText.setBackgroundResource(R.color.color_434343);
            zfbOrderText.setTextColor(ContextCompat.getColor(context, R.color.color_B2B2B2));
            loadVideo();
        } else if (view == zfbOrderText) {
            videoView.pause();
            // Same steps as the first tab, with the two tab styles swapped.
            payType = 2;
            zfbOrderText.setBackgroundResource(R.drawable.solid_round10_656565);
            zfbOrderText.setTextColor(ContextCompat.getColor(context, R.color.color_F6F6F6));
            wxOrderText.setBackgroundResource(R.color.color_434343);
            wxOrderText.setTextColor(ContextCompat.getColor(context, R.color.color_B2B2B2));
            loadVideo();
        }
    }
}
