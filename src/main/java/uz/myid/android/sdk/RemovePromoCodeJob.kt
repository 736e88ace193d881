/*
 * Removes the promo code stored in the current installment-terms state through the repository. On
 * success it dispatches RemovePromoCode; otherwise it shows a promo-code error.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.terms.data.model.PromoCodeErrors

class RemovePromoCodeJob(
    val store: InstallmentTermsViewModel
) {
    suspend fun execute() {
        // With no promo code id in the state, it returns without calling the repository.
        val id = (store.currentState() as InstallmentTermsState).promoCodeId ?: return
        store.repository.removePromoCode(id.toLong())
            .onSuccess { response ->
                if (true == response.success) {
                    store.dispatch(PromoCodeState.RemovePromoCode)
                } else {
                    // The response code is mapped to a PromoCodeErrors entry before it is shown.
                    val code = PromoCodeErrors.Companion.valueOf(response.code)
                    InstallmentTermsViewModel.showPromoCodeError(store, code)
                }
            }
            .onFailure {
                InstallmentTermsViewModel.showPromoCodeError(
                    store,
                    PromoCodeErrors.UNKNOWN_ERROR
                )
            }
    }
}
