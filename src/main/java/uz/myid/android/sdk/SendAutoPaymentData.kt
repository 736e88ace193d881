/*
 * Saves an auto payment and reports the outcome as store events. On success it sends a client
 * event when a start date is set, or else an open-credits event when an end date is set. With
 * neither date, no success event is sent.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.auto.payment.data.model.SaveAutoPaymentRequest

suspend fun sendAutoPayData(
    store: MicroloanAutoPaymentExecutor,
    autoPaymentData: SaveAutoPaymentRequest,
) {
    val result = store.autoPaymentService.saveAutoPayment(autoPaymentData)
    if (result.isSuccess) {
        if (store.args.startDate != null) {
            store.sendEvent(
                AutoPaymentEvent.ClientEvent(
                    formId = store.args.loanId,
                    time = store.args.startDate!!.toLong(),
                    clientId = store.args.clientId
                )
            )
        } else if (store.args.endDate != null) {
            store.sendEvent(AutoPaymentEvent.OpenCreditsEvent)
        }
    }
    // On failure the exception's message is shown, or an empty string if it has none.
    result.exceptionOrNull()?.let {
        store.sendEvent(AutoPaymentEvent.MessageEvent(text = it.localizedMessage ?: ""))
    }
}
