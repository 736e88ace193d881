/*
 * Wraps a call to MicroloanCardForm as a composable lambda, capturing the modifier, action handler
 * and state holder. On each invocation it sets the lowest bit of the captured changed mask and
 * passes it through updateChangedFlags.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposableContentInvoker(
    private val changed: Int,
    private val default: Int,
    private val modifier: Modifier,
    private val onAction: (MicroloanCardAction) -> Unit,
    private val stateHoler: MicroloanCardStateHolder,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        MicroloanCardForm(
            updateChangedFlags(changed or 1),
            default,
            composer,
            modifier,
            onAction,
            stateHoler
        )
    }
}
