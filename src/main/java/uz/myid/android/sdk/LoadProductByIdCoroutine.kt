/*
 * Fetches a bank product by id from the view model's repository and publishes either the product
 * or an error text into the view model's live values.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * Loads a bank product by its id and sets [OrderCardViewModel.mutableBankProducts],
 * or sets [OrderCardViewModel.mutableText] to the error text.
 */
suspend fun OrderCardViewModel.loadProductById(requestId: Long) {
    when (val result = repository.getBankProductById(requestId)) {
        is Success -> {
            // A null body or a success flag other than true takes the error branch; a null body
            // there sets nothing.
            if ((result.data as DefaultResponse?)?.success == true) {
                ((result.data as DefaultResponse?)?.data as BankProductsModel?)?.let { product ->
                    mutableBankProducts.setValue(product)
                }
            } else {
                (result.data as DefaultResponse?)?.let { response ->
                    mutableText.setValue(
                        response.message ?: run {
                            // Each language's text falls back to the whole response's string form
                            // when its detail is missing.
                            val uz = response.details?.uz ?: response.toString()
                            val ru = response.details?.ru ?: response.toString()
                            val en = response.details?.en ?: response.toString()
                            // Example: with appLang "de" and no message, the Russian text is
                            // shown, since any unmatched language picks ru.
                            when (AppLanguage.appLang) {
                                "en" -> en
                                "uz" -> uz
                                else -> ru
                            }
                        }
                    )
                }
            }
        }
        is ApiError -> mutableText.setValue(result.message)
        is ApiCommonError -> mutableText.setValue(result.message)
    }
}
