package uz.myid.android.sdk

/**
 * Only Dismiss, Refresh and QueryChanged reach the view; the rest are ignored.
 */
internal class PaymentsEventHandler(private val fragment: PaymentsFragment2) : suspend (DeeplinkAction) -> Unit {
    override suspend fun invoke(event: DeeplinkAction) {
        when (event) {
            // Safe calls make these no-ops when no view is attached.
            DeeplinkAction.Dismiss -> fragment.getPaymentsView()?.onDismiss()
            DeeplinkAction.Refresh -> fragment.getPaymentsView()?.onRefresh()
            is DeeplinkAction.QueryChanged -> fragment.getPaymentsView()?.onQueryChanged(event.query)
            else -> Unit
        }
    }
}
