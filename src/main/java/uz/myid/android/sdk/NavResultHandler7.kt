/*
 * Called as a function, it wraps each received card in a card input event for the event consumer.
 */
package uz.myid.android.sdk

class NavResultHandler7 constructor (
    val viewModel: InstallmentAddCardFragment
) : (CardModel2) -> Unit {

    override fun invoke(navResult: CardModel2) {
        viewModel.getEventConsumer().accept(InstallmentAddCardEvent.CardInputEvent(navResult))
    }
}
