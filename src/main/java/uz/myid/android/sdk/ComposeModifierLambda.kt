/*
 * Builds a composed modifier for an editor state inside one replace group. It remembers a size
 * state, then remembers two function objects that both share that state: one keyed on the editor
 * state instance and one on the current density. These are combined into an AnimatedBorderFactory
 * that is passed to Modifier.composed.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal class ComposeModifierLambda(private val state: EditorHolder) :
    TripleArgCallback<Modifier, Composer, Int, Modifier> {

    override fun call(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val mod: Modifier

        composer.startReplaceGroup(1980580247)

        val density = composer.consume(
            UiCompositionLocals.LocalDensity
        ) as DensityScope

        var lastSize = composer.rememberedValue()

        if (lastSize === Composer.Empty) {
            // Created once per slot at PackedSize(0L). The never-equal policy makes every write
            // notify readers, even when the new value equals the old one.
            lastSize = mutableStateOf(
                PackedSize(0L),
                NullPolicy.NeverEqualPolicy
            )
            composer.updateRememberedValue(lastSize)
        }
        val lastSizeState = lastSize as MutableValue<PackedSize>
        val invalid = composer.changedInstance(state)
        var checkCursorInView = composer.rememberedValue()
        // Rebuilt when a different state instance arrives, so the cursor check follows the current
        // editor.
        if (invalid || checkCursorInView === Composer.Empty) {
            checkCursorInView = TextCursorOffset(state, lastSizeState)
            composer.updateRememberedValue(checkCursorInView)
        }

        val flag = composer.changed(density)
        var obj22 = composer.rememberedValue()
        // Rebuilt only when the density value changes.
        if (flag || obj22 === Composer.Empty) {
            obj22 = MagnifierModifierFactory(
                density,
                lastSizeState
            )
            composer.updateRememberedValue(obj22)
        }
        val animatedBorderFactory =
            AnimatedBorderFactory(
                checkCursorInView as Function0<*>,
                obj22 as Function1<*, *>
            )

        mod = modifier.composed(
            IntentHandlers.noOpHandler,
            animatedBorderFactory
        )

        composer.endReplaceGroup()
        return mod
    }
}
