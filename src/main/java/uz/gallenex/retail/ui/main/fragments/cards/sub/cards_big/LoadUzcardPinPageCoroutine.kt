/*
 * Fetches a web page for changing or setting an Uzcard PIN, authorised by the SMS code, and turns
 * the result into a view model effect. On full success the page URL and redirect URL are forwarded
 * in ChangeUzcardPinParams; every failure path sends PinPageError instead.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.feature.change.uzcard.pin.args.ChangeUzcardPinArgs
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeUzCardPinRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ChangeUzcardPinParams
import uz.myid.android.sdk.PinPageError
import uz.myid.android.sdk.ApiSuccess2 as Success
import uz.myid.android.sdk.message

class LoadUzcardPinPageCoroutine(
    private val change: Boolean,
    private val viewModel: CardsBigViewModel,
    private val smsCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When change is true the change-PIN endpoint is used, and when false the set-PIN
        // endpoint; both take the same request built from the SMS code.
        val response = if (change) {
            viewModel.cardsRepository.loadChangeUzCardPinPage(ChangeUzCardPinRequest(smsCode))
        } else {
            viewModel.cardsRepository.loadSetUzCardPinPage(ChangeUzCardPinRequest(smsCode))
        }

        when (response) {
            is Success -> {
                val value1 = response.data
                // The body must exist, report success and carry data before its url and
                // redirectUrl are read; a missing body yields PinPageError with a null message.
                if (value1 != null && value1.success && value1.data != null) {
                    viewModel.effects.send(
                        ChangeUzcardPinParams(
                            ChangeUzcardPinArgs(
                                value1.data.url,
                                value1.data.redirectUrl,
                            )
                        )
                    )
                } else {
                    viewModel.effects.send(PinPageError(value1?.message))
                }
            }

            is ApiError -> {
                viewModel.effects.send(PinPageError(response.message))
            }

            is ApiCommonError -> {
                viewModel.effects.send(PinPageError(response.errorMessage))
            }
        }
    }
}
