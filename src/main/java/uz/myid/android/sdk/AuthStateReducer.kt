/*
 * Folds voucher request messages into an immutable ComposeOwner screen state: reduce hands each
 * message to the extension, which returns a changed copy for each message kind.
 */
package uz.myid.android.sdk

internal class AuthStateReducer : Reducer<ComposeOwner, RequestVoucherState> {
    override fun reduce(state: ComposeOwner, message: RequestVoucherState): ComposeOwner = state.reduce(message)

    @JvmName("reduceState")
    fun ComposeOwner.reduce(msg: RequestVoucherState): ComposeOwner {
        return when (msg) {
            is RequestVoucherState.RequestVoucherSuccess ->  copy(
                voucherQrCode = msg.qrCode,
                keywords = msg.items,
                voucherState = ComposeOwner.VoucherState.Success
            )
            // Loading and error both clear the QR code and keywords, so voucher data from an
            // earlier success never shows beside a spinner or an error.
            RequestVoucherState.RequestVoucherDetailsLoading -> copy(
                voucherQrCode = null,
                keywords = emptyList(),
                voucherState = ComposeOwner.VoucherState.Loading
            )

            is RequestVoucherState.RequestVoucherDetailsError -> copy(
                voucherQrCode = null,
                keywords = emptyList(),
                voucherState = ComposeOwner.VoucherState.Error
            )

        }
    }
}
