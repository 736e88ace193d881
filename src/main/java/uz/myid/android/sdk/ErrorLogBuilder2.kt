/*
 * Fills a MessageSink for an error log. It always sets screen_from, and it records the throwable
 * only when one is present.
 */
package uz.myid.android.sdk

internal class ErrorLogBuilder2(
    private val screenFrom: String,
    private val throwable: Throwable?
) : (MessageSink) -> Unit {

    override fun invoke(sink: MessageSink) {
        sink.apply {
            setNamedValue(
                value = screenFrom,
                name = "screen_from",
            )
            throwable?.let { error -> recordFailure(error) }
        }
    }

}
