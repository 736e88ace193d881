/*
 * Builds an OTP request for a transfer from the selected card or wallet and the summary in the
 * input state. It serializes the request to JSON and sends it through the repository. Loading is
 * turned on before the call and off on either outcome. Success navigates on with OTP arguments
 * that hold the same JSON body, and failure shows a server error sheet.
 */
package uz.myid.android.sdk

import kotlinx.serialization.json.Json
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import uz.gallenex.common.card.manager.models.AbstractUzCard
import uz.gallenex.feature.hermes.sending.input.model.SendingOTPRequestModel
import uz.gallenex.feature.hermes.sending.otp.args.HermesSendingOtpArgs
import uz.gallenex.feature.hermes.sending.otp.args.HermesSendingOtpDefault

class SendHermesTransferContinuation(
    private val state: HermesSendingInputState,
    private val executor: SendingViewModel,
) {

    suspend fun send() {
        // If either model is missing, the method returns before loading is shown and nothing is
        // sent.
        val input = state.transferDetailModel ?: return
        val summaryInfo = state.summaryInfoModel ?: return

        executor.emit(SendingEffect.LoadingChanged(isLoading = true))

        // The amount string is scaled by 100, so "150" becomes 15000. Empty, non-numeric or
        // decimal text such as "1.5" fails toLongOrNull and sends 0.
        val amount = state.amount.toLongOrNull()?.times(100) ?: 0L
        // Cards supply their token and wallets their account number. Any other input type gets
        // empty strings here and in the fields below.
        val token = when (input) {
            is AbstractCard -> input.token
            is AbstractWallet -> input.accountNumber
            else -> ""
        }
        val cardNumber = if (input is AbstractCard) input.cardId else null
        // The two card brands are checked by subtype. Every other input, including other card
        // types, is labelled ACCOUNT.
        val externalSystem = when (input) {
            is AbstractHumoCard -> "HUMO"
            is AbstractUzCard -> "UZCARD"
            else -> "ACCOUNT"
        }

        val tokenType = when (input) {
            is AbstractCard -> "TOKEN"
            is AbstractWallet -> "ACCOUNT"
            else -> ""
        }

        val numberMasked = when (input) {
            is AbstractCard -> input.maskedPan
            is AbstractWallet -> input.accountNumber
            else -> ""
        }

        val name = when (input) {
            is AbstractCard -> input.name
            is AbstractWallet -> input.displayName
            else -> ""
        }

        // A missing commission rate is sent as 0.0.
        val model = SendingOTPRequestModel(
            amount = amount,
            cardNumber = cardNumber,
            commissionRate = summaryInfo.commissionRate ?: 0.0,
            currency = input.amount.currency.code.toString(),
            externalRate = summaryInfo.rate,
            rate = summaryInfo.monthlyExchangeRate,
            cardNumberMasked = numberMasked,
            receiverFullName = name,
            externalSystem = externalSystem,
            token = token,
            transactionId = summaryInfo.transactionId,
            tokenType = tokenType,
            receiverBankCode = summaryInfo.receiverBankCode
        )
        val json = Json.encodeToString(
            SendingOTPRequestModel.serializer(),
            model
        )
        executor.repository.get().sendOtp(body = json)
            .onSuccess { response ->
                executor.emit(SendingEffect.LoadingChanged(isLoading = false))
                // The OTP arguments carry a 60-second countdown, the masked phone and OTP id from
                // the response, and the exact JSON that was sent.
                executor.navigate(SendingNavigationEvent.ErrorState(
                    HermesSendingOtpArgs(
                        HermesSendingOtpDefault(
                            countDownTimerSeconds = 60,
                            maskedPhoneNumber = response.maskedPhoneNumber,
                            otpId = response.otpId,
                            body = json
                        )
                    )
                ))
            }.onFailure { error ->
                executor.emit(SendingEffect.LoadingChanged(isLoading = false))
                // A null error message is shown as empty text.
                executor.emit(SendingEffect.ShowErrorBottomSheet(
                    ErrorBottomSheetFactory.createServerErrorModel(
                        info = error.message ?: ""
                    )
                ))
            }
    }
}
