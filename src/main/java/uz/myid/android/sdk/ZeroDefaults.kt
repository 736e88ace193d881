/*
 * Shared constants: a zero duration packed from four zeros, and a ZeroValue default.
 */
package uz.myid.android.sdk

object ZeroDefaults {
    val ZERO_DURATION = LongPacking.pack(0, 0, 0, 0)
    val DEFAULT_VALUE = DefaultValue(ZeroValue)
}
