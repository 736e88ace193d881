/*
 * Passes a selection to the balance view model by emitting it into selectionState.
 */
package uz.gallenex.legacy.card.presenter.child

/**
 * Updates the selected brand.
 */
internal suspend fun updateBrand(
    balance: BalanceViewModel,
    selection: BalanceViewModel.Selection
) {
    balance.selectionState.emit(
        selection
    )
}
