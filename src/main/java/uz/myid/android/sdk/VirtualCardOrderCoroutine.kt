/*
 * Orders a virtual card through the view model's repository and maps the result to view model
 * state. Success enables the control, while a failed body or an API error sets a text message.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.VirtualMasterViewModel
import uz.gallenex.retail.ui.main.model.OrderVirtualCardRequest

suspend fun VirtualMasterViewModel.orderVirtualCard(request: OrderVirtualCardRequest){
    when(val result = repository.orderVirtualCard(request)){
        is ApiSuccess2 -> {
            // A null body matches neither branch, so nothing is set.
            if (result.data?.success == true){
                mutableEnabled.setValue(true)
            }else if (result.data != null){
                // The server message wins; otherwise the details for AppLanguage.appLang are used,
                // unknown languages use ru, and a missing detail falls back to the body's string
                // form.
                mutableText.setValue(result.data?.message ?: when(AppLanguage.appLang){
                    "uz" -> result.data?.details?.uz ?: "${result.data}"
                    "ru" -> result.data?.details?.ru ?: "${result.data}"
                    "en" -> result.data?.details?.en ?: "${result.data}"
                    else -> result.data?.details?.ru ?: "${result.data}"
                })
            }
        }
        is ApiError -> {
            mutableText.setValue(result.message)
        }
        is ApiCommonError -> {
            mutableText.setValue(result.errorMessage)
        }
    }
}
