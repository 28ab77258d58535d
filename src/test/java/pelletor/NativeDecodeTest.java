package pelletor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * With native graphics, as the start runner draws, the app decodes a picked picture from its file
 * (BitmapFactory.decodeFile reads java.io.FileDescriptor: surefire opens java.io). A plain
 * Application: IApplication's native library is already loaded by the other sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class NativeDecodeTest {

    @Test
    public void pickedPictureIsDecoded() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bitmap bitmap = PelleTorFragment.getRotatedBitmap(file.getPath());
        assertEquals(720, bitmap.getWidth());
        assertEquals(960, bitmap.getHeight());
    }
}
