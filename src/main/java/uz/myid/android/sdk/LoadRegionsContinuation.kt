/*
 * Fetches regions from the credits repository and stores them in the view model on success,
 * posting an error message for every other outcome. run suspends, so it must be called from a
 * coroutine.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsViewModel

class LoadRegionsContinuation(
    val model: CreditsViewModel
) {
    suspend fun run() {
        when (val response = model.repository.getRegions()) {
            is Success -> {
                val defaultResponse = response.value as DefaultResponse?
                if (defaultResponse?.success == true) {
                    // A successful body with null data stores an empty list rather than leaving
                    // regions unchanged.
                    model.regions
                        .set(
                            defaultResponse
                                .data as List<ShortDistrictsDto>? ?: emptyList()
                        )
                } else {
                    // Falls back to the response value's text when the body carries no message.
                    model.errorMessage
                        .post(
                            (response.value as DefaultResponse?)?.message
                                ?: response.value.toString()
                        )
                }
            }

            is ApiError -> {
                model.errorMessage.post(response.message)
            }

            is ApiCommonError -> {
                model.errorMessage.post(response.errorMessage)
            }
        }
    }
}
