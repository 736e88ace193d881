/*
 * Runs one payment attempt for the view model's check inside a state and side-effect scope. It
 * marks loading, builds a PayRequest2 from the selected payable and calls payUseCase.pay, then
 * posts a Success or Error effect. Cards and wallets map to different service codes and fill
 * different PayParams fields; any other payable posts an error without sending a request. Loading
 * is cleared on every path, and five seconds later a LegacyPayRefresh is launched through the view
 * model.
 */
package uz.myid.android.sdk

import com.google.gson.Gson
import kotlinx.coroutines.delay
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel
import uz.anormobile.retail.R

class LegacyPayCoroutine(private val viewModel: LegacyPayViewModel, private val amount: Long?) :
    suspend (SimpleSyntax<PayState2, PayEffect>) -> Unit {
    override suspend fun invoke(scope: SimpleSyntax<PayState2, PayEffect>) {
        val payable = scope.state.payable

        scope.updateState {
            state.copy(isLoading = true)
        }

        val merchantIdObj = MutableMyIDState<String?>()
        // Starts as an empty string and is replaced only for cards and wallets, then is reported
        // as merchantId on success.
        merchantIdObj.value = ""

        val payRequest2 = when (payable) {
            is AbstractCard -> {
                // An AnorMasterCard selects service "BPC"; every other card uses "PC".
                val isMasterCard = payable is AnorMasterCard

                // For cards the token is both the reported merchant id and PayParams.card.
                merchantIdObj.value = payable.token

                PayRequest2(
                    id = viewModel.check.id,
                    service = if (isMasterCard) "BPC" else "PC",
                    amount = amount,
                    productDetail = null,
                    params = PayParams(
                        card = payable.token,
                        wallet = null,
                        recipient = null,
                        select = viewModel.savedStateHandle.get<String>("select")
                    )
                )
            }

            is AbstractWallet -> {
                // For wallets the account is both the reported merchant id and PayParams.wallet,
                // and the wallet label is sent as the recipient.
                merchantIdObj.value = payable.account

                PayRequest2(
                    id = viewModel.check.id,
                    service = "NCI",
                    amount = amount,
                    productDetail = null,
                    params = PayParams(
                        card = null,
                        wallet = payable.account,
                        recipient = payable.label,
                        select = viewModel.savedStateHandle.get<String>("select")
                    )
                )
            }

            else -> {
                // A payable that is neither a card nor a wallet yields no request, which leads to
                // the error branch below.
                null
            }
        }

        if (payRequest2 == null) {
            // The unknown-error message is posted, and confirmed is left unchanged on this path.
            scope.postSideEffect(PayEffect.Error(localizedText(R.string.unknown_error_message)))
        } else {
            val result = viewModel.payUseCase.pay(payRequest2)

            result.onSuccess { checkDTO: CheckDTO ->
                val analyticsContent = JsonPayload().apply {
                    putString("name", viewModel.recipient.jsonContent?.shortName)

                    put("amount", amount)
                    putString("account", viewModel.check.account)
                    putString(
                        "recipientType",
                        "SERVICE"
                    )

                    put("recipientId", viewModel.recipient.jsonContent?.id)
                    put("category_id", viewModel.recipient.jsonContent?.categoryId)

                    // The analytics merchant_id comes from the returned check's account, not from
                    // merchantIdObj.
                    putString("merchant_id", checkDTO.account)

                    putObject("params", JsonPayload().apply {
                        put(
                            "currency",
                            Currency.UZS.code
                        )

                        putString("logo", viewModel.recipient.logo)
                        // The body field is the view model's checkRequest serialised to JSON with
                        // a new Gson instance.
                        putString("body", Gson().toJson(viewModel.checkRequest))
                    })
                }

                scope.postSideEffect(
                    PayEffect.Success(
                        check = checkDTO,
                        merchantId = merchantIdObj.value,
                        analyticsContent = analyticsContent
                    )
                )
            }

            result.onFailure { exception ->
                val message = exception.message ?: ""
                scope.postSideEffect(PayEffect.Error(localizedString(message)))
                // confirmed is set only when the payment call fails.
                viewModel.confirmed = true
            }
        }

        // This runs after every branch, so isLoading returns to false whether the request was
        // built, succeeded or failed.
        scope.updateState {
            state.copy(isLoading = false)
        }

        // The 5000 ms wait means the refresh starts five seconds after the result effect is
        // posted.
        delay(5000)
        viewModel.launchTransformed(LegacyPayRefresh(viewModel))
    }
}
