/*
 * Exposes PresetValue.DEFAULT as a static field that Java code can read.
 */
package uz.myid.android.sdk

internal object Defaults4 {
    @JvmField
    val defaultValue: PresetValue = PresetValue.DEFAULT
}
