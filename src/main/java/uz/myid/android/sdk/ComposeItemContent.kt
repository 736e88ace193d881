/*
 * Draws the content for the transaction list's empty or failed state, as a callback that receives
 * a composer and a change-flag integer. A list that has finished loading with no items shows a
 * no-data failure screen whose retry asks for a balance refresh. Any other case shows the
 * installment empty state.
 */
package uz.myid.android.sdk

import androidx.paging.compose.LazyPagingItems

class ComposeItemContent(
    val items: LazyPagingItems<TransactionItem>,
    val onAction: (CardSettingsAction) -> Unit
) : TripleArgCallback<Any?, Any?, Any?, Any?> {

    override fun call(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the flag test passes and the composer may skip, nothing is drawn again and the
        // earlier output is kept.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An empty list counts as no data only once loading has finished, so an empty list
            // that is still loading and any non-empty list both take the else branch.
            if (items.count() == 0 && items.state().isLoaded) {
                // Each startReplaceableGroup in a branch is matched by an endReplaceableGroup in
                // that same branch, including the nested one around the remembered retry callback;
                // removing either half would leave the composer's groups unbalanced.
                composer.startReplaceableGroup(-1884819437)
                val failState = FailState.NoData
                composer.startReplaceableGroup(-1884819374)
                val onActionChanged = composer.changed(onAction)
                // The remembered value is read before the check below, so an unchanged onAction
                // reuses the same retry lambda across recompositions.
                var onRetry = composer.rememberedValue()
                // The retry callback is recreated only when onAction changes
                if (onActionChanged || onRetry === Composer.Empty) {
                    onRetry = { onAction(CardSettingsAction.REFRESH_BALANCE) }
                    composer.updateRememberedValue(onRetry)
                }
                composer.endReplaceableGroup()
                FailStateContent(
                    failState,
                    null,
                    onRetry as () -> Unit,
                    composer,
                    6,
                    2
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1884819163)
                installmentEmptyState(null, composer, 0, 1)
                composer.endReplaceableGroup()
            }
        }
        return Unit
    }
}
