/*
 * Sealed state type; its one variant carries a single enabled flag.
 */
package uz.myid.android.sdk

sealed interface BooleanState {
    class BooleanStateValue(val enabled: Boolean) : BooleanState
}
