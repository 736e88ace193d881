/*
 * Marks the fragment as loading, then asks its view model to create a cheque for the fixed amount.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque

class CreateChequeLambda(private val owner: SelfCardPaymentFragment, private val amount: Long, private val title: String?) : Lambda(0), () -> Unit {
    override fun invoke() {
        owner.isLoading.set(true)
        // A null title is replaced by a default name, and a null card by an empty token and
        // expiry.
        owner.viewModel.createCheque(
            RequestCreateCheque(
                amount,
                title ?: "MasterCardKBVirtual",
                owner.card?.token ?: "",
                owner.card?.expireDate ?: ""
            )
        )
    }
}
