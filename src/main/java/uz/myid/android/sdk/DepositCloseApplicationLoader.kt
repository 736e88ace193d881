/*
 * Sends a deposit-close application through the view model's repository and turns the result into
 * view-model state: success sets searchQuery, and errors set errorMessage.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.DepositCloseApplication

internal suspend fun DepositCloseApplicationLoader(model: DepositsViewModel, application: DepositCloseApplication) {
    when (val result = model.repository.execute(application)) {
        is ApiCommonError -> {
            // A common error whose message is exactly "unKnownHost" calls callFromApi instead of
            // showing an error.
            if (result.errorMessage == "unKnownHost") {
                model.callFromApi.invoke()
            } else {
                model.errorMessage.value = result.error
            }
        }

        is Success -> model.searchQuery.value = result.value ?: ""
        is ApiError -> model.errorMessage.value = result.error
    }
}
