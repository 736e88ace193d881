/*
 * Declares density-based conversions between pixels, dp and sp on top of FontScaling; it holds
 * only signatures, so all conversion math lives in implementations.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.FontScaling

public interface DensityScope : FontScaling {
    public val density: Float

    public fun toSp(sp: Float): Long

    public fun toDpFromFloat(px: Float): Float

    public fun toDpFromInt(px: Int): Float

    public fun toDpFromPxSize(size: Long): Long

    public fun toDpSize(size: Long): Long

    public fun toPxInt(dpFromPxSize: Float): Int

    public fun toSpFromFloat(dpFromPxSize: Float): Float

    public fun toPxFromSp(sp: Long): Float
}
