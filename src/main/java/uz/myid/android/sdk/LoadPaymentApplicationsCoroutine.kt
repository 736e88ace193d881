/*
 * Fetches paid card applications through the view model's repository. On success the list is sent
 * to its channel; otherwise an error text is written to mutableText.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.model.PaidApplication

suspend fun OrderCardViewModel.loadPaymentApplications() {
    when (val result = repository.getPaidCardApplications()) {
        is ApiSuccess2<*> -> {
            val response = result.data as DefaultResponse<*>?
            if (response?.success == true) {
                // A null list is sent as an empty list.
                val content = response.data as List<PaidApplication>? ?: emptyList()
                channel.send(content)
            } else {
                mutableText.value = response?.message ?: result.data.toString()
            }
        }

        is ApiFailure2<*> -> mutableText.value = result.message

        is ApiCommonError<*> -> mutableText.value = result.errorMessage
    }
}
