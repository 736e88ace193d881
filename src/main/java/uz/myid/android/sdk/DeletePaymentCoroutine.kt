package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.model.Payment
import uz.anormobile.retail.R

/**
 * Marks the deletion as loading, deletes [payment] through the store's payment API
 * and reports success or failure as store events and messages.
 */
internal class DeletePaymentCoroutine(
    private val store: PaymentExecutor,
    private val payment: Payment
) {
    suspend fun deletePayment() {
        store.dispatch(PaymentDetailsEvent.UpdateDeleteLoadingState())

        // Loading state is dispatched before the call so the UI shows progress while the request
        // runs.
        val result = store.paymentApi.deletePayment(payment.homeId, payment.id)

        // A Result is either success or failure, so exactly one of these two branches runs.
        if (result.isSuccess) {
            store.dispatch(PaymentDetailsEvent.DeletePaymentRequestFinished)
            store.publish(NavigationEvent13.ShowMessage(R.string.myhome_payment_details_deleted))
            store.publish(NavigationEvent13.NavigateToGroupDetailsOnPaymentDeleted)
        }
        // Both outcomes dispatch DeletePaymentRequestFinished to end the loading state; only
        // success navigates away.
        if (result.exceptionOrNull() != null) {
            store.dispatch(PaymentDetailsEvent.DeletePaymentRequestFinished)
            store.publish(NavigationEvent13.ShowMessage(R.string.myhome_group_details_could_not_delete))
        }
    }
}
