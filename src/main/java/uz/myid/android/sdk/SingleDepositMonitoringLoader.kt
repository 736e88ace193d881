/*
 * Fetches deposit monitoring entries for one request and posts them to the view model as a list
 * with header rows inserted. Entries are walked in order, and whenever an entry's date part
 * differs from viewModel.lastQuery, a copy with itemType 1 goes in before it and lastQuery is
 * updated. Because lastQuery lives on the view model, a date already seen on an earlier load gets
 * no second header. Failures post an error message, except an unknown-host common error, which
 * goes to the view model's API callback.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.TakenDepositMonitoringItem
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringRequest

class SingleDepositMonitoringLoader(
    private val viewModel: DepositsViewModel,
    private val request: TakenCreditMonitoringRequest
) {
    suspend fun invokeSuspend() {
        when (val response = viewModel.repository.getDepositMonitoring(request)) {
            is NetworkResponse.Success -> {
                val body = response.body
                // A null body or a false or missing success flag falls to the else branch, and a
                // null body there posts nothing.
                if (body?.success == true) {
                    body.data?.let { monitorings ->
                        val data = arrayListOf<TakenDepositMonitoringItem>()
                        monitorings.forEach { monitoring ->
                            val isVisa = (monitoring).turnCode == "56"
                            // Only the text before the first space of operDate is compared, so
                            // consecutive entries sharing that prefix get one header between them.
                            if (viewModel.lastQuery != (monitoring.operDate).split(" ")[0]) {
                                data.add(monitoring.copy(itemType = 1))
                                viewModel.lastQuery = (monitoring.operDate).split(" ")[0]
                            }
                            // The header copy already holds itemType 1, so resetting the original
                            // to 0 leaves the copy unchanged.
                            monitoring.itemType = 0
                            data.add(monitoring)
                        }
                        viewModel.monitoringItems.post(data)
                    }
                } else
                    response.body?.let { defaultResponse ->
                        viewModel.errorMessage.post(
                            defaultResponse.message ?: localizedMessage(
                                uz = defaultResponse.details?.uz ?: defaultResponse.toString(),
                                ru = defaultResponse.details?.ru ?: defaultResponse.toString(),
                                en = defaultResponse.details?.en ?: defaultResponse.toString()
                            )
                        )
                    }
            }

            is NetworkResponse.ApiError -> viewModel.errorMessage.post(response.errorMessage)
            is NetworkResponse.ApiCommonError -> if (response.code == "unKnownHost") {
                viewModel.getCallFromApi().onUnknownHost()
            } else
                viewModel.errorMessage.post(response.errorMessage)
        }
    }

    // Picks the text for the current app language, Russian otherwise
    private fun localizedMessage(uz: String, ru: String, en: String): String =
        when (appLang) {
            "uz" -> uz
            "en" -> en
            else -> ru
        }
}
