package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

/**
 * Drawable工具类
 */
public final class DrawableUtils {

  /**
   * Layers {@code front} centered over {@code back}, shrinking the requested size to fit inside
   * {@code back} while keeping its aspect ratio. A size of -1 falls back to the intrinsic size.
   */
  public static Drawable overlayDrawable(Drawable back, Drawable front, int width,
      int height) {
    // A missing layer leaves nothing to stack, so the other drawable is returned as is, without a
    // LayerDrawable.
    if (back == null) {
      return front;
    }
    if (front == null) {
      return back;
    }
    // -1 asks for the front's intrinsic width; if the front has none (also -1), the back's width
    // is used. Height below follows the same rule.
    if (width == -1) {
      width = front.getIntrinsicWidth();
      if (width == -1) {
        width = back.getIntrinsicWidth();
      }
    }
    if (height == -1) {
      height = front.getIntrinsicHeight();
      if (height == -1) {
        height = back.getIntrinsicHeight();
      }
    }
    // Only an oversized layer is shrunk, to the back's bounds on the limiting side, keeping
    // width/height. Example: 200x100 over a 100x100 back gives scale 2 ≥ 1, so the layer becomes
    // 100x50.
    if (width > back.getIntrinsicWidth() || height > back.getIntrinsicHeight()) {
      float scale = (float) width / height;
      float referenceScale = (float) back.getIntrinsicWidth() / back.getIntrinsicHeight();
      if (scale >= referenceScale) {
        width = back.getIntrinsicWidth();
        height = (int) (width / scale);
      } else {
        height = back.getIntrinsicHeight();
        width = (int) (height * scale);
      }
    }
    // Index 1 is the front layer, so the size and gravity set below apply to it and it draws over
    // the back.
    LayerDrawable layerDrawable = new LayerDrawable(
        new Drawable[]{back, front});
    layerDrawable.setLayerSize(1, width, height);
    layerDrawable.setLayerGravity(1, Gravity.CENTER);
    return layerDrawable;
  }

  /**
   * When a tint list is given, wraps and mutates the drawable so it can be tinted, and applies
   * the tint mode if one is given.
   */
  public static Drawable tintDrawable(
      @Nullable Drawable drawable,
      @Nullable ColorStateList tint,
      @Nullable PorterDuff.Mode tintMode) {
    if (drawable == null) {
      return null;
    }
    if (tint != null) {
      drawable = DrawableCompat.wrap(drawable).mutate();
      DrawableCompat.setTintList(drawable, tint);
      if (tintMode != null) {
        DrawableCompat.setTintMode(drawable, tintMode);
      }
    }
    return drawable;
  }

  /**
   * Returns the states with {@code state_checked} added, filling the first empty slot or
   * appending it.
   */
  public static int[] withCheckedState(int[] states) {
    // A zero entry counts as a free slot. The array is cloned before any write, so the caller's
    // array is never modified; if state_checked is already present, the same array comes back.
    for (int i = 0; i < states.length; i++) {
      int state = states[i];
      if (state == android.R.attr.state_checked) {
        return states;
      }
      if (state == 0) {
        states = states.clone();
        states[i] = android.R.attr.state_checked;
        return states;
      }
    }
    // No free slot, so the array grows by one: {a, b} becomes {a, b, state_checked}.
    states = Arrays.copyOf(states, states.length + 1);
    states[states.length - 1] = android.R.attr.state_checked;
    return states;
  }

  @Nullable
  public static ColorStateList toColorStateList(@Nullable Drawable drawable) {
    // ColorStateListDrawable exists only from API 29 (Q), so it is checked only there. Any other
    // drawable, and null, yields null.
    if (drawable instanceof ColorDrawable) {
      return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (drawable instanceof ColorStateListDrawable) {
        return ((ColorStateListDrawable) drawable).getColorStateList();
      }
    }
    return null;
  }
}
