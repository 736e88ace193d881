/*
 * Sets screen_from on a message sink and records the error as a failure only when it is non-null.
 */
package uz.myid.android.sdk

class ScreenErrorEventBuilder2(
    private val screenFrom: String,
    private val error: Throwable?
) : Function1<MessageSink, Unit> {

    override fun invoke(sink: MessageSink) {
        with(sink) {
            setNamedValue(screenFrom, "screen_from")
            error?.let { recordFailure(it) }
        }
    }
}
