/*
 * Asks the cards repository to close a card, then reports the outcome to the view model as an
 * effect. The request combines the SMS code and document number given to the constructor with the
 * client's identity fields from the view model's session data. It also carries a method name
 * derived from the PAN. Each of the three handled response kinds sends one effect.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.cards.model.CloseCardRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.CardMethod
import uz.myid.android.sdk.CloseCardError
import uz.myid.android.sdk.NoOpConfig
import uz.myid.android.sdk.ApiSuccess2 as Success
import uz.myid.android.sdk.isPrefix5477
import uz.myid.android.sdk.isPrefix5555
import uz.myid.android.sdk.message
import uz.myid.android.sdk.isPrefix5555Or5217
import uz.myid.android.sdk.isPrefix98606004
import uz.myid.android.sdk.isPrefix98606067
import uz.myid.android.sdk.isSpecialFullNumber
import uz.myid.android.sdk.isSpecialPrefix

class CloseCardCoroutine(
    private val viewModel: CardsBigViewModel,
    private val pan: String,
    private val smsCode: String,
    private val documentNumber: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sessionData = viewModel.sessionData
        val closeCardResponse = viewModel.cardsRepository.requestCloseCard(
            CloseCardRequest(
                smsCode,
                documentNumber,
                sessionData.clientId,
                sessionData.legacyPhoneNumber,
                sessionData.userFirstName,
                sessionData.userFamily,
                sessionData.userPatronymic,
                // The method name is chosen by the card number's prefix
                when {
                    // The first matching branch wins: a PAN passing both isPrefix5555 and
                    // isPrefix5555Or5217 gets MASTERCARD_VIRTUAL, and one starting with "4"
                    // becomes VISA before isSpecialFullNumber is tried; no match gives UNKNOWN.
                    pan.isPrefix98606004() -> CardMethod.TRIA.methodName
                    pan.isSpecialPrefix() -> CardMethod.UZCARD.methodName
                    pan.isPrefix5555() -> CardMethod.MASTERCARD_VIRTUAL.methodName
                    pan.isPrefix5477() || pan.isPrefix5555Or5217() -> CardMethod.MASTERCARD_REAL.methodName
                    pan.isPrefix98606067() -> CardMethod.TRIA_VIRTUAL.methodName
                    pan.startsWith("4") -> CardMethod.VISA.methodName
                    pan.isSpecialFullNumber() -> CardMethod.INSTALLMENT.methodName
                    else -> CardMethod.UNKNOWN.methodName
                }
            )
        )

        when (closeCardResponse) {
            is Success -> {
                val value1 = closeCardResponse.data
                // A transport-level success is not enough: NoOpConfig goes out only when the body
                // exists, its success flag is true and its data is non-null; otherwise the error
                // carries the body's message, or null when there is no body.
                if (value1 != null && value1.success && value1.data != null) {
                    viewModel.effects.send(NoOpConfig)
                } else {
                    viewModel.effects.send(CloseCardError(value1?.message))
                }
            }

            is ApiError -> {
                viewModel.effects.send(CloseCardError(closeCardResponse.message))
            }

            is ApiCommonError -> {
                viewModel.effects.send(CloseCardError(closeCardResponse.errorMessage))
            }
        }
    }
}
