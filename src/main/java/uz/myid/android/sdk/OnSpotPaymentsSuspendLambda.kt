/*
 * Loads on-spot payment recipients within an amount range and dispatches either a loaded or a
 * failed UI state from the PaymentsExecutor.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.mapper.model.toRecipient
import uz.gallenex.feature.payments.data.mapper.store.model.toOnSpotPaymentListItem
import uz.gallenex.feature.payments.data.model.response.Content

internal suspend fun PaymentsExecutor.loadOnSpotPayments(
    minAmount: Double,
    maxAmount: Double
) {
    val result = paymentCategoryRestService.loadRecipients(0, 3, minAmount, maxAmount, 500)
    if (result !is Result2.Failure) {
        val onSpotPaymentsList = (result as Content)
            .content
            .map { it.toRecipient().map() }

        // Recipients are keyed by id, and when two share an id the later one in the list wins.
        val onSpotPaymentsMap = onSpotPaymentsList
            .associateBy { it.id }

        // The current locale's language code is passed to each list-item conversion below.
        val language = languageManager.currentLocale().language

        // Items are ordered by sortKey through RecipientComparator, and because sortedWith is
        // stable, items with equal keys keep the order the service returned.
        val onSpotPaymentsListItems =
            onSpotPaymentsList
                .map { it.toOnSpotPaymentListItem(language = language).map() }
                .sortedWith(RecipientComparator())

        val newState = UiState.OnSpotPaymentsLoaded(
            list = onSpotPaymentsListItems,
            onSpotPayments = onSpotPaymentsMap
        )
        dispatch(newState)
    }
    // Failure is detected through exceptionOrNull, and the failed state carries no error details.
    if (result.exceptionOrNull() != null) {
        dispatch(UiState.OnSpotPaymentsFailed)
    }
}
