/*
 * Builds the analytics event transfer_bottomsheet_history under Transfer; its params always set
 * entry_point to All_services.
 */
package uz.myid.android.sdk

class TransferHistoryScreen : AnalyticsEvent2(4, "transfer_bottomsheet_history", "Transfer") {
    private val logger: MessageSink.() -> Unit = { setNamedValue("All_services", "entry_point") }

    override val params: MessageSink.() -> Unit get() {
        return logger
    }
}
