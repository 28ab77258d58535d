package save;

import android.graphics.Bitmap;

import com.fentedex.baselib.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap to a file off the UI thread and reports the path, or "" when writing fails.
 * format picks the encoding: 2 is JPEG (the image-to-video uploads), any other value PNG.
 */
public final class BitmapSaveTask implements Runnable {
    public final String path;
    public final Bitmap bitmap;
    public final FileUtils.FileCallback callback;
    public final int format;

    public BitmapSaveTask(String path, Bitmap bitmap, FileUtils.FileCallback callback, int format) {
        this.path = path;
        this.bitmap = bitmap;
        this.callback = callback;
        this.format = format;
    }

    @Override
    public void run() {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (format == 2) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult("");
            return;
        }
        callback.onResult(path);
    }
}
