/*
 * Invoking it sends AddNewCardFromSelectCards to the given event handler.
 */
package uz.myid.android.sdk

class AddNewCardAction(
    private val onEvent: (CardsAction) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(CardsAction.AddNewCardFromSelectCards)
}
