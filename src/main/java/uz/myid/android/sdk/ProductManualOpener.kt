/*
 * Opens the card-adding screen for a selected bank product, passing values read from the owning
 * fragment. The amount input is parsed into the shared holder first, then the target fragment is
 * built with its arguments and opened with animation.
 */
package uz.myid.android.sdk

import android.os.Bundle
import uz.gallenex.retail.ui.main.model.BankProductsModel

class ProductManualOpener(
    val amountHolder: kotlin.jvm.internal.Ref.DoubleRef,
    val fragment: CreditAmountEstimateFragment,
    val flow: String,
    val screenFrom: String
) : Function1<BankProductsModel, Unit> {
    override fun invoke(it: BankProductsModel) {
        // Spaces are stripped before parsing, so "1 500 000" becomes 1500000.0. Empty or
        // non-numeric text throws NumberFormatException.
        amountHolder.element = fragment.binding.amountInput.text.toString().replace(" ", "").toDouble()
        UiUtils.openFragment(
            fragment.requireActivity().supportFragmentManager,
            AddCreditCardFragment().apply {
                arguments = Bundle().apply {
                    putDouble("amount", fragment.updateTime.toDouble())
                    putInt("packageId", fragment.stepIndex)
                    // Here 1 means a package and 2 means not a package.
                    putInt("packageNumber", if (fragment.isPackage) 1 else 2)
                    putInt("productType", fragment.detailsVisibility)
                    // This throws if productManual or processName is null, and that happens before
                    // openFragment runs, so no screen opens.
                    putString("processName", it.productManual?.processName!!)
                    putString("flow", flow)
                    putString("screen_from", screenFrom)
                }
            },
            true,
            animate = true
        )
    }
}
