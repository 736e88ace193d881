/*
 * Deletes a receiver card's history entry through the view model's repository and reports the
 * outcome: a successful response publishes true to isLoading, and any failure emits a MessageEvent
 * through ownerNameMutable.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.CardToCardViewModel

suspend fun deleteCardReceiverCoroutine(viewModel: CardToCardViewModel, cardId: Long) {
    when (val result = viewModel.repository.deleteHistory(cardId)) {
        is Success -> {
            val response = result.data
            if (response != null && response.success) {
                viewModel.isLoading.publish(true)
            } else {
                viewModel.ownerNameMutable.emit(MessageEvent(response?.message ?: response.toString()))
            }
        }
        is ApiError -> viewModel.ownerNameMutable.emit(MessageEvent(result.message))
        is ApiCommonError -> viewModel.ownerNameMutable.emit(MessageEvent(result.errorMessage))
    }
}
