/*
 * Creates the confirmation screen's view model from the ConfirmationArg stored under the key "arg"
 * in the saved state, and refuses to construct without it.
 */
package uz.gallenex.tinkoff.presenter.screens.confirmation;

import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import uz.gallenex.legacy.tinkoff.presenter.screens.confirmation.ConfirmationState;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.jvm.internal.Intrinsics;

import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg;

public final class ConfirmationViewModel extends ViewModel {

    /**
     * Initial constructor
     *
     * @param savedStateHandle saved state handler
     */
    public ConfirmationViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        // An absent key yields null, while any value that is not a ConfirmationArg makes this cast
        // throw ClassCastException.
        ConfirmationArg arg = (ConfirmationArg) savedStateHandle.get("arg");

        // The view model therefore never exists without a ConfirmationArg; a missing argument
        // fails at construction, not later on the screen.
        if (arg == null) throw new IllegalArgumentException("Argument not found");

        // The created flows are not kept
        StateFlowKt.MutableStateFlow(new ConfirmationState(arg));
        SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

}
