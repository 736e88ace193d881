/*
 * Analytics event in category "RemoteID", named by the event type's value. Its parameters come
 * from RemoteIdentificationParams, and tracking dispatches "store" with "RemoteID".
 */
package uz.myid.android.sdk

class RemoteIdentificationEvent(
    eventType: RemoteIdEventType,
    provider: RemoteIdentificationProvider?,
    params: Map<String, Any?>?
) : AnalyticsEvent2(
        4,

        eventType.value,

        "RemoteID"
    ) {

    val paramsBuilder: RemoteIdentificationParams = RemoteIdentificationParams(provider, params)

    override val params: (MessageSink) -> Unit = paramsBuilder

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "RemoteID")
    }
}
