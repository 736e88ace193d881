/*
 * Loads one voucher's details and reports each stage to the executor as a message: loading first,
 * then success with list items and QR text, or an error. The stored phone number is a required
 * request parameter.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.voucher.details.data.mapper.model.toVoucherDetailsListItems

suspend fun fetchVoucherDetails(
    executor: AmirsoyVoucherDetailsExecutor,
    accountId: String,
    operDate: String,
) {
    executor.dispatch(VoucherDetailsMessage.RequestVoucherLoading)
    // Without a stored phone number the request fails, which ends the loading state.
    val phone = executor.preferences.getString("AUTH_PHONE_NUMBER", null) ?: run {
        executor.dispatch(VoucherDetailsMessage.RequestVoucherError)
        return
    }

    // Only the first entry of the response list is used. An empty list becomes null and ends in
    // RequestVoucherError.
    executor.repository.getVoucherDetails(accountId, operDate, phone, 0, 1)
        .map { response ->
            response.list.firstOrNull()
        }
        .onSuccess {
            if (it != null) {
                val listItems = it.toVoucherDetailsListItems(executor.localeProvider.getLocale(), executor.amountFormatter)
                // A missing QR code does not fail the request; success is still dispatched.
                val qrInfo = it.qrCode.orEmpty()

                executor.dispatch(VoucherDetailsMessage.RequestVoucherSuccess(listItems, qrInfo))
            } else {
                executor.dispatch(VoucherDetailsMessage.RequestVoucherError)
            }
        }
        .onFailure {
            // Every failed result dispatches the same error as a missing voucher, so the two cases
            // cannot be told apart.
            executor.dispatch(VoucherDetailsMessage.RequestVoucherError)
        }
}
