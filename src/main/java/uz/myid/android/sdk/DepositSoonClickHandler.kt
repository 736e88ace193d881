/*
 * Click handler for a deposit feature that is not ready yet. It records analytics, shows the
 * coming-soon dialog on the host activity and logs the graph-open event.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.DepositsActivity

class DepositSoonClickHandler(private val depositFragment: DepositDetailsFragment2) : (View) -> Unit {

  override fun invoke(view: View) {
    // With no taken deposit loaded, the event is tracked with an empty name.
    DepositDetailsFragment2.analytics().track(DepositGraphicsAction(depositFragment.viewModel.takenDeposit.value?.nameDeposit ?: ""))
    ComingSoonDialog(NoOpCallback4())
        .show((depositFragment.requireActivity() as DepositsActivity).supportFragmentManager, "soon")
    depositFragment.viewModel.logEvent("deposit_open_graph")
  }
}
