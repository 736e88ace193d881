/*
 * Lists the state changes of the payments recipient screen as one sealed interface, so a when over
 * it can cover every case without else. First-page and next-page loads each have their own
 * loading, success and failure values.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.category.data.model.PaymentCategoryModel
import uz.gallenex.feature.payments.data.model.Recipient

internal sealed interface PaymentsState2 {
    /**
     * Plain classes like this compare by identity, unlike the data objects, so two instances with
     * the same id are not equal.
     */
    class RecipientSelected(val recipientId :Long): PaymentsState2
    data object GetRecipientsEmpty : PaymentsState2
    data object GetRecipientsFailed : PaymentsState2
    data object GetMoreRecipientsFailed : PaymentsState2

    /**
     * Carries the page index and hasMore for the first page; GetMoreRecipientsSuccess has the same
     * shape for later pages.
     */
    class GetRecipientsSuccess(
        val pageIndex: Int,
        val hasMore: Boolean,
        val merchantListItems: List<MerchantListItem>,
        val recipientMap: Map<Long, Recipient>
    ) : PaymentsState2

    class GetMoreRecipientsSuccess(
        val pageIndex: Int,
        val hasMore: Boolean,
        val merchantListItems: List<MerchantListItem>,
        val recipientMap: Map<Long, Recipient>
    ) : PaymentsState2

    class SearchQueryChanged(val query: String?) : PaymentsState2
    data object SearchQueryCleared : PaymentsState2
    data object GetCategoryFailed : PaymentsState2
    data object GetCategoryLoading : PaymentsState2
    data object GetRecipientsLoading : PaymentsState2
    data object GetMoreRecipientsLoading : PaymentsState2
    class IndexSelected(val index: Int) : PaymentsState2

    class ChipsLoaded(val chips: List<BaseChip>) : PaymentsState2

    class CategoryLoaded(val category: PaymentCategoryModel, val chipModels: List<BaseChip>)
        : PaymentsState2
}
