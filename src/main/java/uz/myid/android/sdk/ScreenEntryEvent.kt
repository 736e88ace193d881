package uz.myid.android.sdk

/**
 * Analytics event carrying the originating screen and an optional entry point.
 */
class ScreenEntryEvent(
    action: TransferActionType,
    val entryPoint: String?,
) : AnalyticsEvent2(
    4,
    action.eventName,
    action.screen
) {

    /**
     * The screen is always sent as "screen_from"; "entry_point" is added only when it is non-null.
     */
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(
            sink.resolveValue(EventParam.SCREEN_FROM),
            "screen_from"
        )
        entryPoint?.let {
            sink.setNamedValue(it, "entry_point")
        }
    }

}
