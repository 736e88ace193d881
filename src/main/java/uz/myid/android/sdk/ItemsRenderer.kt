/*
 * Renders one month-rate row of a lazy list through the composer's group and remember calls. It
 * folds change flags for scope and index into state, skips the row when nothing relevant changed,
 * and otherwise draws MonthRateItem for items[index] with a remembered click lambda.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope

internal class ItemsRenderer(
    private val items: List<MonthRateValue>,
    private val itemClickHandler: (MonthRateValue) -> Unit
) : ComposableItemsFunction {

    override fun renderItem(
        scope: LazyItemScope,
        index: Int,
        composer: UiComposer,
        changed: Int
    ) {
        var state = changed
        // Only when the caller leaves these bits clear is the value compared here: 0b0100 means
        // changed and 0b0010 means unchanged. The index uses 0x20 and 0x10 in the same way.
        if ((changed and 0b0110) == 0) {
            state = state or if (composer.changedObject(scope)) {
                0b0100
            } else {
                0b0010
            }
        }
        if ((changed and 0b00110000) == 0) {
            state = state or if (composer.changedInt(index)) {
                0x20
            } else {
                0x10
            }
        }
        // Skipping needs scope unchanged, index unchanged, bit 7 set by the caller and bit 0
        // clear. For example, changed 0x80 with nothing new gives 0x92 and skips, while a new
        // index gives 0xA2 and recomposes.
        if ((state and 0b10010011) == 0b10010010 && composer.isSkipping) {
            composer.skipToGroupEnd()
        } else {
            val monthItem = items[index]
            composer.startReplaceGroup(270339864)
            val modifier = androidx.compose.foundation.layout.h.c(androidx.compose.ui.d.a.b, 1f)
            composer.startReplaceGroup(270339928)
            // The click callback is remembered until the handler or the item changes
            val invalid = composer.changedObject(itemClickHandler) or composer.changedObject(monthItem)
            var onClick = composer.rememberedValue()
            // The lambda is rebuilt only when the handler or item changed or nothing was stored
            // yet, so unchanged rows keep the same callback instance.
            if (invalid || onClick === UiComposer.Empty) {
                onClick = { itemClickHandler(monthItem) }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            MonthRateItem(
                monthItem,
                modifier,
                onClick as () -> Unit,
                composer,
                48,
                0
            )
            composer.endReplaceGroup()
        }
    }
}
