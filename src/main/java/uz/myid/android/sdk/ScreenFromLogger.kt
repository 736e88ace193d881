/*
 * Function object that writes screenFrom into a sink under the name screen_from and records the
 * throwable only when it is non-null.
 */
package uz.myid.android.sdk

internal class ScreenFromLogger constructor(
    private val screenFrom: String,
    private val throwable: Throwable?,
) : (MessageSink) -> Unit {
    override fun invoke(messageSink: MessageSink) {
        messageSink.setNamedValue(screenFrom, "screen_from")
        throwable?.let {
            messageSink.recordFailure(it)
        }
    }
}
