/*
 * Callback with no arguments that sends CardsAction.ChooseMyCards to the given handler.
 */
package uz.myid.android.sdk

class ResetAction(private val callback: (CardsAction) -> Unit) : () -> Unit {
    override fun invoke() {
        val action = callback
        val event = CardsAction.ChooseMyCards
        action(event)
    }
}
