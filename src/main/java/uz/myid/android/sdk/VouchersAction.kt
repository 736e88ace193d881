/*
 * Closed set of voucher actions. Its only member requests the vouchers.
 */
package uz.myid.android.sdk

internal sealed interface VouchersAction {
    data object RequestVouchers : VouchersAction
}
