/*
 * Rebuilds the recent recipients list after a recipient is chosen. The new item goes first, older
 * entries for the same recipient id are removed, and at most five items are kept.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient
import uz.gallenex.feature.payments.search.data.model.item.RecipientListItemId

internal class RecentRecipientsListBuilder(
    private val recipient: Recipient,
    private val state: PaymentsSearchState,
    private val newItem: RecipientListItem2,
) {

    suspend fun build(): List<RecipientListItem2> {
        val list = state.recentRecipientMerchantListItems.toMutableList()
        // Drop the recipient's earlier entry before putting the new one first
        list.removeAll { item ->
            val itemId = item.id as? RecipientListItemId
            itemId != null && itemId.id == recipient.id
        }
        list.add(0, newItem)
        // For example, five stored items that do not include this recipient become six after the
        // insert, and the last one is cut.
        return if (list.size > 5) list.subList(0, 5) else list
    }
}
