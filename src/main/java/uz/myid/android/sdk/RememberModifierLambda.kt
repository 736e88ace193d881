/*
 * Composable lambda body that returns an InsetsModifier built from the current InsetsHolder's
 * window insets, reusing the remembered one unless the holder changed.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer

class RememberModifierLambda(arity: Int) : Lambda(arity), ContentFunctionRuntimeType {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as Composer
        currentComposer.startReplaceGroup(359872873)

        val insetsHolder = InsetsHolder.current(currentComposer)
        val holderChanged = currentComposer.changed(insetsHolder)
        var result = currentComposer.rememberedValue()
        // Rebuilds on the first composition, when nothing is remembered yet, or when the holder
        // differs from last time.
        if (holderChanged || result === Composer.Empty) {
            result = InsetsModifier(insetsHolder.windowInsets)
            currentComposer.updateRememberedValue(result)
        }
        val insetsModifier = result as InsetsModifier
        currentComposer.endReplaceGroup()
        return insetsModifier
    }
}
