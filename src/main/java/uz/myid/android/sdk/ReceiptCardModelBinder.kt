/*
 * Writes a contact screen state's card into the receipt's name, account and amount views, skipping
 * the redraw when the card equals the one bound before.
 */
package uz.myid.android.sdk

class ReceiptCardModelBinder(
    private val binding: ReceiptFragment
) : ModelBinder {

    private var currentCard: AccountInfo? = null

    override fun bind(model: Any) {
        val contactScreenState = model as ContactScreenState
        val recentCard = contactScreenState.card
        val cardClone: AccountInfo? = currentCard
        // Stored even when null, so after a null state the next card is written again.
        currentCard = recentCard

        if ((cardClone != null && recentCard == cardClone) || recentCard == null) return

        binding.binding24.tvName.setText(recentCard.name)
        binding.binding24.tvAccount.setText(recentCard.account)
        binding.binding24.tvAmount.setText(AmountFormatter.format(recentCard.amount))
    }
}
