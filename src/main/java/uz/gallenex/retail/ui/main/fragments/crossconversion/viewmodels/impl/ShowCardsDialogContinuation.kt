/*
 * Suspend handler that, without changing state, emits a ShowCardsDialog side effect carrying the
 * requested side and a currency chosen from the current cards.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.gallenex.legacy.card.api.base.Currency
import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.ConversionSide
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.TransferEvent2
import uz.myid.android.sdk.emitSideEffect

internal class ShowCardsDialogContinuation(
    private val side: ConversionSide,
) : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    override suspend fun invoke(syntax: ContainerHolder<BalanceState, TransferEvent2>) {
        // SENDER reads the sender card's currency and every other side reads receiver's; a missing
        // card or currency falls back to Currency.UZS.
        val currency = if (side == ConversionSide.SENDER) {
            syntax.state.sender?.currency
        } else {
            syntax.state.receiver?.currency
        } ?: Currency.UZS
        syntax.emitSideEffect(TransferEvent2.ShowCardsDialog(currency, side))
    }
}
