/*
 * A sealed set of events: a singleton exit event with a fixed toString label, plus classes that
 * carry a card, a navigation result or confirmed selection data.
 */
package uz.myid.android.sdk

sealed interface AddCardScreenEvent {

    data object ExitEvent : AddCardScreenEvent {
        override fun toString() = "ExitAddCardScreen"
    }
    class CardEvent(val card: CardWrapper) : AddCardScreenEvent
    class ResultEvent(val result: AddNewCardNavResult) : AddCardScreenEvent

    class ConfirmResultEvent(val result: SelectCardResultData) :
        AddCardScreenEvent
}
