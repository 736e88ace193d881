/*
 * Switches the foreign currency in the conversion state and requests a fresh conversion of the
 * entered amount, now priced in that currency, between the sender and receiver currently in state.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.reduce
import kotlin.math.roundToLong

class SetSelectCurrencyCoroutine(
    private val currency: Currency,
    private val viewModel: MasterExchangeViewModel,
) : suspend (ContainerHolder<ConversionState, *>) -> Unit {

    override suspend fun invoke(holder: ContainerHolder<ConversionState, *>) {
        holder.reduce {
            state.copy(
                foreign = currency,
            )
        }
        // the amount is kept in major units, Amount takes minor units
        val amount = Amount((holder.state.amount * 100).roundToLong(), currency)
        viewModel.calculateConversion(
            holder.state.sender,
            holder.state.receiver,
            amount,
        )
    }
}
