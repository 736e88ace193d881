/*
 * Loads credit graph data through the view model's repository. On success it posts the data to
 * graphData, and on either API error it posts the error text to message.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel

suspend fun CreditDetailsViewModel.loadCreditGraphCoroutine(params: Map<String, String>) =
    when (val result = mainRepository.loadCreditGraph(params)) {
        is Result.Success -> {
            val response = result.value
            // A success whose response lacks the isSuccess flag or has null data posts nothing,
            // and any other result type is ignored as well.
            if (response != null && response.isSuccess) {
                response.data?.let { data ->
                    graphData.postValue(data)
                }
            }
        }

        is Result.ApiError -> {
            message.postValue(result.error)
        }

        is Result.ApiCommonError -> {
            message.postValue(result.errorMessage)
        }

        else -> {}
    }
