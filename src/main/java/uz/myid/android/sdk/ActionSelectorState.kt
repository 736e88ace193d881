/*
 * Immutable selector state with one flag, orderVoucherEnabled, false by default.
 */
package uz.myid.android.sdk

data class AmirsoyActionSelectorState(
    val orderVoucherEnabled: Boolean = false
)
