/*
 * Connects the popup's MediaPlayer to the TextureView by wrapping the new surface texture in a
 * Surface for the player, and releases that Surface when the texture is destroyed.
 */
package videoplay;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.belmevel.libimgvideo.pop.PopMaterialVideoV2;

/**
 * Gives the popup's current player the TextureView's surface once it is available.
 */
public final class MaterialSurfaceListener implements TextureView.SurfaceTextureListener {
    public final PopMaterialVideoV2 pop;
    /**
     * The Surface created for the player, kept so it can be released; null when none is held.
     */
    private Surface surface;

    public MaterialSurfaceListener(PopMaterialVideoV2 pop) {
        this.pop = pop;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // With no player yet, no Surface is created, so the destroy callback finds null.
        if (pop.mediaPlayer != null) {
            surface = new Surface(surfaceTexture);
            pop.mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
