/*
 * Recomposition restart block: it calls ScreenContent again with the captured state, modifier and
 * action callback, after setting bit 1 in the saved update flags and passing them through
 * updateChangedFlags.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Restarts [ScreenContent] on recomposition.
 */
class ScreenContentRenderer(
    val state: State<InstallmentMainState>,
    val onAction: (CardSettingsAction) -> Unit,
    val modifier: Modifier,
    val updateParams: Int,
    val extraParams: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, params: Int) {
        val updatedParams = updateChangedFlags(updateParams or 1)
        return ScreenContent(updatedParams, extraParams, composer, state, modifier, onAction)
    }
}
