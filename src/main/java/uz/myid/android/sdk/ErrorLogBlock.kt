package uz.myid.android.sdk

/** Adds the flow and source screen attributes and the optional error to the log entry. */
class ErrorLogBlock(
    @JvmField val flow: String,
    @JvmField val screenFrom: String,
    @JvmField val error: Throwable?,
) : (MessageSink) -> Unit {
    /**
     * Values go first and keys second in setNamedValue; the error is only recorded when it is
     * non-null.
     */
    override fun invoke(entry: MessageSink) {
        entry.setNamedValue(flow, "flow")
        entry.setNamedValue(screenFrom, "screen_from")
        error?.let(entry::recordFailure)
    }
}
