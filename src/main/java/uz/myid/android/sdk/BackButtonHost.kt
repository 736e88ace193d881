/*
 * Composable that always shows ModelSectionContent in its error state, whose click sends
 * RestartLoad to the intent callback.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import uz.myid.android.sdk.FormAction2 as FormAction

@Composable
internal fun BackButton(intent: (FormAction) -> Unit) {
    val state: StatusUiState = StatusUiState.ErrorState
    val btnClick: () -> Unit = { intent.invoke(FormAction.RestartLoad) }
    ModelSectionContent(state, onClick = btnClick)
}
