package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.item.RecipientListItemId

/**
 * A place nearby where the user can pay, as the on-spot lists show it (see
 * toOnSpotPaymentListItem); the lists order places by [sortKey], the distance in meters.
 */
internal data class OnSpotPaymentListItem(
    val id: RecipientListItemId,
    val cashbackPercentage: Double?,
    val categoryName: String?,
    val imageUrl: String?,
    val installmentBadgeVisible: Boolean,
    val title: String,
    val address: String,
    val distance: String,
    val sortKey: Long,
) : ListItemPayload {
    override val listId: Any
        get() = id
}

internal typealias Recipient3 = OnSpotPaymentListItem
internal typealias OnSpotPaymentItem = OnSpotPaymentListItem
