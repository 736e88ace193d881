/*
 * Sends a chosen card to the transfer view model. It goes as a sender update when the state says
 * the sender is a wallet, and as a card selection otherwise.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

class SubmitResultHandler(
    private val viewModel: TransferMainFragment,
    private val state: TransferScreenState,
) : Function1<CardModel2, Unit> {

    override fun invoke(result: CardModel2) = when (result) {
        is CardResult -> {
            // The captured state must be Loaded or the cast throws ClassCastException; results
            // that aren't CardResult do nothing.
            val isSenderWallet = (state as TransferScreenState.Loaded).isSenderWallet
            if (isSenderWallet) {
                viewModel.viewModel.accept(TransferEvent.UpdateSenderEvent(result.card))
            } else {
                viewModel.viewModel.accept(CardSelectedEvent(result.card))
            }
        }
        else -> {
        }
    }
}
