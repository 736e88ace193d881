/*
 * Builds an analytics event with "cards_card_scroll" and "Cards". Its params block records the
 * constructor's last transaction date under the key last_transaction_date.
 */
package uz.myid.android.sdk

class CardsScrollScreen(lastTransactionDate: String) : AnalyticsEvent2(4, "cards_card_scroll", "Cards") {
    private val analytics: MessageSink.() -> Unit = {
        setNamedValue(lastTransactionDate, "last_transaction_date")
    }

    /**
     * Returns the same lambda on every read, so the date is fixed when the event is constructed.
     */
    override val params: MessageSink.() -> Unit get() {
        return analytics
    }
}
