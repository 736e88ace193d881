/*
 * Turns the entered precheck details into a money-send request and reports the outcome only as
 * one-off effects. showPrecheckInfo builds a RecipientRequest from InfoPrecheck and sends it
 * through the repository inside launchTransformed. It then emits NavigateToOTP on success or
 * ErrorMessage on failure.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.precheck

import androidx.lifecycle.ViewModel
import java.util.UUID
import uz.gallenex.legacy.moneysend.actual.model.Param
import uz.gallenex.legacy.moneysend.actual.model.Person
import uz.gallenex.legacy.moneysend.actual.model.RecipientRequest
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.model.InfoPrecheck
import uz.myid.android.sdk.Container
import uz.myid.android.sdk.MoneySendPrecheckRepository
import uz.myid.android.sdk.InfoState
import uz.myid.android.sdk.PrecheckView
import uz.myid.android.sdk.container
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.launchTransformed

class PrecheckViewModel(
    private val repository: MoneySendPrecheckRepository
) : ViewModel(), PrecheckView {
    /**
     * The state starts as InfoState with an empty list, and nothing here changes it afterwards.
     */
    override val container: Container<InfoState, PrecheckEffect> = container(InfoState(emptyList()))

    override fun showPrecheckInfo(info: InfoPrecheck) {
        // Each call builds a new request with a fresh random agentTranId. The card number has its
        // spaces stripped, so "8600 1234" becomes "86001234". The amount is multiplied by 100, so
        // 25 is sent as 2500.
        launchTransformed {
            // Sender is identified by token and bin, recipient by PAN; 840 is used for both
            // persons' currencies and the transfer's.
            val sendResult = repository.sendMoney(
                RecipientRequest(
                    agentTranId = UUID.randomUUID().toString(),
                    from = Person(
                        params = Param(
                            pan = null, token = info.token, bin = info.bin, name = info.sender, ccy = "840"
                        ),
                        type = "TOKEN",
                        currency = 840
                    ),
                    to = Person(
                        params = Param(
                            pan = info.panCard.replace(" ", ""), token = null, bin = null, name = info.receiver, ccy = "840"
                        ),
                        type = "PAN",
                        currency = 840
                    ),
                    amount = info.amount.times(100),
                    currency = 840
                )
            )
            // On failure the localized message is preferred, then the plain message, then an empty
            // string, so ErrorMessage always gets a non-null text.
            sendResult.fold(onSuccess = { emitSideEffect(PrecheckEffect.NavigateToOTP(it)) }, onFailure = {
                emitSideEffect(PrecheckEffect.ErrorMessage(it.localizedMessage ?: it.message.orEmpty()))
            })
        }
    }
}
