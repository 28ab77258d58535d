// Stand-in for the edmodo Android-Image-Cropper CropImageView (not served): only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/** Shows an image with a crop rectangle (in image pixels) and crops the image to it. */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Rect cropRect;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    /** Loads the image; this stand-in decodes it at once, then shows it. */
    public void setImageUriAsync(Uri uri) {
        Bitmap decoded = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bitmap = decoded;
        cropRect = decoded == null ? null : new Rect(0, 0, decoded.getWidth(), decoded.getHeight());
        setImageBitmap(decoded);
    }

    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
        invalidate();
    }

    public Rect getCropRect() {
        return cropRect == null ? null : new Rect(cropRect);
    }

    /** The loaded image cut to the crop rectangle (clamped to the image), or null with no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = cropRect == null ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : new Rect(cropRect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && cropRect != null) {
            RectF frame = new RectF(cropRect);
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }
}
