package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel

suspend fun OrderCardViewModel.loadPaymentApplications() {
    when (val result = repository.getPaidCardApplications()) {
        is ApiResult.Success -> {
            val response = result.value as DefaultResponse<*>?
            if (response?.success == true) {
                // A null data list counts as success with nothing to show, so an empty list is
                // still sent on the channel.
                val content = response.data as List<PaymentApplicationItem.Content>? ?: emptyList()
                channel.send(content)
            } else {
                // Falls back to the raw response text when the server gives no message or the body
                // is null.
                mutableText.value = response?.message ?: result.value.toString()
            }
        }

        is ApiResult.ApiError -> mutableText.value = result.message

        is ApiResult.ApiCommonError -> mutableText.value = result.errorMessage
    }
}
