/*
 * A FrameLayout that inflates a layout holding a first-frame image and a VideoView, then plays
 * either a local path or an http(s) URL through that VideoView. For a remote URL, playVideo plays
 * the copy in the download_resources directory if one is already cached; otherwise it streams the
 * URL and starts a background copy. The view registers itself as the player's listener. onPrepared
 * keeps the MediaPlayer, sets the volume and posts firstFrameTask on the main-thread handler;
 * onCompletion restarts the video while looping, and onError logs and reports the failure.
 */
package com.fentedex.baselib.widgets

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.StringLogHelper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import androidx.appcompat.widget.TargetCaseRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.AppLogger

import com.fentedex.baselib.R
import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.utils.CommentFilter
import com.fentedex.baselib.utils.CommonUtils
import com.fentedex.baselib.utils.FileUtils
import com.fentedex.baselib.utils.ViewSizeUtils

import views.ViewFinder

import java.io.File

import bindings.AiCameraVideoViewBinding

class QuateTorVideoView : FrameLayout, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    companion object {
        private const val ZERO_VALUE = 0   // 0
    }

    /**
     * Built from the inflated root and both child views, and assigned only once both children are
     * found.
     */
    val viewBinding: AiCameraVideoViewBinding

    val videoView: VideoView

    val imgFirstFrame: ImageView

    /**
     * Set after the first start() in playVideo, so that later calls pause the current video before
     * switching to a new source.
     */
    private var hasStarted = false

    /**
     * 是否需要播放视频，默认不播放, 如果数据设置了自定义视频地址就需要进行视频播放
     */
    private var hasPendingPlay = false

    /**
     * 是否播放视频声音 默认静音
     */
    private var isAudioEnabled = false

    /**
     * 视频媒体播放器
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * 视频本地路径或远程url链接
     */
    var pathOrUrl: String = ""

    /***
     * 视频本地路径
     */
    var videoFilePath: String = ""

    /**
     * The handler is on the main looper, so firstFrameTask runs on the UI thread; playVideo
     * removes it first, so that a task posted for the previous video does not fire for the new
     * one.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 首帧缩略图
     */
    private val firstFrameTask = TargetCaseRunnable(13, this)

    /**
     * 是否循环播放
     */
    private var isLooping = true

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = ZERO_VALUE
    ) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and added only after both required children are found.
        val itemRootView: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_ai_camera_video_view, this, false)
        // Holds the last ID looked up, so the exception names the missing view: img_first_frame if
        // the image is absent, otherwise video_view.
        var id: Int
        val imgFirstFrame: ImageView? = ViewFinder.findChildView(R.id.img_first_frame.also {
            id = it
        }, itemRootView) as ImageView?
        if (imgFirstFrame != null) {
            val videoView = ViewFinder.findChildView(R.id.video_view.also { id = it }, itemRootView) as VideoView?
            if (videoView != null) {
                viewBinding = AiCameraVideoViewBinding((itemRootView as ConstraintLayout), imgFirstFrame, videoView)
                this.videoView = videoView
                this.imgFirstFrame = imgFirstFrame
                addView(itemRootView)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ${ itemRootView.resources.getResourceName(id)}")
    }

    fun playVideo(pathOrUrl: String) {
        handler.removeCallbacks(firstFrameTask)
        this.pathOrUrl = pathOrUrl
        hasPendingPlay = true
        isAudioEnabled = false
        // Without network only a local path or an already cached URL plays; other http(s) URLs
        // are skipped, though the fields above are already updated.
        if (CommonUtils.isNetworkAvailable(context) || !pathOrUrl.startsWith("http") ||
            CommentFilter.isEligible(File(FileUtils.getExternalQuatetorDir(context, "download_resources"),
                FileUtils.getFileNameSimple(pathOrUrl)).path)) {
            with(videoView){
                // An empty path only stops current playback; listeners are not re-registered and
                // hasStarted is unchanged.
                if (pathOrUrl.isEmpty()) {
                    if (isPlaying) {
                        stopPlayback()
                    }
                    return
                }
                if (hasStarted) {
                    // 如果之前播放过视频影响了来计划视频暂停下，因为这边还要播放视频，否则会有旧的起播
                    pause()
                } else {
                    if (isPlaying) {
                        start()
                    }
                }
                if (pathOrUrl.startsWith("https") || pathOrUrl.startsWith("http")) {
                    // 网络地址：本地已缓存则播放缓存文件，否则在线播放并下载缓存
                    val saveDir:String = FileUtils.getExternalQuatetorDir(context, "download_resources")
                    val fileName:String = FileUtils.getFileNameSimple(pathOrUrl)
                    val localUri:Uri
                    // Stored in a field because onCompletion checks this same cache path before
                    // restarting.
                    videoFilePath = File(saveDir, fileName).path
                    // Not cached yet: stream from the URL and copy it to saveDir in the
                    // background, with no completion callback.
                    if (!CommentFilter.isEligible(videoFilePath)) {
                        localUri = Uri.parse(pathOrUrl)
                        setVideoURI(localUri)
                        FileUtils.copyFileAsync(pathOrUrl, saveDir, fileName,null)
                    } else {
                        setVideoPath(videoFilePath)
                        StringLogHelper.appendAndLog(StringBuilder().append("fileQueue_").append("自定义控件使用本地视频播放 filePath="), videoFilePath)
                    }
                } else {
                    // Any string without an http prefix is treated as a local file path.
                    setVideoPath(pathOrUrl)
                }
                // 设置在播放就绪和完成时调用。
                setOnPreparedListener(this@QuateTorVideoView)
                setOnCompletionListener(this@QuateTorVideoView)
                // 设置在发生错误时调用的回调函数。
                setOnErrorListener(this@QuateTorVideoView)
                // start() can be called before preparation finishes; VideoView begins playback
                // once the player is prepared.
                this.start()
                hasStarted = true
            }
        }
    }

    fun attachTo(containerView: ConstraintLayout, width: Int, height: Int) {
        ViewSizeUtils.fitImageToView(containerView, this, width, height, true)
    }

    /**
     * Reports the VideoView's own state, not that of the stored mediaPlayer.
     */
    fun getIsVideoPlay(): Boolean {
        return videoView.isPlaying
    }

    override fun onCompletion(p0: MediaPlayer?) {
        // isLooping is never cleared here, so playback restarts on each completion while the
        // network is up or the video is local.
        if (isLooping) {
            if (CommonUtils.isNetworkAvailable(context) || !pathOrUrl.startsWith("http") ||
                CommentFilter.isEligible(videoFilePath)) {
                videoView.start()
            }
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion; only the what code p1 is reported, while p2 is only logged.
     */
    override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
        AppLogger.logError("视频控件 加载视频错误 onError -> $p1  $p2")
        UserManage.reportRequestErrorDetail(
            "QuateTorVideoView-onError", "QuateTorVideoView onError intercept",
            "&what=$p1"
        )
        return true
    }

    override fun onPrepared(p0: MediaPlayer?) {
        mediaPlayer = p0
        // playVideo only ever sets isAudioEnabled to false, so videos prepare muted.
        val volume = if (isAudioEnabled) 1f else 0f
        p0?.setVolume(volume, volume)
        if (hasPendingPlay) {
            // hasPendingPlay is never cleared in this class, so every prepare after a playVideo
            // call posts the task again after 400 ms.
            handler.postDelayed(firstFrameTask, 400L)
        }
    }

    /**
     * playVideo never registers this listener, so this handler is not called for the VideoView it
     * sets up.
     */
    override fun onInfo(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
        return true
    }
}
