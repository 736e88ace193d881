/*
 * Shows an accent-coloured progress indicator, also given the primary text colour at 0.1 alpha,
 * only while visible is true; otherwise it composes nothing.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Scrim(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    if (visible) {
        ProgressIndicator(
            appColors().accent,
            2,
            48,
            modifier,
            appColors().textPrimary.copy(alpha = 0.1f),
        )
    }
}
