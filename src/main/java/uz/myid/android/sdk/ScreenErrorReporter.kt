/*
 * Writes the origin screen into a MessageSink under screen_from and records the error when one is
 * present.
 */
package uz.myid.android.sdk

class ScreenErrorReporter(val screenFrom: String, val error: Throwable?): Function1<MessageSink, Unit> {
    override fun invoke(builder: MessageSink) {
        builder.setNamedValue(screenFrom, "screen_from")
        if (error != null) {
            builder.recordFailure(error)
        }
    }
}
