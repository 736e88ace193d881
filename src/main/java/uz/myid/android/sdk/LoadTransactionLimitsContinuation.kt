/*
 * Fetches transaction limits through the model's repository and publishes either the limit or a
 * message back to the model.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.TransferToCardViewModel

internal class LoadTransactionLimitsContinuation(
    private val model: TransferToCardViewModel
) {
    suspend operator fun invoke() {
        when (val response = model.repository.loadTransactionLimits()) {
            is ApiSuccess -> {
                // A null body, or a success flag that is false or missing, takes the else branch.
                if (response.data?.success == true) {
                    model.limitsState.emit(response.data?.data?.limitAmount)
                } else {
                    // Uses the server message first, then the body's toString, then the literal
                    // "null" when the body itself is absent.
                    model.resultLiveData.value = DataResult.Data(response.data?.message ?: response.data?.toString() ?: "null")
                }
            }

            is ApiFailure -> {
            }

            is ApiError -> {
            }
        }
    }
}
