/*
 * Handles the amount-estimate result for a credit form. onSuccess only clears the fragment's
 * loading flag; onError reads the typed amount and, if it lies in the fragment's range, turns the
 * callback text into a target payment, picks the cheapest matching package whose loanPayment
 * covers it, fills the labels with annuity figures and sends a MicroloanAmountInputEvent. State is
 * shared with the fragment through isLoadingAmount, updateTime and stepIndex, and every early exit
 * clears the loading flag.
 */
package uz.myid.android.sdk

import android.util.Log
import uz.gallenex.retail.ui.credit.model.CreditPackage
import uz.anormobile.retail.R

class LoanAmountTextWatcher(
    private val fragment: CreditAmountEstimateFragment,
    private val sourceAccount: String
) : StatusCallback {
    override fun onSuccess() {
        fragment.isLoadingAmount.set(false)
    }

    override fun onError(text: String) {
        // Spaces are stripped so 1 500 000 parses as 1500000; text that is not an Int, or too
        // large for one, clears the flag and stops.
        val amount = fragment.binding.amountInput.text.toString()
            .replace(" ", "").toIntOrNull() ?: run {
            fragment.isLoadingAmount.set(false)
            return
        }
        val minAmount = fragment.selectedIndex
        val maxAmount = fragment.amountValue
        val isLoading = fragment.isLoadingAmount

        // Inclusive range: selectedIndex is the lower bound and amountValue the upper.
        if (amount in minAmount..maxAmount) {
            isLoading.set(true)

            // The callback text without spaces, scaled by 100: 12 345 gives 1234500; non-numeric
            // text throws NumberFormatException here.
            fragment.updateTime = text.replace(" ", "").toLong() * 100

            val creditPackageList = fragment.creditsViewModel.bankProductsLiveData.value
                ?.creditPackages
                ?.filter { it.isPackage == fragment.isPackage }

            var creditPackage: CreditPackage? = null

            // Keeps the package with the smallest loanPayment not below updateTime, a null
            // loanPayment counting as 0. With updateTime 1000000 and payments 500000, 2000000,
            // 1500000, the first is skipped, 2000000 is taken, then 1500000 replaces it.
            creditPackageList?.forEach {
                val loanPayment = it.loanPayment ?: "0"

                if (loanPayment.toLong() >= fragment.updateTime) {
                    creditPackage = if (creditPackage == null || (creditPackage?.loanPayment != null &&
                            (creditPackage?.loanPayment
                                ?: "0").toLong() > (it.loanPayment ?: "0").toLong())
                    ) {
                        it
                    } else {
                        creditPackage ?: it
                    }
                }
            }

            // Clears the loading flag and stops if no package matched, including when the product
            // list has not loaded yet.
            val checkedPackage = creditPackage ?: run {
                isLoading.set(false)
                return
            }

            Log.d("ggtt", "updatePackageUi: 1")

            checkedPackage.let { creditPackage ->

                fragment.stepIndex = creditPackage.id

                fragment.binding.packageNameText.text = creditPackage.packageName

                // Annuity payment P·r·(1+r)^n / ((1+r)^n − 1) with P = updateTime, r = rate/12/100
                // and n = term: rate 24, term 12, P 1200000 give r 0.02 and about 113472. A rate
                // of 0 makes this 0/0, which is NaN.
                val monthlyPayment = Math.pow(
                    (creditPackage.rate ?: "0").toDouble().div(12).div(100).plus(1),
                    (creditPackage.term ?: "0").toDouble()
                ) *
                        fragment.updateTime *
                        (creditPackage.rate ?: "0").toDouble().div(12).div(100) /
                        Math.pow(
                            (creditPackage.rate ?: "0").toDouble().div(12).div(100).plus(1),
                            (creditPackage.term ?: "0").toDouble()
                        ).minus(1)

                // Total is the package fee plus a single monthly payment, not a sum over the term.
                val totalPayment = (creditPackage.packagePayment ?: "0").toDouble() +
                        monthlyPayment

                fragment.binding.totalPaymentText.apply {
                    text = AmountFormatter.formatAmount(totalPayment)
                }

                fragment.binding.monthlyPaymentText.apply {
                    text = AmountFormatter.formatAmount(monthlyPayment)
                }

                fragment.binding.packagePaymentText.apply {
                    text = AmountFormatter.formatAmount((creditPackage.packagePayment ?: "0").toDouble())
                }

                fragment.binding.rateText.apply {
                    text = "${creditPackage.rate} %"
                }

                fragment.binding.termText.apply {
                    text = "${creditPackage.term} ${fragment.getString(R.string.month)}"
                }

                fragment.binding.spsRateText.apply {
                    text = "${creditPackage.spsRrate} %"
                }

                fragment.binding.graceText.apply {
                    text = "${creditPackage.grace} ${fragment.getString(R.string.day)}"
                }

                fragment.binding.lossRateText.apply {
                    text = "${creditPackage.lossRate} %"
                }

                fragment.binding.packagePaymentFullText.apply {
                    text = AmountFormatter.formatAmount(
                        (creditPackage.packagePayment ?: "0").toDouble()
                    )
                }

                fragment.binding.loanPaymentText.apply {
                    text = AmountFormatter.formatAmount(monthlyPayment)
                }

                fragment.binding.rateHintText.apply {
                    text = "${creditPackage.rate} %"
                }

                fragment.binding.termHintText.apply {
                    text = "${creditPackage.term} ${fragment.getString(R.string.month)}"
                }

                // Sends the typed amount, not updateTime, with the source account through the
                // fragment class's shared interactor.
                CreditAmountEstimateFragment.creditsInteractor.process(
                    MicroloanAmountInputEvent(sourceAccount, amount)
                )
            }
        } else {
            isLoading.set(false)
        }
    }
}
