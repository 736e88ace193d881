/*
 * Calls refresh on the wrapped handler upon completion, whatever the cause; isOnCancelling returns
 * false.
 */
package uz.myid.android.sdk

internal class CancellationHandler2(
    val handler: EmailCancellationHandler,
) : CompletionHandlerNode() {
    override fun isOnCancelling(): Boolean = false

    override fun onCompletion(cause: Throwable?) {
        handler.refresh()
    }
}
