/*
 * Closed set of user actions on the payment category screen: four actions without data and a click
 * carrying the chosen category item.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem

internal sealed interface PaymentCategoryIntent {

    data object OnStartScreen : PaymentCategoryIntent

    data object OnSearchClick : PaymentCategoryIntent

    data object OnBackClick : PaymentCategoryIntent

    data object OnRefreshClick : PaymentCategoryIntent

    /**
     * A plain class, not a data class, so two clicks on the same item are not equal.
     */
    class OnPaymentCategoryClick(
        val paymentCategoryListItem: PaymentCategoryListItem
    ) : PaymentCategoryIntent
}
