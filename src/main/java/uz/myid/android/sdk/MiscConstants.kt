/*
 * Exposes the integer ZERO_VALUE, 0, as a static field for Java callers through JvmField.
 */
package uz.myid.android.sdk

object MiscConstants {
    @JvmField
    val ZERO_VALUE = 0
}
