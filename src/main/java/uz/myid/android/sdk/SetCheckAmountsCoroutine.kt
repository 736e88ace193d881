package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsContract
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsSideEffect

/**
 * Puts the amounts that the check's response fields gave (minor units) into the payment inputs
 * state: the amount due becomes the amount to pay, in major units; a field the check did not give
 * leaves its value as it was.
 */
class SetCheckAmountsCoroutine(
    private val amount: AtomicReference<Long?>,
    private val extraAmount: AtomicReference<Long?>,
    private val balance: AtomicReference<Long?>,
) : suspend (ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>) -> Unit {

    override suspend fun invoke(holder: ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>) {
        holder.reduce {
            state.copy(
                amount = amount.get()?.let { (it / 100.0).toBigDecimal().stripTrailingZeros().toPlainString() } ?: state.amount,
                extraAmount = extraAmount.get() ?: state.extraAmount,
                balance = balance.get() ?: state.balance,
            )
        }
    }
}
