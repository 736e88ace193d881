/*
 * Sends a save-payment request for the given name through the view model's repository, raising the
 * loading flag only for the duration of that call. The result is then routed: a successful
 * response posts the saved payment's id and notifies the model, a failed response or API error
 * posts an error message, and an unknown-host error shows the no-connection dialog.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

class SaveToPaymentsAction(
    private val model: MainViewModel,
    private val paymentName: String
) {
    suspend fun saveToPayments() {
        model.isLoading.update(true)
        val networkState = model.repository.saveToPayments(paymentName)
        model.isLoading.update(false)
        val errorBody: DefaultResponse<*>?
        var message: String? = null

        when (networkState) {
            is Success<*> -> {
                // The cast allows null, so a missing body falls into the failure branch below
                // rather than throwing.
                val data = networkState.data as DefaultResponse<*>?

                if (data?.success == true) {
                    model.savedPaymentId.post((data.data as SavedPaymentsData?)?.id)
                    model.onPaymentSaved()
                } else {
                    errorBody = data
                    // The message comes from the response body when both exist; otherwise the raw
                    // data's string form is posted, e.g. a null body posts "null".
                    if (errorBody == null || errorBody.message
                            .also { message = it } == null
                    ) {
                        message = networkState.data.toString()
                    }
                    model.errorMessage.post(message)
                }
            }

            is ApiError<*> -> {
                model.errorMessage.post(networkState.message)
            }

            is ApiCommonError -> {
                // Only this exact code shows the dialog; every other common error posts its
                // message.
                if (networkState.code == "unKnownHost") {
                    model.getNoConnectionDialog().show()
                } else {
                    model.errorMessage.post(networkState.errorMessage)
                }
            }
        }
    }
}
