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

/** Dismissing the tab closes it. */
internal fun PaymentScreenCallbacks.onDismiss() = close()

/** A refresh reloads the payment categories. */
internal fun PaymentScreenCallbacks.onRefresh() {
    (this as? PaymentsFragment2)?.store?.accept(DetermineEvent.RetryEvent)
}

/** A typed query opens the search with it. */
internal fun PaymentScreenCallbacks.onQueryChanged(query: String) = openSearch(query)
