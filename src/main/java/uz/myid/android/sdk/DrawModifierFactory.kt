/*
 * Wraps a modifier with a draw-behind callback that paints using the selection handle color from
 * the composition local, together with the condition and the enabled flag. The callback is
 * remembered in the composer slot and rebuilt only when one of those three inputs changes.
 */
package uz.myid.android.sdk

class DrawModifierFactory(
    val condition: () -> Boolean,
    val enabled: Boolean,
) : ContentFunction<androidx.compose.ui.d, Composer, Int, androidx.compose.ui.d> {
    override fun call(
        p1: androidx.compose.ui.d,
        p2: Composer,
        p3: Int,
    ): androidx.compose.ui.d {
        val modifier = p1
        val composer = p2
        composer.startReplaceGroup(-196777734)
        val dragHandleColor =
            composer.resolveCompositionLocal(Palette.selectionColorsLocal).selectionHandleColor

        // The non-short-circuit or runs every changed check, so each one records its value in the
        // composer.
        val changed = composer.changedLong(dragHandleColor) or
            composer.changedObject(condition) or
            composer.changedBoolean(enabled)
        var onDraw = composer.rememberedValue()
        // Empty means no value is stored yet, as on the first composition.
        if (changed || onDraw === Composer.EmptyHolder.Empty) {
            onDraw = HandleDrawCallback(dragHandleColor, condition, enabled)
            composer.updateValue(onDraw)
        }

        @Suppress("UNCHECKED_CAST")
        val drawBehind = androidx.compose.ui.draw.a.b(modifier, onDraw as (Any?) -> Unit)
        composer.endReplaceGroup()
        return drawBehind
    }
}
