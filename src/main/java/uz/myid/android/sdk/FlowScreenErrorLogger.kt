package uz.myid.android.sdk

class FlowScreenErrorLogger(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?
) : Function1<EventParams, Unit> {
    override fun invoke(params: EventParams): Unit = with(params) {
        setAttr(flow, "flow")
        setAttr(screenFrom, "screen_from")
        // The error is added only when it is present; flow and screen are always set.
        error?.let { setError(it) }
    }
}
