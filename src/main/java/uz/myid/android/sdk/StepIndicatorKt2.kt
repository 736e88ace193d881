/*
 * Draws one thin, full-width progress bar for a step in a multi-step flow. The step's state
 * chooses both the fill color and how much of the bar is filled, over a track in the inactive
 * color.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
fun StepIndicator(
    stepType: StepState,
    modifier: Modifier = Modifier,
) {
    // DONE and CURRENT share the accent color. PENDING uses the inactive color, which is the same
    // as the track, so a pending bar looks like an empty track.
    val baseColor = when (stepType) {
        StepState.DONE, StepState.CURRENT -> AppTheme.colors.accent
        StepState.PENDING -> AppTheme.colors.inactive
    }
    // CURRENT fills 13% of the width. On a 300dp bar that is about 39dp of accent, while DONE
    // fills all 300dp and PENDING fills none.
    val progress = when (stepType) {
        StepState.DONE -> 1f
        StepState.CURRENT -> 0.13f
        StepState.PENDING -> 0f
    }
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier.fillMaxWidth().height(2.dp),
        color = baseColor,
        trackColor = AppTheme.colors.inactive,
        strokeCap = StrokeCap.Round,
    )
}
