/*
 * Lists one-shot effects from the get-funds view model: a failure message, or the cheque from a
 * successful payment.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen3

import legacy.feature.transfercontact.api.models.TransferContactModel

sealed interface ContactGetFundsEffect {
    data class LaunchFailure(val message: String) : ContactGetFundsEffect
    data class LaunchCheque(val data: TransferContactModel.Cheque) : ContactGetFundsEffect {
        /**
         * Returns data under another name.
         */
        val cheque: TransferContactModel.Cheque
            get() = data
    }
}
