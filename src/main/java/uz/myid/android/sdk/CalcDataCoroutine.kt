/*
 * Requests a deposit calculation and routes the result into the view model: stored calculations on
 * success, or a posted text message on failure or error.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.calc.CalcViewModel

suspend fun CalcViewModel.calcData(depositCode: String, amount: String) {
    when (val resp = repository.calculate(mapOf("deposit_code" to depositCode, "amount" to amount))) {
        is Success -> {
            val body = resp.body
            if (body != null && body.success) {
                body.data?.also {
                    calculations.set(it)
                }
            } else if (body != null) {
                // A failed body shows its message first, otherwise the details text for appLang,
                // with ru for any other language and toString when details are absent.
                mutableText.postValue(
                    body.message ?: when (appLang) {
                        "uz" -> body.details?.uz ?: body.toString()
                        "en" -> body.details?.en ?: body.toString()
                        else -> body.details?.ru ?: body.toString()
                    }
                )
            }
        }
        is ApiError -> {
            mutableText.postValue(resp.message)
        }
        is ApiCommonError -> mutableText.postValue(resp.errorMessage)
        else -> {}
    }
}
