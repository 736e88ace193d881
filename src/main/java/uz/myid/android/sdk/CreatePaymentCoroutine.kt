/*
 * Starts a payment on the executor it is given. It first clears any open error sheet. It then
 * stops with sheet 0 for a ROLE_NOT_CLIENT legacy role, or with sheet 1 when the state marks the
 * user blocked. Otherwise it raises a checked flag, builds a request body from the current state
 * and asks the repository for details. Success opens the OTP confirmation screen, and failure
 * shows the exception message in an error sheet. Every path that raises the flag lowers it again.
 */
package uz.myid.android.sdk

import java.util.UUID
import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpArgs
import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpDefault
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.buildErrorBottomSheet
import uz.gallenex.feature.asiapay.sending.model.mapper.toSendOtpRequestBody

class CreatePaymentCoroutine(
    private val viewModel: AsiaPaySendingExecutor,
) {

    suspend fun execute() {
        // Cleared first so a sheet left over from an earlier attempt does not stay above the new
        // outcome.
        viewModel.emitEffect(BottomSheetAction.CloseErrorBottomSheet)

        // The role check runs before the blocked check, so a non-client who is also blocked sees
        // sheet 0, not sheet 1.
        if (viewModel.legacySessionData.legacyUserRole == "ROLE_NOT_CLIENT") {
            viewModel.emitEffect(
                BottomSheetAction.ShowErrorBottomSheet(
                    model = buildErrorBottomSheet(0),
                ),
            )
            return
        }

        if (viewModel.currentState().isUserBlocked) {
            viewModel.emitEffect(
                BottomSheetAction.ShowErrorBottomSheet(
                    model = buildErrorBottomSheet(1),
                ),
            )
            return
        }

        viewModel.emitEffect(BottomSheetAction.CheckedChanged(true))

        // If the state cannot build a request body, the flag is lowered and the method returns.
        val body = viewModel.currentState()
            .toSendOtpRequestBody()
            ?: run {
                viewModel.emitEffect(BottomSheetAction.CheckedChanged(false))
                return
            }

        // Each call sends a freshly generated random UUID as its request id, so two taps give two
        // distinct requests.
        viewModel.repository.get()
            .getDetails(
                requestId = UUID.randomUUID().toString(),
                body = body,
            )
            .onSuccess { details ->
                viewModel.navigate(
                    to = ScreenAction.OpenOtpConfirmationScreen(
                        args = AsiaPayOtpArgs(
                            params = AsiaPayOtpDefault(
                                initialTime = 60,
                                phoneNumber = details.maskedPhoneNumber,
                                url = details.otpId,
                                body = body,
                            ),
                        ),
                    ),
                )

                viewModel.emitEffect(BottomSheetAction.CheckedChanged(false))
            }
            .onFailure { exception ->
                viewModel.emitEffect(
                    BottomSheetAction.ShowErrorBottomSheet(
                        model = buildErrorBottomSheet(
                            message = exception.message,
                        ),
                    ),
                )

                viewModel.emitEffect(BottomSheetAction.CheckedChanged(false))
            }
    }
}
