/*
 * Describes a parent-recipient screen's states: search query changes, loading the recipient list
 * (loading, loaded, empty, error), and loading one parent recipient with its info.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.parent.recipient.data.model.item.MerchantListWrapper
import uz.gallenex.feature.payments.data.model.Recipient

sealed interface ParentRecipientState {

    /**
     * Plain class, not data, so two queries with the same text are not equal.
     */
    class SearchQuery(val query: String) : ParentRecipientState

    data object SearchQueryCleared : ParentRecipientState

    data object GetRecipientsLoading : ParentRecipientState

    /**
     * Takes an insertion-ordered map but exposes it only as a read-only Map; the same object is
     * kept, not copied, so later changes by the caller still show.
     */
    class RecipientsLoaded(
        val merchantListItems: MerchantListWrapper,
        recipientMap: LinkedHashMap<Long, Recipient>
    ) : ParentRecipientState {
        val recipientMap: Map<Long, Recipient> = recipientMap
    }

    data object GetRecipientsEmpty : ParentRecipientState

    data object GetRecipientsError : ParentRecipientState

    data object GetParentRecipientLoading : ParentRecipientState

    data object GetParentRecipientFailed : ParentRecipientState

    class ParentRecipientLoaded(
        val parentInfoState: ParentInfoState,
        val recipient: Recipient
    ) : ParentRecipientState
}
