/*
 * Returns a CallbackModifier for onEvent, remembered in the composition. It is rebuilt only when
 * onEvent changes or no value is stored yet, so recompositions reuse the same instance.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class RememberActionLambda(
    val onEvent: (CallbackEvent) -> Unit,
) : Function3<Modifier, Composer, Int, CallbackModifier> {

    override fun invoke(influenceModifier: Modifier, composer: Composer, influenceBits: Int): CallbackModifier {
        composer.startReplaceGroup(-1608161351)
        val changed = composer.changed(onEvent)
        var remembered = composer.rememberedValue()
        if (changed || remembered === Composer.Empty) {
            remembered = CallbackModifier(onEvent)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceGroup()
        return remembered as CallbackModifier
    }
}
