/*
 * Fetches a credit's insurance policies through the view model's repository and publishes either
 * the policy data or an error message into the model.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsViewModel

suspend fun creditInsuranceDocumentsFetch(model: CreditsViewModel, creditId: String) {
    when (val result = model.repository.getAllCreditInsurancePolicy(creditId)) {
        is Success -> {
            // A Success result still counts as a failure unless its success flag is true and data
            // is present, and a missing message becomes an empty string.
            if (result.value?.success == true && result.value.data != null)
                model.insurancePolicies.update(result.value.data)
            else model.errorMessage.update(result.value?.message ?: "")
        }

        is ApiError -> model.errorMessage.update(result.message)
        is ApiCommonError -> model.errorMessage.update(result.errorMessage)
        else -> {}
    }
}
