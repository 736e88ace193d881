/*
 * Writes an all-services screen view's parameters into a MessageSink as named values, passing each
 * value first and its key second.
 */
package uz.myid.android.sdk

internal class AllServicesViewEvent(
    private val viewError: String,
    private val filter: String,
    private val depositName: String
): (MessageSink) -> Unit{

        override fun invoke(sink: MessageSink) {
            sink.setNamedValue(viewError, "view_error")
            sink.setNamedValue(filter, "filter")
            // entry_point is always the fixed text All_services and is not taken from the
            // constructor.
            sink.setNamedValue("All_services", "entry_point")
            sink.setNamedValue(depositName, "deposit_name")
        }
}
