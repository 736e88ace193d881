/*
 * Shows the loading, empty and failed states of the payment-categories request as one list row.
 * isForViewType accepts any RequestPaymentCategoriesStateListItem, and onCreateViewHolder inflates
 * the shared binding. bind makes exactly one of three view groups visible for the given object.
 * Only the failed state connects the retry view to the callback passed to the constructor.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import uz.gallenex.feature.payments.data.model.request.RequestPaymentCategoriesEmptyStateListItem
import uz.gallenex.feature.payments.data.model.request.RequestPaymentCategoriesFailedStateListItem
import uz.gallenex.feature.payments.data.model.request.RequestPaymentCategoriesLoadingStateListItem
import uz.gallenex.feature.payments.data.model.request.RequestPaymentCategoriesStateListItem

internal class PaymentCategoriesStateDelegate(
    val onClickRetryPaymentCategoriesRequest: () -> Unit
) : AdapterDelegate<RequestPaymentCategoriesStateListItem, PaymentCategoriesStateDelegate.PaymentCategoriesStateViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup
    ): PaymentCategoriesStateViewHolder {
        // parent only supplies layout params here; attachToRoot is false because the RecyclerView
        // adds the row itself.
        return PaymentCategoriesStateViewHolder(
            PaymentsRequestStateViewHolderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is RequestPaymentCategoriesStateListItem
    }

    inner class PaymentCategoriesStateViewHolder(
        val viewBinding: PaymentsRequestStateViewHolderBinding
    ) : ItemViewHolder(viewBinding) {

        override fun bind(model: ListItemPayload) {
            // The cast throws ClassCastException for any other payload, which isForViewType
            // filters out when the adapter asks it first.
            model as RequestPaymentCategoriesStateListItem
            with(viewBinding) {
                // Each branch sets all three groups, because a recycled holder may still show the
                // previous state.
                when (model) {
                    RequestPaymentCategoriesLoadingStateListItem -> {
                        emptyStateViewGroup.isVisible = false
                        failedStateViewGroup.isVisible = false
                        loadingStateViewGroup.isVisible = true
                    }

                    RequestPaymentCategoriesEmptyStateListItem -> {
                        emptyStateViewGroup.isVisible = true
                        failedStateViewGroup.isVisible = false
                        loadingStateViewGroup.isVisible = false
                    }

                    RequestPaymentCategoriesFailedStateListItem -> {
                        emptyStateViewGroup.isVisible = false
                        failedStateViewGroup.isVisible = true
                        loadingStateViewGroup.isVisible = false
                        // The listener is set again on every failed bind, and the other branches
                        // do not remove it.
                        retryView.setOnClickListener {
                            onClickRetryPaymentCategoriesRequest()
                        }
                    }
                }
            }
        }
    }
}
