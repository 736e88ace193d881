package uz.myid.android.sdk

class MainViewScreen(
    orderId: String?,
    type: String?,
    widgetList: String
) : AnalyticsEvent2("main_view", "Main") {
    /**
     * The event's parameters: the user and session ids and the widgets the home shows.
     */
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(orderId, "user_id")
        sink.setNamedValue(type, "session_id")
        sink.setNamedValue(widgetList, "widget_list")
    }

    /**
     * Records Main as the screen the next events come from.
     */
    override fun track(store: AnalyticsStore) {
        store.params().put(EventParam.SCREEN_FROM, "Main")
    }
}
