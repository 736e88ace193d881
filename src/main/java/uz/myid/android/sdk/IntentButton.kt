/*
 * Shows ModelSectionContent in its error state, and a click sends MicroloanReceiveIntent.Close
 * through the given intent callback.
 */
@file:JvmName("IntentButton")

package uz.myid.android.sdk

import androidx.compose.runtime.Composable

@Composable
fun render(intent: (MicroloanReceiveIntent) -> Unit) {
    ModelSectionContent(
        state = StatusUiState.ErrorState,
        onClick = { intent(MicroloanReceiveIntent.Close) },
    )
}
