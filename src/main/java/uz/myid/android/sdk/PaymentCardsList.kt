/*
 * Wires a recycler view to a list adapter that shows wallet cards and spacers and passes through
 * the add, load-more and retry listeners. Empty-state clicks go to the shared EmptyClickListener.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

internal class PaymentCardsList(
    onClickPaymentAdd: ProductClickListener,
    onLoadMore: MerchantClickListener,
    onRetryClick: RetryClickListener,
    view: RecyclerView,
) {
    val adapter =
        ListAdapter2(
            listItemDelegates = arrayOf(
                WalletCardDelegate(onClickPaymentAdd = onClickPaymentAdd),
                SpacerItemAdapter(),
            ),
            onEmptyClick = EmptyClickListener,
            onLoadMore = onLoadMore,
            onRetryClick = onRetryClick,
        )

    /**
     * The adapter and the spacing decoration are attached as soon as the object is constructed.
     */
    init {
        view.adapter = adapter
        view.addItemDecoration(SpacingItemDecoration())
    }
}
