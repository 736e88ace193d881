package uz.myid.android.sdk

// Fills the event parameters for a flow error: the flow, the screen it was
// opened from and, if present, the failure.
class FlowErrorLogger7(
    val flowName: String,
    val previousScreen: String,
    val cause: Throwable?
) : Function1<MessageSink, Unit> {

    /**
     * The value is the first argument and the key the second; the failure is recorded only when
     * present.
     */
    override fun invoke(sink: MessageSink) {
        with(sink) {
            setNamedValue(flowName, "flow")
            setNamedValue(previousScreen, "screen_from")
            if (cause != null) {
                recordFailure(cause)
            }
        }
    }
}
