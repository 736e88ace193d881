/*
 * Gives implementers one read-only flag reporting whether they are enabled.
 */
package uz.myid.android.sdk

interface EnabledState {
    val isEnabled: Boolean
}
