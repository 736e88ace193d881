/*
 * Handles a recipient selection by rebuilding the category chips with the chosen one highlighted,
 * storing the recipient id, then fetching that recipient's data under the current category name.
 */
package uz.myid.android.sdk

import kotlin.text.toLongOrNull

internal suspend fun PaymentsCategoryExecutor.executeIntent(intent: RecipientsEvent.RecipientSelectedEvent) {
    // An id that doesn't parse as a Long ends the handler before any dispatch, so state stays
    // unchanged.
    val recipientId = intent.id.toLongOrNull() ?: return
    val selectedChipId = intent.id
    // The cast throws unless state is a CategoryState.
    val currentState = state as CategoryState

    val chips = currentState.items.map { item ->
        BaseChip.fromPaymentCategoryResult(
            item,
            if (item.id == selectedChipId) SelectedStateColor else DefaultStateColor
        )
    }
    dispatch(PaymentsState2.ChipsLoaded(chips))
    dispatch(PaymentsState2.RecipientSelected(recipientId = recipientId))
    // The state is read again, as the dispatches above may have replaced it
    fetchRecipients(recipientId, (state as CategoryState).name)
}
