/*
 * Fetches the client's active forms and routes the result: on success the first item, or null when
 * the list is null or empty, is posted to cardSelect, while errors go to errorEvent. Results of
 * any other type are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsViewModel

private suspend fun CreditsViewModel.loadActiveCredits() {
    val clientCreditsList = mainRepository.getClientActiveForms()
    if (clientCreditsList is Success) {
        if (clientCreditsList.data != null && clientCreditsList.data.size > 0) {
            cardSelect.post(clientCreditsList.data[0])
        } else {
            cardSelect.post(null)
        }
    } else if (clientCreditsList is ApiError) {
        errorEvent.send(clientCreditsList.message)
    } else if (clientCreditsList is ApiCommonError) {
        // The "unKnownHost" code fires the network-error event instead of posting errorMessage.
        if (clientCreditsList.code == "unKnownHost") {
            networkErrorEvent().call()
        } else {
            errorEvent.send(clientCreditsList.errorMessage)
        }
    }
}
