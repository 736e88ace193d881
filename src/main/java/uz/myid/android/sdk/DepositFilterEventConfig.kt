/*
 * Writes the filter, deposit name and processing type into an analytics sink, plus a click_error
 * entry that never depends on the constructor values.
 */
package uz.myid.android.sdk

class DepositFilterEventConfig(
    val filter: String?,
    val depositName: String?,
    val processingType: String?
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(this.filter, "filter")
        sink.setNamedValue("", "click_error")
        sink.setNamedValue(this.depositName, "deposit_name")
        sink.setNamedValue(this.processingType, "processing_type")
    }
}
