/*
 * Defines the identification_view analytics event for the Identification screen. Its params
 * function is a ScreenRenderer built with true.
 */
package uz.myid.android.sdk

class IdentificationScreen2 : AnalyticsEvent2(
    4,
    name = "identification_view",
    screenName = "Identification",
) {
    @JvmField
    val renderer = ScreenRenderer(
        true,
    )

    override val params: Function1<MessageSink, Unit> get() = renderer
}
