/*
 * Loads the sender's details through the executor's transaction API. Only a successful result is
 * copied field by field into a SenderDetailModel and emitted as a ShowSenderDetailEvent; a failed
 * result emits nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.confirm.model.SenderDetailModel

class FetchSenderDetailCoroutine(
    private val executor: UptSendingConfirmExecutor,
) {
    /**
     * Suspends until getSenderDetail returns, so it must run inside a coroutine.
     */
    suspend fun fetch() {
        executor.transactionApiProvider.get().getSenderDetail().onSuccess {
            val model = SenderDetailModel(
                lastName = it.lastName,
                firstName = it.firstName,
                phoneNumber = it.phoneNumber,
                address = it.address,
                documentType = it.documentType,
                documentNumber = it.documentNumber,
                documentRegistrationPlace = it.documentRegistrationPlace,
                birthday = it.birthday,
                birthPalace = it.birthPalace,
            )
            executor.emit(UptSendingConfirmMessage.ShowSenderDetailEvent(model))
        }
    }
}
