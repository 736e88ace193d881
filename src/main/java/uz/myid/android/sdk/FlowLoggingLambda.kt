/*
 * Writes the captured flow and screen_from values into the given MessageSink. If an error was
 * captured, it also records that error as a failure.
 */
package uz.myid.android.sdk

public class FlowLoggingLambda(
    public val flow: String,
    public val screenFrom: String,
    public val error: Throwable?,
) : Lambda(1), Function1<MessageSink, Unit> {
    override fun invoke(p1: MessageSink) {
        val e = p1

        e.setNamedValue(flow, "flow")
        e.setNamedValue(screenFrom, "screen_from")
        val er = error
        // A null error adds nothing beyond the two named values.
        if (er != null) {
            e.recordFailure(er)
        }
    }
}
