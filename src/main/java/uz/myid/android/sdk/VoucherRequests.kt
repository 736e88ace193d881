/*
 * RequestVoucherDetails is a stateless request for voucher details.
 */
package uz.myid.android.sdk

sealed interface VoucherRequests {
    data object RequestVoucherDetails : VoucherRequests

}
