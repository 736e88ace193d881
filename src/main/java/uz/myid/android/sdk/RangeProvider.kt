/*
 * A contract exposing a float minimum and maximum along with an enabled flag.
 */
package uz.myid.android.sdk

interface RangeProvider {
    val minValue: Float
    val maxValue: Float
    val isEnabled: Boolean
}
