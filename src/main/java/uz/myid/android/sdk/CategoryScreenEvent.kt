package uz.myid.android.sdk

/**
 * An analytics event counted under a category: its name and screen, the category (sent as the entry
 * point) and, when [eventActionKey] is given, one action value under that key.
 */
open class CategoryScreenEvent(
    name: String,
    screenName: String?,
    val category: String?,
    val eventActionKey: String?,
    val eventActionValue: String?,
) : AnalyticsEvent2(name, screenName) {

    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(category, "entry_point")
        if (!eventActionKey.isNullOrEmpty()) sink.setNamedValue(eventActionValue, eventActionKey)
    }
}

/** The history and cheque journey's events, under the name that the services events take them by. */
typealias CategoryEventJourney3 = AnalyticsEvent5
