/*
 * Analytics event for choosing a city in the installment flow; its params lambda writes only the
 * given city, named city, into the sink.
 */
package uz.myid.android.sdk

class InstallmentCitySelectEvent(city: String) : AnalyticsEvent2(
    type = EVENT_TYPE,
    name = EVENT_NAME,
    screenName = SCREEN_NAME,
) {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(city, "city")
    }


    private companion object {
        const val EVENT_TYPE = 4
        const val EVENT_NAME = "inst5_choose_city_selector_select"
        const val SCREEN_NAME = "Installment"
    }
}
