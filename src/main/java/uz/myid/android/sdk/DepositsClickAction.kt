/*
 * Click handler that closes the host DepositsActivity with a true result. The cast throws if the
 * fragment sits in another activity.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.DepositsActivity

internal class DepositsClickAction(
    private val fragment: DepositCloseFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        (fragment.requireActivity() as DepositsActivity).finishWithResult(true)
    }
}
