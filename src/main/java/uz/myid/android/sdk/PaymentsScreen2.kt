/*
 * Analytics event for the Payments view, carrying the filter text and the previous screen. track
 * first records Payments as the screen-from value in the store, then dispatches a store message.
 */
package uz.myid.android.sdk

class PaymentsScreen2(
    private val filter: String
) : AnalyticsEvent2(
    screenName = "Payments",
    name = "payments_view",
) {
     /**
      * setNamedValue takes the value first and the parameter name second.
      */
     override val params: (EventParams) -> Unit = {
        it.setNamedValue(filter, "filter")
        it.setNamedValue(it.resolveValue(EventParam.SCREEN_FROM), "screen_from")
    }

    override fun track(store: AnalyticsStore) {
        setScreenFrom(store)
        validateStore(store)
    }

    fun setScreenFrom(store: AnalyticsStore) {
        store.params().put(param = EventParam.SCREEN_FROM, value = "Payments")
    }

    fun validateStore(store: AnalyticsStore) {
        store.dispatchMessage(key = "store", value = "payment")
    }
}
