/*
 * Opens the virtual-card payment dialog for a non-null amount and ignores a null amount.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda

class VirtualCardPaymentHandler(
    private val presenter: OrderCardFragment
) : Lambda<Unit>(1),
    Function1<Long?, Unit> {
    override operator fun invoke(p1: Long?) {
        p1?.let { amount: Long ->
            val paidAmount = presenter.viewModel.bankCardsModel.value?.paidAmount ?: 0.0
            this.presenter.showPaymentDialog(amount, "MastercardKBVirtual", paidAmount)
        }
    }
}
