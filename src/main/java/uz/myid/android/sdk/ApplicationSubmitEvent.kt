package uz.myid.android.sdk

/**
 * Analytics event reported for the "ApplicationSubmit" screen.
 *
 * @param event the event whose value is used as the analytics name.
 * @param merchanSubscribeProperties optional custom properties attached to the event, `null` by default.
 */
internal class ApplicationSubmitEvent(
    event: ApplicationSubmitEvent2,
    merchanSubscribeProperties: Map<String, Any?>? = null,
) : AnalyticsEvent8(
    analyticsName = event.value,
    screenName = "ApplicationSubmit",
    customProperties = merchanSubscribeProperties,
)
