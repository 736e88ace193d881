package uz.gallenex.moneysend.presenter.screens.otp;

import common.CommonModule;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import flow.SharedFlows;

import runtime.Intrinsics;

import uz.gallenex.moneysend.expect.model.Arguments;

import otpscreen.OtpUiState;

/**
 * Requires navigation arguments under the key OTPFragment.
 */
public final class OTPViewModel extends ViewModel {
    public OTPViewModel(SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        // A missing or null entry fails fast so the screen never runs without confirmation data; a
        // value of another type throws ClassCastException.
        Arguments.Confirmation confirmation = (Arguments.Confirmation) savedStateHandle.get("OTPFragment");
        if (confirmation == null) {
            throw new IllegalArgumentException("Argument not found");
        }
        // The flows built here are not kept, so nothing can observe them.
        CommonModule.mutableStateFlow(new OtpUiState(true, 255));
        SharedFlows.mutableSharedFlow(0, 0, null, 7);
    }
}
