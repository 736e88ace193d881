/*
 * Handles the payment source chosen on the requisite payment screen. It first passes the source to
 * the fragment. If paying is enabled, it builds a source item from the sender's card or wallet and
 * a recipient item from the form fields. It then submits both through the view model as one
 * requisite payment with a fresh random id. The code 860 is attached to each item and to the
 * request.
 */
package uz.myid.android.sdk

import java.util.UUID
import kotlin.Pair
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestItem
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestRequisite
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

class SenderDataLambda(val fragment: RequisitePayFragment) : Function1<SenderData, Unit> {
    override fun invoke(senderData: SenderData) {
        fragment.run {
            onSourceSelected(senderData.data)
            val value = isPayEnabled.value
            // When isPayEnabled is false, nothing is built or sent, although onSourceSelected
            // above has already run.
            if (!value) return
            // When isCard() is true, the sender is described by token, bin, payer name and client
            // id. Otherwise the sender data is read as a Wallet.
            val payerParams = if (sender?.isCard() == true) {
                mapOf(
                    Pair("token", (sender?.data as Card).token),
                    Pair("bin", "${(sender?.data as Card).bin}"),
                    Pair(
                        "name",
                        "${fragment.payerInfo.personalInfo.firstName} ${fragment.payerInfo.personalInfo.lastName}"
                    ),
                    Pair("clientId", viewModel.sessionData.clientId)
                )
            } else {
                // A null mfo is sent as an empty string.
                mapOf(
                    Pair("clientId", viewModel.sessionData.clientId),
                    Pair("account", (sender?.data as Wallet).account),
                    Pair("mfo", (sender?.data as Wallet).mfo ?: ""),
                    Pair(
                        "name",
                        "${fragment.payerInfo.personalInfo.firstName} ${fragment.payerInfo.personalInfo.lastName}"
                    ),
                )
            }
            // The type tag follows the same isCard() test as payerParams: TOKEN for cards, ACCOUNT
            // otherwise.
            val source = RequestItem(
                payerParams,
                if (sender?.isCard() == true) "TOKEN" else "ACCOUNT",
                860
            )
            // The recipient fields are sent exactly as typed in the form, and budget is always
            // false.
            val recipient = RequestItem(
                mapOf(
                    Pair("account", binding.rip.text.toString()),
                    Pair("mfo", binding.bankMfo.text.toString()),
                    Pair("name", binding.rName.text.toString()),
                    Pair("comment", binding.appointment.text.toString()),
                    Pair("budget", false)
                ),
                "ACCOUNT",
                860
            )
            ViewUtils.logWithTag("pay clicked", "ZZZZ")
            // Each call creates a new UUID, so running the handler again submits a request with a
            // different id.
            viewModel.pay(
                RequestRequisite(
                    UUID.randomUUID()
                        .toString(),
                    source,
                    recipient,
                    fragment.amount,
                    860
                )
            )
        }
    }
}
