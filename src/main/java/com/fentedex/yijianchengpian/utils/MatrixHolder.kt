/*
 * Two shared Matrix instances, reused as scratch space.
 */
package com.fentedex.yijianchengpian.utils

import android.graphics.Matrix

object MatrixHolder {

    @JvmField
    public val scratchMatrix: Matrix = Matrix()

    @JvmField
    public val scratchMatrixAlt: Matrix = Matrix()
}
