/*
 * Forwards a card or wallet picked on another screen to the amount input view model as the
 * matching update event. Any other CardModel2 type is ignored.
 */
package uz.myid.android.sdk

private class ResultEventMapper(
    private val viewModel: AmountInputFragment
) : (CardModel2) -> Unit {

    override fun invoke(result: CardModel2) {
        when (result) {
            is CardSelectionEvent -> {
                viewModel.getViewModel().accept(ScreenEvent.UpdateAbstractCard(result.card))
            }

            is WalletHolder -> {
                viewModel.getViewModel().accept(ScreenEvent.UpdateAbstractWallet(result.wallet))
            }
        }
    }
}
