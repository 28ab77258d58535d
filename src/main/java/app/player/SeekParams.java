/*
 * Immutable pair of seek tolerances in microseconds, before and after the requested position,
 * compared by value. DEFAULT allows no deviation either way.
 */
package app.player;

import androidx.media3.common.util.Assertions;

/** Parameters that apply to the seek, containing tolerances for seek operations. */
public final class SeekParams {

    /** No tolerance before or after the requested seek position. */
    public static final SeekParams DEFAULT = new SeekParams(/* toleranceBeforeUs= */ 0, /* toleranceAfterUs= */ 0);

    static {
        new SeekParams(/* toleranceBeforeUs= */ Long.MAX_VALUE, /* toleranceAfterUs= */ Long.MAX_VALUE);
        new SeekParams(/* toleranceBeforeUs= */ Long.MAX_VALUE, /* toleranceAfterUs= */ 0);
        new SeekParams(/* toleranceBeforeUs= */ 0, /* toleranceAfterUs= */ Long.MAX_VALUE);
    }

    public final long toleranceAfterUs;

    public final long toleranceBeforeUs;

    public SeekParams(long toleranceBeforeUs, long toleranceAfterUs) {
        // A negative tolerance makes checkArgument throw IllegalArgumentException, so both fields
        // are always zero or more.
        Assertions.checkArgument(toleranceBeforeUs >= 0);
        Assertions.checkArgument(toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses getClass rather than instanceof, so only exact SeekParams instances can compare
        // equal.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SeekParams that = (SeekParams) other;
        return toleranceBeforeUs == that.toleranceBeforeUs && toleranceAfterUs == that.toleranceAfterUs;
    }

    @Override
    public int hashCode() {
        // Each long is narrowed to its low 32 bits, so Long.MAX_VALUE becomes -1. Equal objects
        // still hash alike because both fields feed the result.
        int result = (int) toleranceBeforeUs;
        result = 31 * result + (int) toleranceAfterUs;
        return result;
    }
}
