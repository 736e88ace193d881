/*
 * Sealed action with one case, asking to check order voucher availability.
 */
package uz.myid.android.sdk

sealed interface CheckOrderVoucherAction {
    data object CheckOrderVoucherAvailability: CheckOrderVoucherAction
}
