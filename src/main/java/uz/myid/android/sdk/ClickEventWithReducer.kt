/*
 * An analytics event whose name comes from the PinEvent value. Its params are applied by a
 * MapPropertiesApplier built from the given builder.
 */
package uz.myid.android.sdk

class ClickEventWithReducer(
    label: String?,
    params: ParamsBuilder?,
    type: PinEvent
) : AnalyticsEvent2(4, type.value, label) {

    val eventReducer: MapPropertiesApplier = MapPropertiesApplier(params)

    override val params: (MessageSink) -> Unit = eventReducer
}
