/*
 * Builds the OTP request for a money transfer from the executor's current state, serializes it to
 * JSON and sends it through the UPT repository. A loading effect brackets the call. Success
 * navigates to the OTP screen with the response's masked phone, its otp id and the same JSON,
 * while failure shows a server-error bottom sheet. Missing args or a serialization failure end the
 * run before any effect is emitted.
 */
package uz.myid.android.sdk

import kotlinx.serialization.json.Json
import uz.gallenex.feature.upt.sending.confirm.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.confirm.model.ErrorType
import uz.gallenex.feature.upt.sending.confirm.model.SendingOTPRequestModel
import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpArgs
import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpDefault
import uz.anormobile.retail.R

class SendOtpRequestCoroutine(private val executor: UptSendingConfirmExecutor) {

    suspend fun run() {
        val state = executor.currentState()
        val args = state.args ?: return
        val senderArgs = args.sender
        // The rate is dropped when both currencies match ignoring case; for example "UZS" against
        // "uzs" sends null.
        val exchangeRate = if (senderArgs.currency.equals(args.receiverCurrency, ignoreCase = true)) {
            null
        } else {
            args.exchangeRate
        }
        val sender = SendingOTPRequestModel.Sender(
            paymentSource = senderArgs.paymentSource,
            paymentSourceType = senderArgs.paymentSourceType,
            procType = senderArgs.procType,
            currency = senderArgs.currency,
            paymentSourceName = senderArgs.paymentSourceName,
            maskedPan = senderArgs.maskedPan,
            bin = senderArgs.bin,
        )
        val receiver = SendingOTPRequestModel.Receiver(
            recipientFirstName = args.recipientFirstName,
            recipientLastName = args.recipientLastName,
            receiverCurrency = args.receiverCurrency,
        )
        // Duplicate keys keep the last value, and an empty list becomes null rather than an empty
        // map.
        val additionalParams = args.additionalParams
            .associate { it.key to it.value }
            .takeIf { it.isNotEmpty() }
        // amount is multiplied by 100, so 150 becomes 15000, while commissionAmount is passed
        // unchanged.
        val requestModel = SendingOTPRequestModel(
            sender = sender,
            receiver = receiver,
            additionalParams = additionalParams,
            sendingTypeId = args.sendingTypeId,
            exchangeRate = exchangeRate,
            exchangeRateLimitUpdate = args.exchangeRateForLimitUpdate,
            amount = args.amount * 100L,
            commissionAmount = args.commissionAmount,
        )
        // Encoding errors return before Loading(true) is emitted, so no loading state is left on.
        val json = runCatching {
            Json.Default.encodeToString(SendingOTPRequestModel.serializer(), requestModel)
        }.getOrElse { return }

        executor.emit(UiEffect.Loading(true))
        // Both branches clear the loading flag before navigating or showing the error, and a null
        // throwable message becomes empty text.
        executor.uptRepository.get().sendOtp(json).fold(
            onSuccess = { response ->
                executor.emit(UiEffect.Loading(false))
                executor.navigate(
                    NavigationAction.NavigateToOtp(
                        UptSendingOtpArgs(
                            UptSendingOtpDefault(
                                timeOut = 60,
                                maskedPanOrPhoneNumber = response.maskedPhoneNumber,
                                otpId = response.otpId,
                                request = json,
                            )
                        )
                    )
                )
            },
            onFailure = { throwable ->
                executor.emit(UiEffect.Loading(false))
                executor.emit(
                    UiEffect.ShowError(
                        ErrorBottomSheetModel(
                            type = ErrorType.ServerError,
                            errorMessage = throwable.message.orEmpty(),
                            positiveButtonTextResId = R.string.common_close,
                        )
                    )
                )
            },
        )
    }
}
