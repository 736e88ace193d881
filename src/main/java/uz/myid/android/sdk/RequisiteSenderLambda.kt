/*
 * Handles the choice of a payment source on the requisite payment screen. It passes the chosen
 * data to the screen. If the screen then allows submission, it builds sender and recipient request
 * items and asks the view model to pay with a new request ID.
 */
package uz.myid.android.sdk

import java.util.UUID
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestItem
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestRequisite
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.labelError
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.mainViewModel
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.userName

class RequisiteSenderLambda(
    private val presenter: RequisitePayFragment2,
) : (SenderData) -> Unit {

    override fun invoke(senderData: SenderData) {
        with(presenter) {
            // updateSource runs first. The request built below reads selectedSenderData, canSubmit
            // and amount from the screen, not senderData itself.
            updateSource(senderData.data)
            if (canSubmit.value) {
                // A card sender goes out as TOKEN with its token, bin, the user's full name and
                // clientId. Any other sender is cast to Wallet and goes out as ACCOUNT, and its
                // name falls back to the account when null. A cast throws ClassCastException if
                // the data has the other type.
                val sender = RequestItem(
                    if (selectedSenderData?.isCard() == true) {
                        mapOf(
                            "token" to (selectedSenderData?.data as Card).token,
                            "bin" to (selectedSenderData?.data as Card).bin.toString(),
                            "name" to "${mainViewModel.userName.firstName} ${mainViewModel.userName.lastName}",
                            "clientId" to viewModel.session.clientId
                        )
                    } else {
                        mapOf(
                            "clientId" to viewModel.session.clientId,
                            "account" to (selectedSenderData?.data as Wallet).account,
                            "mfo" to "${mainViewModel.userName.firstName} ${mainViewModel.userName.lastName}",
                            "name" to ((selectedSenderData?.data as Wallet).name
                                ?: (selectedSenderData?.data as Wallet).account)
                        )
                    },
                    if (selectedSenderData?.isCard() == true) {
                        "TOKEN"
                    } else {
                        "ACCOUNT"
                    },
                    860
                )
                // The recipient is always an ACCOUNT whose fields are read from the screen's
                // current input texts, with budget fixed to true.
                val recipient = RequestItem(
                    mapOf(
                        "account" to binding.inputPin.text.toString(),
                        "name" to binding.labelError.text.toString(),
                        "comment" to binding.inputPhone.text.toString(),
                        "budget" to true
                    ),
                    "ACCOUNT",
                    860
                )
                logWithTag("pay clicked ", "ZZZZ")
                // Each call builds a fresh random UUID string as the request's first argument, so
                // repeated successful selections send requests with different IDs.
                viewModel.pay(
                    RequestRequisite(
                        UUID.randomUUID().toString(),
                        sender,
                        recipient,
                        amount,
                        860
                    )
                )
            }
        }
    }
}
