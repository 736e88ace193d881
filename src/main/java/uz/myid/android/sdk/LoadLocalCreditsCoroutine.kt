/*
 * Reads the stored taken-credit totals and credit list from the credits store and publishes them
 * as one TakenCreditsModel into the view model's holder, on the calling thread.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

class LoadLocalCreditsCoroutine(private val viewModel: MainViewModel) {

    fun run() {
        val takenCredits = viewModel.apiRepository.creditsService.creditsStore().takenCredits()
        val creditsList = viewModel.apiRepository.creditsService.creditsStore().creditList()
        // Null totals fall back to 0 or 0.0, so a missing summary still publishes a model with
        // zero sums and the fetched list.
        val takenCreditsModel = TakenCreditsModel(
            count = takenCredits?.count ?: 0,
            summaUZS = takenCredits?.summaUZS ?: 0.0,
            summaUZSPay = takenCredits?.summaUZSPay ?: 0.0,
            summaUZSCredit = takenCredits?.summaUZSCredit ?: 0.0,
            summaUZSPayCredit = takenCredits?.summaUZSPayCredit ?: 0.0,
            summaUZSInstallment = takenCredits?.summaUZSInstallment ?: 0.0,
            summaUZSPayInstallment = takenCredits?.summaUZSPayInstallment ?: 0.0,
        ).apply { this.creditList = creditsList }

        viewModel.takenCreditsHolder.set(takenCreditsModel)
    }
}
