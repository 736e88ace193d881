/*
 * Applies a newly chosen sender card. It stores the card with its full amount value as the sender
 * amount. For a non-UZS card it also makes the card's currency both the selected and the foreign
 * currency. It then asks the view model to recalculate against the receiver in state.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.gallenex.legacy.card.api.base.Currency
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.reduce

class SetSenderCardCoroutine(
    private val card: Payable,
    private val viewModel: MasterExchangeViewModel,
) : suspend (ContainerHolder<ConversionState, *>) -> Unit {

    override suspend fun invoke(holder: ContainerHolder<ConversionState, *>) {
        holder.reduce { state.copy(sender = card, senderAmount = card.amount.value) }
        // свапнуть валюту считаем только для фоен карт конечно
        if (card.amount.currency != Currency.UZS) holder.reduce {
            state.copy(
                selectCurrency = card.amount.currency,
                foreign = card.amount.currency
            )
        }
        // The receiver is read from state after the reductions.
        viewModel.calculateCards(card, holder.state.receiver)
    }
}
