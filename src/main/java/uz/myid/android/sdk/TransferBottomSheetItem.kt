/*
 * An analytics event constructed with 4, "transfer_bottomsheet_ru" and "Transfer", whose params
 * call setNamedValue with All_services and entry_point on the sink.
 */
package uz.myid.android.sdk

class TransferBottomSheetItem :
    AnalyticsEvent2(
        4,
        "transfer_bottomsheet_ru",
        "Transfer"
    ) {
    val entryPoint = EntryPointTracker.instance

    override val params: (MessageSink) -> Unit get() = entryPoint

    class EntryPointTracker : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue("All_services", "entry_point")
        }

        companion object {
            /**
             * One shared tracker instance serves every event.
             */
            val instance = EntryPointTracker()
        }
    }

}
