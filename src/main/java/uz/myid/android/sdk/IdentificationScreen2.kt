package uz.myid.android.sdk

/**
 * Identification screen view event whose renderer runs in fragment mode.
 */
class IdentificationScreen2 : AnalyticsEvent2(
    4,
    name = "identification_view",
    parameters = "Identification",
) {
    @JvmField
    val renderer = ScreenRenderer(
        fragment = true,
    )

    override fun getRenderer(): Function1<MessageSink, Unit> = renderer
}
