/*
 * Three object states for a Compose screen (loading, idle and error), matched exhaustively through
 * the sealed interface.
 */
package uz.gallenex.feature.microloan.confirm.application.ui.model

import androidx.compose.runtime.Stable

internal sealed interface ScreenState {
    @Stable
    data object Loading : ScreenState

    @Stable
    data object Idle : ScreenState

    @Stable
    data object Error : ScreenState
}
