/*
 * Submits an entered OTP code through the verification view model.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.p2p.VerificationViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP

/**
 * Shows loading, confirms the OTP held in saved state under "uz.gallenex.otp.id", then reports the
 * outcome through timerChannel.
 */
class VerificationSubmit(val viewModel: VerificationViewModel, val otpCode : String) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // With no saved OTP id, it returns before loading is set and sends nothing to
        // timerChannel.
        val otpId = viewModel.savedStateHandle.get<String>("uz.gallenex.otp.id") ?: return
        viewModel.loading.value = true
        val model = VerificationOTP(otpId, otpCode)
        val result = viewModel.verificationRepository.verifyOtp(model)
        // Exactly one branch runs, and each clears loading before send, so loading stops even
        // while send suspends.
        result.apply {
            onFailure {
                viewModel.loading.value = false
                viewModel.timerChannel.send(Result.failure(it))
            }
            onSuccess {
                viewModel.loading.value = false
                viewModel.timerChannel.send(Result.success(it))
            }
        }
    }

}
