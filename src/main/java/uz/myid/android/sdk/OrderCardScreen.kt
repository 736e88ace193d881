/*
 * View event for the order card screen; its parameters record the resolved screen source and the
 * given entry point, which may be null.
 */
package uz.myid.android.sdk

class OrderCardScreen(
    entryPoint: String?
) : AnalyticsEvent(4, "ordercard_view", "OrderCard") {

    override val params: (MessageSink) -> Unit get() = paramsInitializer

    val paramsInitializer: MessageSink.() -> Unit = {
        setNamedValue(resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
        setNamedValue(entryPoint, "entry_point")
    }

}
