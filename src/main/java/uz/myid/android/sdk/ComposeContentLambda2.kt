/*
 * Function object that re-runs MicroloanAddCardScreen.AddCardContent with the captured modifier,
 * action callback, state and flags each time it is invoked with a Composer.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class ComposeContentLambda2(
    private val changed: Int,
    private val flags: Int,
    private val modifier: Modifier,
    private val onAction: (CardScreenAction) -> Unit,
    private val state: StateHolder9
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedValue: Int) {
        // Bit 0 is set on the stored mask before updating; the changedValue passed to invoke is
        // not used.
        val updatedChanged = RecomposeScopeFlags.updateChangedFlags(changed or 1)
        MicroloanAddCardScreen.AddCardContent(updatedChanged, flags, composer, modifier, onAction, state)
    }
}
