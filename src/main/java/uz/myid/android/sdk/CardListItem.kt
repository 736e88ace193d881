/*
 * Holds one card row for a list: icon, name, PAN, balance with currency, checked flag, token and
 * balance view state, keyed by listId.
 */
package uz.myid.android.sdk

data class CardListItem(
    override val listId: Long,
    val iconResId: Int,
    val cardName: String,
    val pan: String,
    val balance: Double,
    val currency: String,
    val isChecked: Boolean,
    val token: String,
    val balanceState: ViewState
) : ListItemPayload {

    /**
     * Returns Unit whatever the old item, so no per-field change payload is built.
     */
    override fun calculatePayload(oldItem: Any): Any = Unit

    override fun toString(): String =
        "MyCardModel(listId=$listId, iconResId=$iconResId, cardName=$cardName, pan=$pan, balance=$balance" +
            ", currency=$currency, isChecked=$isChecked, token=$token, balanceState=$balanceState)"
}
