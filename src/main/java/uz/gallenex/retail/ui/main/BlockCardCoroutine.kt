/*
 * Sends a block or unblock request for one card token through the view model's repository and
 * writes the result back into the view model's state. cashbackFlow is true while the call is
 * pending. On a successful response, only the card with that token gets its status and status code
 * replaced. A failed response, an API failure or a common error posts a message to errorMessage.
 * The exception is an unKnownHost code, which calls callFromApi.onComplete instead.
 */
package uz.gallenex.retail.ui.main

import kotlinx.coroutines.CoroutineScope
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiFailure2 as ApiError
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.AsyncResult as Status
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.ApiSuccess2 as Success

class BlockCardCoroutine(
    private val viewModel: MainViewModel,
    private val cardToken: String,
    private val isBlock: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            // The flag is reset in every branch once the call returns.
            cashbackFlow.value = true
            when (val result: Status<*> = apiRepository.blockCard(cardToken = cardToken, status = isBlock)) {
                is Success -> {
                    // A null payload fails the success check below and reaches the else branch,
                    // where the message falls back to the payload's string form.
                    val response = (result.value as DefaultResponse<*>?)
                    if (response?.success == true) {
                        cashbackFlow.value = false
                        // replace the self token card data
                        val new = cards.value.orEmpty().map { card ->
                            if (card.token == cardToken) {
                                // Blocking sets BLOCKED and 208, and unblocking sets VALID and
                                // 000. All other cards are passed through as they were.
                                if (isBlock)
                                    card.copy(status = "BLOCKED", statusCode = "208")
                                else {
                                    card.copy(status = "VALID", statusCode = "000")
                                }
                            } else card
                        }
                        // Setting value rather than posting it updates observers at once, which
                        // LiveData allows only on the main thread.
                        cards.value = new
                    } else {
                        cashbackFlow.value = false
                        errorMessage.postValue(response?.message ?: "${result.value}")
                    }

                }
                is ApiError -> {
                    cashbackFlow.value = false
                    errorMessage.postValue(result.message)
                }
                is ApiCommonError -> {
                    cashbackFlow.value = false
                    // This code is never shown to the user as a message.
                    if (result.code == "unKnownHost") {
                        callFromApi.onComplete()
                    } else {
                        errorMessage.postValue(result.errorMessage)
                    }
                }
            }
        }
    }
}

// The result types' fields under the names this routine reads
private val ApiSuccess2<*>.value get() = data
private val ApiFailure2<*>.message get() = error
