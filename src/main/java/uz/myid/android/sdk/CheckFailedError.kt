/*
 * An analytics event for a failed check. Its params getter returns one RemoteIdFlowParams, built
 * once from the error text.
 */
package uz.myid.android.sdk

class CheckFailedError(errorText: String) :
    AnalyticsEvent2(
        4,
        "checkfailed_error",
        "CheckFailed"
    ) {
    @JvmField
    val errorHandler = RemoteIdFlowParams( true, errorText)

    override val params: (MessageSink) -> Unit get() {
        return errorHandler
    }
}
