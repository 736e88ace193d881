/*
 * Asks the repository for a credit's recipients and posts the message of either failure kind to
 * the view model; success does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel

internal suspend fun disableAutoPay(model: CreditDetailsViewModel, creditId: Long?) {
    val uiAction = model.mainRepository.getRecipients(creditId)
    when (uiAction) {
        is Success -> {

        }

        is ApiFailure2 -> {
            model.message.value = uiAction.message
        }

        is ApiCommonError -> {
            model.message.value = uiAction.errorMessage
        }
    }
}
