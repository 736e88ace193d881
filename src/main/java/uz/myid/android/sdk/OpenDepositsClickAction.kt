/*
 * Click handler that finishes the host DepositsActivity with a true result and then posts a
 * refresh event on the shared event bus. The cast throws if the fragment has a different host.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.DepositsActivity

class OpenDepositsClickAction(
    private val fragment: DepositCloseFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        (fragment.requireActivity() as DepositsActivity).finishWithResult(true)
        AppContainer.holder.get().eventBus().post(DepositsRefreshEvent())
    }
}
