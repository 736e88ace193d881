package uz.myid.android.sdk

/**
 * One recipient (shop) row of the payments search results: its [id] names the recipient, and the
 * row shows its title, subtitle, logo, cashback and installment badge.
 */
class RecipientListItem2(
    val id: Any,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val imageUrl: String?,
    val cashbackPercentage: Number?,
    val installmentBadgeVisible: Boolean,
) : ListItemPayload {
    override val listId: Any
        get() = id
}
