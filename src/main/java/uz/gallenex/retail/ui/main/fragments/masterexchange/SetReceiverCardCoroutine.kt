/*
 * Applies a newly chosen receiver card to the conversion state. The reductions run in order, and
 * then the view model is asked to recalculate the cards using the sender currently in state.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.gallenex.legacy.card.api.base.Currency
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.reduce

class SetReceiverCardCoroutine(
    private val card: Payable,
    private val viewModel: MasterExchangeViewModel,
) : suspend (ContainerHolder<ConversionState, *>) -> Unit {

    override suspend fun invoke(holder: ContainerHolder<ConversionState, *>) {
        holder.reduce(SelectCardAmountReducer(card))
        // свапнуть валюту считаем только для фоен карт конечно
        if (card.amount.currency != Currency.UZS) holder.reduce(SelectCardCurrencyReducer(card))
        // This reads `holder.state` after both reductions, so the sender comes from the latest
        // state, while the receiver is the new `card` passed in directly.
        viewModel.calculateCards(holder.state.sender, card)
    }
}
