/*
 * Fetches the maximum cashback percentage and writes it into the home view model. On success the
 * percentage goes into amount; otherwise a message goes into errorMessage.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel

class MaxCashbackPercentLoader(private val viewModel: HomeViewModel) {

    suspend fun load() {
        val result = viewModel.mainRepository.getMaxCashbackPercentage()
        when(result) {
            is ApiError -> {
                viewModel.errorMessage.value = result.message
            }
            is Success -> {
                val response = result.data
                // A null response, or success not equal to true, counts as failure, and a null
                // message becomes empty.
                if (response?.success == true) {
                    viewModel.amount.value = response.data?.percentage
                } else {
                    viewModel.errorMessage.value = response?.message ?: ""
                }
            }
        }
    }

}
