package uz.gallenex.retail.ui.main.fragments.moneysend.precheck

import java.util.UUID
import uz.gallenex.legacy.moneysend.actual.model.Param
import uz.gallenex.legacy.moneysend.actual.model.Person
import uz.gallenex.legacy.moneysend.actual.model.RecipientRequest
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.model.InfoPrecheck
import uz.myid.android.sdk.Container
import uz.myid.android.sdk.MoneySendPrecheckRepository
import uz.myid.android.sdk.InfoState
import uz.myid.android.sdk.PrecheckView
import uz.myid.android.sdk.StateViewModel
import uz.myid.android.sdk.container
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.launchTransformed

/**
 * Builds a money-send request from screen input and turns the repository result into a side
 * effect.
 */
class PrecheckViewModel(
    private val repository: MoneySendPrecheckRepository
) : StateViewModel(), PrecheckView {
    override val container: Container<InfoState, PrecheckEffect> = container(InfoState(emptyList()))

    /**
     * Each call makes a fresh random transactionId, so a retry is a new transaction.
     */
    override fun sendMoney(info: InfoPrecheck) {
        launchTransformed {
            // Sender is identified by token and bin, recipient by PAN; 840 is used for both
            // country codes and the currency.
            val sendResult = repository.sendMoney(
                RecipientRequest(
                    transactionId = UUID.randomUUID().toString(),
                    sender = Person(
                        param = Param(
                            pan = null, token = info.token, bin = info.bin, phone = info.sender, countryCode = "840"
                        ),
                        type = "TOKEN",
                        country = 840
                    ),
                    recipient = Person(
                        param = Param(
                            pan = info.panCard.replace(" ", ""), token = null, bin = null, phone = info.receiver, countryCode = "840"
                        ),
                        type = "PAN",
                        country = 840
                    ),
                    amount = info.amount.times(100),
                    currency = 840
                )
            )
            // On failure the message falls back to message, then to an empty string.
            sendResult.fold(onSuccess = { emitSideEffect(PrecheckEffect.NavigateToOTP(it)) }, onFailure = {
                emitSideEffect(PrecheckEffect.ErrorMessage(it.localizedMessage ?: it.message.orEmpty()))
            })
        }
    }
}
