/*
 * Handles a selected bank product by opening the next screen in the host fragment's activity. A
 * product whose process name is "InstallmetDbo" opens MicFragment. Any other product opens
 * CreditMicrodebtFormFragment, which also gets a package code and the step index. Both screens
 * receive updateTime as a Double plus the constructor's flow and screenFrom.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

internal class ProductNavigator(
    private val fragment: CreditAmountEstimateFragment,
    private val flow: String,
    private val screenFrom: String
) : Function1<BankProductsModel, Unit> {

    override fun invoke(model: BankProductsModel) {
        // A null productManual gives null, and toString turns it into "null", so the else branch
        // runs.
        if (model.productManual?.processName.toString() == "InstallmetDbo") {
            // requireActivity throws if the fragment is detached.
            val fragmentManager = fragment.requireActivity().supportFragmentManager
            AmountFormatter.openFragment(
                fragmentManager,
                MicFragment.newInstance(
                    fragment.updateTime.toDouble(),
                    flow,
                    screenFrom
                ),
                true, true
            )
        } else {
            val fragmentManager = fragment.requireActivity().supportFragmentManager
            AmountFormatter.openFragment(
                fragmentManager,
                CreditMicrodebtFormFragment.newInstance(
                    fragment.updateTime.toDouble(),
                    if (fragment.isPackage) 1 else 2,
                    fragment.stepIndex,
                    flow,
                    screenFrom
                ),
                true, true
            )
        }
    }
}
