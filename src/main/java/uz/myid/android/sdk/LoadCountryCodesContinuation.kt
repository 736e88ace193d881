/*
 * Loads country codes through the view model's repository and routes the outcome. Codes are posted
 * to countryCodes and failures are sent to errorMessage, but an unKnownHost error code triggers
 * callFromApi instead.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthViewModel

suspend fun loadCountryCodes(model: AuthViewModel) {
    when (val response = model.repository.loadCountryCodes()) {
        is ApiResult.Success<DefaultResponse<ArrayList<CountryCode>>?> -> {
            if (response.data?.success == true) {
                (response.data.data)?.let {
                    model.countryCodes.post(it)
                }
            } else {
                model.errorMessage.send(response.data?.message.orEmpty())
            }
        }

        is ApiResult.ApiError -> {
            model.errorMessage.send(response.message)
        }

        is ApiResult.ApiCommonError -> {
            when (response.code) {
                "unKnownHost" -> {
                    model.callFromApi.call()
                }

                else -> {
                    model.errorMessage.send(response.errorMessage)
                }
            }
        }
    }
}
