/*
 * Ski orders analytics event that holds an optional entry point and timing values;
 * ScreenEventParamsBuilder, given this event, writes its parameters.
 */
package uz.myid.android.sdk

internal class SkiOrdersAnalyticsEvent(
    eventName: String,
    internal val details: EntryPoint? = null,
    internal val startTime: Long? = null,
    internal val elapsedMillis: Long = 0L
): AnalyticsEvent(4, eventName, "Skiorders") {

    internal val endTime: Long? = null

    override val params: (MessageSink) -> Unit = ScreenEventParamsBuilder(this)
}
