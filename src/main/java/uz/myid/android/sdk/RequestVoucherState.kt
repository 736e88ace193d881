/*
 * Loading, error and success states for fetching voucher details.
 */
package uz.myid.android.sdk

sealed interface RequestVoucherState {
    data object RequestVoucherDetailsLoading : RequestVoucherState
    data object RequestVoucherDetailsError : RequestVoucherState
    /**
     * On success, holds the table rows to display and a QR code string.
     */
    class RequestVoucherSuccess(
        val items: List<TableListItem>,
        val qrCode: String
    ) : RequestVoucherState
}
