/*
 * Holds one read-only flag that is always true.
 */
package uz.myid.android.sdk

internal class ToggleState {
    val isEnabled = true
}
