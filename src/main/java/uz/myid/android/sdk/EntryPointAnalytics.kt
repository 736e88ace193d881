/*
 * Fills an analytics message sink. The entry point is set under "entry_point" only when it is
 * non-null, and the resolved SCREEN_FROM value is always set under "screen_from".
 */
package uz.myid.android.sdk

import kotlin.Unit

class EntryPointAnalytics(val entryPoint: String?) : Function1<MessageSink, Unit> {
    override fun invoke(messageSink: MessageSink): Unit {
        val openBankingEntryPoint = entryPoint
        if (openBankingEntryPoint != null) {
            messageSink.setNamedValue(openBankingEntryPoint, "entry_point")
        }
        messageSink.setNamedValue(
            messageSink.resolveValue(EventParam.SCREEN_FROM),
            "screen_from"
        )
    }
}
