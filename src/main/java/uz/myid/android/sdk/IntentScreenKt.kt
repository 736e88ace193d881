/*
 * Shows ButtonStateScreen fixed in the loading state and maps its retry callback to
 * HomeOnboardingIntent.Retry.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import kotlin.Unit

@Composable
fun IntentScreen(
    onIntent: (HomeOnboardingIntent) -> Unit
) {
    ButtonStateScreen(
        state = ButtonStateUiState.Loading,
        onRetry = {
            onIntent(HomeOnboardingIntent.Retry)
        }
    )
}
