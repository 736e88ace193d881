/*
 * Fills analytics event parameters with flow and screen_from, and records the error only when one
 * is given.
 */
package uz.myid.android.sdk

class ErrorEventBlock(
    val flow: String?,
    val screenFrom: String?,
    val error: Throwable? = null
) : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
        params.setNamedValue(flow, "flow")
        params.setNamedValue(screenFrom, "screen_from")
        if (error != null) {
            params.recordFailure(error)
        }
    }
}
