package uz.myid.android.sdk

/**
 * Adapts the event callback to a no-argument function that always emits AddNewCardFromSelectCards.
 */
class AddNewCardAction(
    private val onEvent: (SelectCardsAction) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(SelectCardsAction.AddNewCardFromSelectCards)
}
