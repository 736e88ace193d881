/*
 * Holds the verification state for the OTP screen and reads its confirmation argument from the
 * saved state under the key "OTPFragment".
 */
package uz.gallenex.legacy.moneysend.presenter.screens.otp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.gallenex.legacy.moneysend.expect.model.Arguments
import uz.myid.android.sdk.VerificationState

class OTPViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Construction fails with IllegalArgumentException when that key is missing or holds null, so
     * the screen must be opened with this argument.
     */
    private val confirmation = savedStateHandle.get<Arguments.Confirmation>("OTPFragment")
        ?: throw IllegalArgumentException("Argument not found")

    val state: MutableStateFlow<VerificationState> =
        MutableStateFlow(VerificationState())

    private val reRequestEnabled: MutableSharedFlow<Boolean> = MutableSharedFlow()

}
