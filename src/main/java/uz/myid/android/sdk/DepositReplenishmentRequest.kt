/*
 * Asks the repository for a deposit replenishment and turns the outcome into view-model updates.
 * Success needs two things: an outer response flagged success, and a nested map whose "success"
 * entry equals the string "true". That map is then posted as params and emptyState is set to true.
 * Failures set emptyState to false and post whatever error text is available. Every branch ends by
 * posting true to enabled, so the action becomes usable again.
 */
package uz.myid.android.sdk

import android.util.Log
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.DepositActionData

class DepositReplenishmentRequest (
    private val viewModel: DepositsViewModel,
    private val actionData: DepositActionData,
){
    suspend operator fun invoke(){
        when (val res = viewModel.repository.requestReplenishment(actionData)) {
            is Success -> {
                Log.d("ggtt", "requestDepositReplenishment:1 ")
                val data = res.value as DefaultResponse?
                if (data != null && data.success) {
                    // If the nested data is null, no state is changed except enabled.
                    val mapData = data.data as Map<String, Any>?
                    if (mapData != null) {
                        Log.d("ggtt", "requestDepositReplenishment:2 ")
                        // The check compares against the string "true", so a Boolean true stored
                        // in the map goes to the else branch.
                        if (mapData["success"] == "true") {
                            viewModel.params.post(mapData)
                            viewModel.emptyState.update(true)
                        } else {
                            viewModel.emptyState.update(false)
                            viewModel.errorMessage.post(mapData["message"] as String?)
                        }
                    }
                } else {
                    viewModel.emptyState.update(false)
                    Log.d("ggtt", "requestDepositReplenishment:3 ")
                    // The top-level message is used first. Without it, the details text is chosen
                    // by AppLanguage.appLang: uz and en pick their own field, and any other code
                    // picks ru. Missing details give an empty string.
                    viewModel.errorMessage.post(data?.message ?: run {
                        val uz = data?.details?.uz ?: ""
                        val ru = data?.details?.ru ?: ""
                        val en = data?.details?.en ?: ""
                        when (AppLanguage.appLang) {
                            "uz" -> uz
                            "en" -> en
                            else -> ru
                        }
                    })
                }
                viewModel.enabled.post(true)
            }

            is ApiError -> {
                viewModel.emptyState.update(false)
                viewModel.errorMessage.post(res.message)
                viewModel.enabled.post(true)
            }

            is ApiCommonError -> {
                viewModel.emptyState.update(false)
                // A host-resolution failure shows the no-connection notice instead of an error
                // message.
                if (res.code == "unKnownHost") {
                    viewModel.callFromApi.notifyNoConnection()
                } else {
                    viewModel.errorMessage.post(res.errorMessage)
                }
                viewModel.enabled.post(true)
            }

            else -> {
                viewModel.emptyState.update(false)
                viewModel.enabled.post(true)
            }
        }
    }
}
