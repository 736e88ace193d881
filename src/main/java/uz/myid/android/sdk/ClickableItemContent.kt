/*
 * Renders a lazy-list item as an add-card button that is full width with a 1 dp top gap, and
 * caches its click handler in the composition.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ClickableItemContent(
    private val onAction: (CardManagerAction) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the change flags match this pattern and the composer allows skipping, the whole
        // group is skipped and the button is not redrawn.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(top = 1.dp).fillMaxWidth(1.0F)
            composer.startReplaceGroup(1718185416)
            val actionChanged = composer.changedObject(onAction)
            var onClick = composer.rememberedValue()
            // A new ItemOnClick is built and stored only when onAction changed or nothing was
            // remembered yet; otherwise the cached handler is reused.
            if (actionChanged || onClick == Composer.EmptyHolder.Empty) {
                onClick = ItemOnClick(onAction)
                composer.updateValue(onClick)
            }
            composer.endReplaceableGroup()
            CardManagerComposables.AddCardButton(6, 0, composer, modifier, onClick as () -> Unit)

        }
    }
}
