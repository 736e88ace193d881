/*
 * OTP screen view model that requires an Arguments.Confirmation stored under the key OTPFragment
 * in its SavedStateHandle and fails construction when that value is absent.
 */
package uz.gallenex.moneysend.presenter.screens.otp;

import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.jvm.internal.Intrinsics;

import uz.gallenex.moneysend.expect.model.Arguments;

import uz.myid.android.sdk.VerificationState;

public final class OTPViewModel extends ViewModel {
    public OTPViewModel(SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        // The cast throws ClassCastException if another type is stored under that key.
        Arguments.Confirmation confirmation = (Arguments.Confirmation) savedStateHandle.get("OTPFragment");
        if (confirmation == null) {
            throw new IllegalArgumentException("Argument not found");
        }
        StateFlowKt.MutableStateFlow(new VerificationState(true));
        // With replay 0, no extra buffer and SUSPEND, an emit waits for current subscribers to
        // take the value, and with no subscribers the value is dropped.
        SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }
}
