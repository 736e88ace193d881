/*
 * Fetches a bank product and publishes the result. On success with data, it saves the product's
 * installment flag, defaulting to true, and passes the data on. Errors go to errorLiveData, except
 * an "unKnownHost" failure, which triggers callFromApi instead.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

private suspend fun MainViewModel.loadInstallmentProduct() {
    when (val result = apiRepository.getBankProductById(3L)) {
        is ApiSuccess2 -> {
            // A success with a null value or null data changes nothing.
            result.value?.data?.let {
                sharedPreferences
                    .edit()
                    .putBoolean("is_installment_available", it.isInstallmentAvailable ?: true)
                    .apply()
                installmentProductLiveData.l(it)
            }
        }

        is ApiError -> errorLiveData.l(result.errorMessage)
        is ApiFailure2 -> {
            if (result.code == "unKnownHost")
                callFromApi.call()
            else
                errorLiveData.l(result.message)
        }
    }
}
