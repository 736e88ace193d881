/*
 * Declares sending a request tied to a PinEvent, and reading the sender's scope, session id and
 * parameters.
 */
package uz.myid.android.sdk

interface RequestSender {
    fun sendRequest(
        apiUrl: String?,
        data: Map<*, *>?,
        originalLegacyEvent: PinEvent
    )

    fun getScope(): AnalyticsManager

    fun getSessionId(): String?

    fun getParams(): Map<String, Any?>
}
