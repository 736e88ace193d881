/*
 * Content for an animated visibility block that shows a dismiss button whose click runs the given
 * dismiss handler.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class AnimatedVisibilityContent(private val onDismissRequest: EventHandler<Unit>) : Lambda<Unit>(
    3
), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        composer.startReplaceGroup(-202726006)
        val changedInstance: Boolean = composer.changedInstance(onDismissRequest)
        var rememberedValue: Any? = composer.rememberedValue()
        // The click action is rebuilt only when the handler instance changes or nothing is
        // remembered yet, so recompositions reuse the same lambda.
        if (changedInstance || rememberedValue == Composer.Companion.Empty) {
            rememberedValue = DismissClickAction(onDismissRequest)
            composer.updateRememberedValue(rememberedValue)
        }
        val onClick = rememberedValue as () -> Unit
        composer.endReplaceGroup()
        // The scope and changed flags are not read; the button gets fixed arguments plus the
        // remembered click action.
        DismissButton.render(0, 1, composer, null, onClick)
    }
}
