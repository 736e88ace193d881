/*
 * Reloads the user's cards and wallets, then sends out fresh copies of the chosen sender card, and
 * for M2M transfers of the recipient card, matched by id. Fetching effects bracket the load, and a
 * card whose id is no longer found is left as it was.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uz.gallenex.feature.transfers.main.arg.TransferMainMethod

class RefreshCardBalanceCoroutine(
    val viewModel: TransferMainViewModel,
    val senderState: SenderState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.emitEffect(TransferMainMessage.SenderCardFetching(true))

        // Cards and wallets are loaded concurrently, then merged to find the updated
        // instance of the currently selected sender card, which triggers UpdateSender.
        val cardsDef = scope.async {
            (viewModel.cardManager.loadCards() as? CardLoadResult.Success<*>)?.value as List<Card>? ?: emptyList()
        }
        val walletsDef = scope.async {
            (viewModel.walletManager.getWallets() as? CardLoadResult.Success<*>)?.value as List<Card>? ?: emptyList()
        }

        // A failed or non-Success load becomes an empty list, and wallets come first in the merge,
        // so find prefers a wallet when an id occurs in both lists.
        val cards = cardsDef.await()
        val allCards = walletsDef.await() + cards
        // If either await throws, this false effect is never emitted.
        viewModel.emitEffect(TransferMainMessage.SenderCardFetching(false))

        senderState.balanceHolder?.let { initialCard ->
            val updatedCard = allCards.find { it.id == initialCard.id }
            if (updatedCard != null) {
                viewModel.emitEffect(TransferMainMessage.UpdateSender(updatedCard))
            }
        }

        // For M2M transfers, the selected recipient card is refreshed as well.
        if (viewModel.argument.method == TransferMainMethod.TransferM2M) {
            // The cast throws if the current state is not a TransferScreenState.
            val currentState = viewModel.currentState() as TransferScreenState
            val recipientState = currentState.recipientState as? RecipientCard
            // A recipient that is not a RecipientCard, or has no balance holder, is skipped.
            recipientState?.balanceHolder?.let { initialTarget ->
                val updatedTarget = allCards.find { it.id == initialTarget.id }
                if (updatedTarget != null) {
                    viewModel.emitEffect(UpdateRecipient(RecipientCard(updatedTarget)))
                }
            }
        }
    }
}
