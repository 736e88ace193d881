/*
 * Loads DEPOSIT bank products, publishes the ones not marked DISABLED and optionally selects one
 * by id; otherwise routes the outcome to an error message or the unknown-host handler.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.main.model.BankProductsModel

suspend fun DepositsViewModel.getDepositProducts(productId: Long?) {
    val filteredProducts = ArrayList<BankProductsModel>()
    val result = repository.getBankProducts(ThemeHelper.singletonMap("type", "DEPOSIT"))

    if (result is ApiSuccess2) {
        // A successful HTTP result still counts as an error unless the body's success flag is
        // true.
        if ((result.body as ApiError2?)?.success == true) {
            (result.body as ApiError2?)?.data?.forEach { product ->
                if (product.status != "DISABLED") {
                    filteredProducts.add(product)
                }
            }

            products.value = filteredProducts

            // The selection changes only when some product has this id, taking the first match; an
            // id with no match leaves selectedProduct as it was.
            if (productId != null) {
                products.value?.filter { it.id == productId }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        selectedProduct.value = products.value
                            ?.filter { it.id == productId }
                            ?.get(0)
                    }
            }
        } else {
            (result.body as ApiError2?)?.let { apiError ->
                errorMessage.value = apiError.message
                    ?: run {
                        // Every translation falls back to the raw response text
                        val uz = apiError.details?.uz ?: apiError.toString()
                        val ru = apiError.details?.ru ?: apiError.toString()
                        val en = apiError.details?.en ?: apiError.toString()
                        // The server message wins; only when it is null is a translation chosen,
                        // with any language other than uz or en using Russian.
                        when (AppLanguage.appLang) {
                            "uz" -> uz
                            "en" -> en
                            else -> ru
                        }
                    }
            }
        }
    } else if (result is ApiFailure2) {
        errorMessage.value = result.message
    } else if (result is ApiError) {
        // An unknown host goes to callFromApi and leaves errorMessage unchanged.
        if (result.code == "unKnownHost") {
            callFromApi.onUnknownHost()
        } else {
            errorMessage.value = result.message
        }
    }
}
