/*
 * Analytics event whose track dispatches "store" and "moneysend", and whose params reuse the
 * shared ConversionPriorityAction sink writer.
 */
package uz.myid.android.sdk

class MoneySendScreen : AnalyticsEvent2(4, "moneysend_question_click", "Moneysend") {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "moneysend")
    }

    private val clickAction: Function1<MessageSink, Unit> = ConversionPriorityAction

    override val params: Function1<MessageSink, Unit> get() {
        return clickAction
    }

}
