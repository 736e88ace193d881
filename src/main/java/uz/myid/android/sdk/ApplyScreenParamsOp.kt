/*
 * Builds an "Sms" analytics event whose name comes from an SmsAnalyticsEvent value and whose
 * params function is a ScreenParams built from the constructor arguments. track first writes "Sms"
 * as SCREEN_FROM into the store's params, then dispatches a "store" message.
 */
package uz.myid.android.sdk

class ApplyScreenParamsOp(
    smsAnalyticsEvent: SmsAnalyticsEvent,
    entryPoint: String?,
    screenFrom: String?
) : AnalyticsEvent2(4, smsAnalyticsEvent.value, "Sms") {

    val screenParams = ScreenParams(screenFrom, entryPoint)

    class ScreenParams(
        private val screenFrom: String?,
        private val entryPoint: String?
    ) : (EventParams) -> Unit {

        override fun invoke(params: EventParams) {
            // screenFrom only gates this write: the value stored under "screen_from" is whatever
            // the params already resolve for SCREEN_FROM, not screenFrom itself.
            if (screenFrom != null) {
                params.setNamedValue(
                    params.resolveValue(EventParam.SCREEN_FROM),
                    "screen_from"
                )
            }
            if (entryPoint != null) {
                params.setNamedValue(
                    entryPoint,
                    "entry_point"
                )
            }
        }
    }

    override val params: (EventParams) -> Unit get() = screenParams

    override fun track(store: EventStore) {
        store.params().put(EventParam.SCREEN_FROM, "Sms")
        checkStore(store)
    }

    private fun checkStore(store: EventStore) {
        store.dispatchMessage("store", "Sms")
    }
}
