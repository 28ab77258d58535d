/*
 * Stores the root, the ImageView and the VideoView it is handed. Nothing here links the image's
 * visibility to playback.
 */
package bindings;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout_ai_camera_video_view: the first-frame cover over the video view. */
public final class AiCameraVideoViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgFirstFrame;
    /**
     * Android VideoView; it needs a video source set before it can play.
     */
    public final VideoView videoView;

    public AiCameraVideoViewBinding(ConstraintLayout rootView, ImageView imgFirstFrame, VideoView videoView) {
        this.rootView = rootView;
        this.imgFirstFrame = imgFirstFrame;
        this.videoView = videoView;
    }
}
