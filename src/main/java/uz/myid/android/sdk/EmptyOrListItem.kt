/*
 * Composable lazy-list item that draws one small civet card. It shows a choose-card card when the
 * list state has no items and an add-card card otherwise. Each branch sits in its own replace
 * group. Each branch also keeps its click handler in the Composer and rebuilds it only when
 * onItemAction changes, so recomposition reuses the same handler instance.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class EmptyOrListItem(
    private val listState: ListState,
    private val onItemAction: (AnalyticsIntent) -> Unit,
) : ContentFunction {
    override fun call(gs: LazyItemScope, du: Composer, intValue: Int) {
        // When the changed flags masked with 0x51 equal 16 and the composer is skipping, the
        // previous output is kept and the body is not run.
        if (intValue and 0x51 == 16 && du.skipping) {
            du.skipToGroupEnd()
        } else if (listState.items.isEmpty()) {

            // Each branch has its own group key, so switching between empty and non-empty replaces
            // the subtree instead of reusing the other branch's slots.
            du.startReplaceGroup(-347743980)
            val modifierFillMaxWidth = androidx.compose.foundation.layout.h.c(Modifier, 1.0f)
            val cardConfig = CardConfig.create(
                isCivet = true,
                state = CardListState.ChooseCardState,
                size = ButtonSize.Small
            )
            du.startReplaceGroup(-347743643)
            val changed = du.changedObject(onItemAction)
            var onClick = du.rememberedValue()
            // A new handler is stored when onItemAction differs from the last composition, or when
            // nothing is remembered yet (the EmptyHolder marker).
            if (changed || onClick === Composer.EmptyHolder.Empty) {
                onClick = ResetAction(onItemAction)
                du.updateValue(onClick)
            }
            du.endReplaceableGroup()
            cardItem(
                cardConfig,
                NoOpAction,
                modifierFillMaxWidth,
                null,
                onClick as () -> Unit,
                du,
                432,
                8
            )
            du.endReplaceableGroup()

        } else {
            du.startReplaceGroup(-347743535)
            val modifierFillMaxWidth = androidx.compose.foundation.layout.h.c(Modifier, 1.0f)
            val cardConfig = CardConfig.create(
                isCivet = true,
                state = CardListState.AddCardState,
                size = ButtonSize.Small
            )
            du.startReplaceGroup(-347743201)
            val changed = du.changedObject(onItemAction)
            var onClick = du.rememberedValue()
            if (changed || onClick === Composer.EmptyHolder.Empty) {
                // This follows the same remember pattern, but the non-empty branch wraps
                // onItemAction in EventDispatchAction instead of ResetAction.
                onClick = EventDispatchAction(onItemAction)
                du.updateValue(onClick)
            }
            du.endReplaceableGroup()
            cardItem(
                cardConfig,
                NoOpAction2,
                modifierFillMaxWidth,
                null,
                onClick as () -> Unit,
                du,
                432,
                8
            )
            du.endReplaceableGroup()

        }
    }
}
