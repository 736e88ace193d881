package uz.myid.android.sdk

/**
 * The high 32 bits hold the x float and the low 32 bits hold the y float.
 */
@JvmInline
value class DpOffset(val packedValue: Long) {

    // Both halves holding NaN bits mark an unspecified offset
    override fun toString() = if (packedValue != 0x7FC000007FC00000L) {
        "(${Dp(Float.fromBits(packedValue.shr(32).toInt()))}, " +
                "${Dp(Float.fromBits(packedValue.and(0xFFFFFFFFL).toInt()))})"
    } else {
        "DpOffset.Unspecified"
    }
}
