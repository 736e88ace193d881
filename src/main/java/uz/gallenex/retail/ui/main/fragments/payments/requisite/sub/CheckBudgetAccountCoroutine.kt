/*
 * Checks a budget account number through the view model's repository and reports the result to the
 * view model's listener. An owner name from a successful reply goes to onConfirm, and any other
 * reply goes to onInfo.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.Success

class CheckBudgetAccountCoroutine(
    private val viewModel: RequisitePayViewModel,
    private val budgetAccount: String
) {

    suspend fun run() {
        when (val result = viewModel.repository.checkBudgetAccount(budgetAccount)) {
            is Success -> {
                val response = result.data as DefaultResponse?
                if (response != null && response.success) {
                    val map = response.data as Map<String, String>
                    // The owner name may come under either key casing
                    if (map["name"] != null) {
                        viewModel.listener.onConfirm(map["name"]!!)
                    }
                    // This check is separate from the "name" check, so a map holding both keys
                    // calls onConfirm twice.
                    if (map["NAME"] != null) {
                        viewModel.listener.onConfirm(map["NAME"]!!)
                    }
                } else viewModel.listener.onInfo(response?.message.toString())
            }
            else -> {
                // Any result other than Success reports an empty info message.
                viewModel.listener.onInfo("")
            }
        }
    }
}
