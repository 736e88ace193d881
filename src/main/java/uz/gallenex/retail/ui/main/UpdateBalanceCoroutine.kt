/*
 * After a one-second pause, requests fresh balances for the given card tokens and merges them into
 * the view model's cards list. When isUzsCurrency is false the request goes to updateBalance; when
 * it is true, to updateHumoBalance, with the same request object either way. On a successful
 * response whose data is an ArrayList, each card whose token appears in that list gets the listed
 * balance. Failures post a message to errorMessage, except the unKnownHost common error, which
 * calls callFromApi.onComplete instead.
 */
package uz.gallenex.retail.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.model.BalanceDetails
import uz.gallenex.retail.ui.main.model.GetBalanceRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiFailure2 as ApiError
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.ApiSuccess2 as Success
import uz.myid.android.sdk.AppLanguage.Companion.appLang

class UpdateBalanceCoroutine(
    private val isUzsCurrency: Boolean,
    private val viewModel: MainViewModel,
    private val cardTokens: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            // delay suspends for 1000 ms without blocking the thread, and cancelling the running
            // coroutine during this pause skips the request.
            delay(1000)
            // service update balance
            when (val result = if (!isUzsCurrency)apiRepository.updateBalance(GetBalanceRequest(cardTokens)) else apiRepository.updateHumoBalance(GetBalanceRequest(cardTokens))) {
                is Success -> {
                    val response = (result.value as DefaultResponse<*>?)
                    // Both conditions must hold, so data that is not an ArrayList falls to the
                    // error branch even when success is true.
                    if (response?.data is ArrayList<*> && response?.success == true) {
                        val updatedCards = arrayListOf<Card>()
                        cards.value?.forEach { card ->
                            var hasReplaced = false
                            // The cast is unchecked, so each list entry is used as a
                            // BalanceDetails without a check.
                            for (balance in response.data as ArrayList<BalanceDetails>) {
                                if (balance.token == card.token) {
                                    // Only the balance changes and the card's other fields are
                                    // kept. A balance string that cannot be parsed gives 0.0.
                                    updatedCards.add(card.copy(balance = balance.balance.toDoubleOrNull() ?: 0.0))
                                    hasReplaced = true
                                }
                            }
                            if (!hasReplaced) {
                                // If no balance was replaced, just add the original card
                                updatedCards.add(card)
                            }
                        }

                        // postValue hands the list to the main thread, so observers see it later,
                        // and the last of several posts made before then wins.
                        cards.postValue(updatedCards)
                    } else {
                        response?.let {
                            //有返回的错误信息
                            errorMessage.postValue(
                                response.message ?: run {
                                    // Each language's text falls back to the whole response's
                                    // string form when details, or that entry, is null.
                                    val uz = it.details?.uz ?: it.toString()
                                    val ru = it.details?.ru ?: it.toString()
                                    val en = it.details?.en ?: it.toString()
                                    // Only "uz" and "en" select their own text, and any other
                                    // appLang gets ru.
                                    when (appLang) {
                                        "uz" -> uz
                                        "en" -> en
                                        else -> ru
                                    }
                                }
                            )
                        }
                    }
                }
                is ApiError -> {
                    errorMessage.postValue(result.message)
                }
                is ApiCommonError -> {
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
