package uz.gallenex.legacy.tinkoff.presenter.screens.confirmation

import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg
import uz.myid.android.sdk.BooleanFeatureKey
import uz.myid.android.sdk.ConfirmationState
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.SavedStateHandle
import uz.myid.android.sdk.SdkUtils

internal class ConfirmationViewModel(savedStateHandle: SavedStateHandle) : Disposable() {
    init {
        // A missing "arg" fails construction immediately rather than yielding a screen without
        // data.
        val arg =
            savedStateHandle.get<ConfirmationArg>("arg")
                ?: throw IllegalArgumentException("Argument not found")
        // the state and effect flows are created but not kept
        SdkUtils.mutableStateFlow(ConfirmationState(arg))
        // Neither flow is stored, so nothing can observe this view model's state or effects.
        BooleanFeatureKey.mutableSharedFlow<Any>()
    }
}
