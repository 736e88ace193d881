/*
 * Fetches an exchange-rate calculation for the held amount. It shows the bottom sheet, submits the
 * request through the store's repository, and on success stores the calculated amount, hides the
 * sheet and passes that amount with the rub amount to the store; on failure it only hides the
 * sheet.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asiapay.sending.model.mapper.toCalcRequest

class AsiaPayFetchExchangeRate(
    private val store: AsiaPayTransferViewModel,
    private val request: AmountHolder,
) {

   suspend fun execute() {
        store.dispatch(BottomSheetAction.VisibilityChanged(true))
        val repository = store.repository.get()
        val result = repository.submitRequest(request.toCalcRequest())
        result.onSuccess { response ->
            store.dispatch(BottomSheetAction.AmountChanged(response.calculatedRequest))
            store.dispatch(BottomSheetAction.VisibilityChanged(false))
            // A null rubAmount becomes an empty string, and the cast throws if the state is any
            // type other than AsiaPayTransferState.
            val rub: String = (store.state() as AsiaPayTransferState).rubAmount ?: ""
            store.onAmountChanged(response.calculatedRequest, rub)
        }
        if (result.exceptionOrNull() != null) {
            store.dispatch(BottomSheetAction.VisibilityChanged(false))
        }
    }
}
