/*
 * On a view click, ends the hosting DepositsActivity with a true result.
 */
package uz.myid.android.sdk

import android.view.View

import uz.gallenex.retail.ui.deposit.DepositsActivity

internal class DepositsOpener(
    private val fragment: DepositCloseFragment
) : Lambda(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        // The fragment must be attached here, and its host must be a DepositsActivity for the cast
        // to pass.
        val activity = fragment.requireActivity()
        (activity as DepositsActivity).finishWithResult(true)
    }
}
