/*
 * A sealed set of internal events: two singletons with fixed toString labels, and classes that
 * carry a client id with start and end times, a message, dropdown or calendar data, a timestamp,
 * or added cards with a limit.
 */
package uz.myid.android.sdk

internal sealed interface CardsEvent2 {
    data object ExitEvent : CardsEvent2 {
        override fun toString() = "Exit"
    }

    class ClientEvent(
        val startTime : Long,
        val endTime : Long,
        val clientId: String
    ) : CardsEvent2

    class MessageEvent(val message: String) : CardsEvent2

    class DropDownEvent(val dropDownData: UiItem.DropDownData) : CardsEvent2

    class AddedCardsEvent(val clientId: String, val limit: Long, val addedCards: List<String>) : CardsEvent2

    class CalendarDataEvent(val calendarData: UiItem.CalendarData) : CardsEvent2

    class TimestampEvent(val timestamp: Long) : CardsEvent2

    data object OpenCreditsEvent : CardsEvent2 {
        override fun toString() = "OpenCredits"
    }
}
