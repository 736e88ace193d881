package uz.myid.android.sdk

/**
 * Events are sent under the Skiorders screen category; elapsed time defaults to zero when not
 * measured.
 */
internal class SkiOrdersAnalyticsEvent(
    eventName: String,
    private val details: EntryPoint? = null,
    private val startTime: Long? = null,
    private val elapsedMillis: Long = 0L
): AnalyticsEvent(eventName, "Skiorders", ClickType.SCREEN) {

    private val endTime: Long? = null

    override val eventBuilder = ScreenEventParamsBuilder(this)
}
