/*
 * Builds the confirmation screen model from saved state, which must hold a ConfirmationArg under
 * the key "arg".
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.confirmation

import androidx.lifecycle.ViewModel
import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.SavedStateHandle

internal class ConfirmationViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    init {
        // A missing or null argument throws during construction, so the screen has to be opened
        // with this key set.
        val arg =
            savedStateHandle.get<ConfirmationArg>("arg")
                ?: throw IllegalArgumentException("Argument not found")
        // the state and effect flows are created but not kept
        MutableStateFlow(ConfirmationState(arg))
        MutableSharedFlow<Any>()
    }
}
