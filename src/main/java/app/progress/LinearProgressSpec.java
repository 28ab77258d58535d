/*
 * Adds the linear indicator's indeterminate animation type and direction to the base spec, reading
 * them from styled attributes, then checks that the settings fit together.
 */
package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LinearProgressSpec extends BaseProgressSpec {
    public int animationType;
    public int indicatorDirection;
    public boolean reversed;

    public LinearProgressSpec(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.linearProgressIndicatorStyle, LinearProgressIndicator.DEF_STYLE_RES);
        int linearProgressIndicatorStyle = R.attr.linearProgressIndicatorStyle;
        int defStyleRes = LinearProgressIndicator.DEF_STYLE_RES;
        TypedArray array = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, R.styleable.LinearProgressIndicator, linearProgressIndicatorStyle, defStyleRes);
        // Defaults to 1 when unset; per the validateSpec messages, 0 is the contiguous animation.
        this.animationType = array.getInt(R.styleable.LinearProgressIndicator_indeterminateAnimationType, 1);
        this.indicatorDirection = array.getInt(R.styleable.LinearProgressIndicator_indicatorDirectionLinear, 0);
        array.recycle();
        // Runs after the fields are read, so it checks the styled values; a bad mix throws
        // IllegalArgumentException out of the constructor.
        validateSpec();
        // Only direction 1 reverses; 0 and any other value leave it false.
        this.reversed = this.indicatorDirection == 1;
    }

    @Override
    public final void validateSpec() {
        // Only type 0 is checked: it needs cornerRadius 0 or less and at least three indicator
        // colours, so two colours with no rounding still throws.
        if (this.animationType == 0) {
            if (this.cornerRadius <= 0) {
                if (this.indicatorColors.length < 3) {
                    throw new IllegalArgumentException("Contiguous indeterminate animation must be used with 3 or more indicator colors.");
                }
            } else {
                throw new IllegalArgumentException("Rounded corners are not supported in contiguous indeterminate animation.");
            }
        }
    }
}
