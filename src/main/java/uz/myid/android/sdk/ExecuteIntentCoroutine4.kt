/*
 * Saves the recipient as recent, then loads the recipient list for the item carried by the
 * selected-item screen event, using the given view state.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient

internal class ExecuteIntentCoroutine4 (
    private val executor: RecipientListExecutor,
    private val recipient: Recipient,
    private val intent: ScreenEvent,
    private val viewState: PaymentsSearchState
) {
    suspend operator fun invoke() {
        executor.saveRecentRecipient(recipient)
        // Only ScreenEvent.ItemSelected is accepted here; any other event throws
        // ClassCastException after the recipient has already been saved.
        val selectedItem = (intent as ScreenEvent.ItemSelected).item
        executor.loadRecipientList(
            selectedItem, recipient, viewState
        )
    }
}
