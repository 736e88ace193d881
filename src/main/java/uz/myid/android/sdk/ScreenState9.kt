/*
 * Sealed screen state with a single Idle case, a class rather than an object.
 */
package uz.myid.android.sdk

sealed interface ScreenState9 {
    class Idle : ScreenState9
}
