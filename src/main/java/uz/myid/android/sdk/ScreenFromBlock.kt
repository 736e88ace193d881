/*
 * Params callback that writes the nullable originating screen name under "screen_from" into the
 * given message sink.
 */
package uz.myid.android.sdk

import kotlin.Unit

public class ScreenFromBlock(screenFrom: String?) : Function1<MessageSink, Unit> {

    @JvmField
    public val screenFrom: String?

    init {
        this.screenFrom = screenFrom
    }

    public override operator fun invoke(p1: MessageSink) {
        p1.setNamedValue(screenFrom, "screen_from")
    }
}
