/*
 * Handles clicks for two actions chosen by the action code: 0 navigates back, and any other value
 * opens deposits.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.model.DepositAction
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel

class DepositActionClickListener(
    val fragment: AllServicesFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.navigateBack()
                return
            }
            else -> {
                // Selects the deposits screen, then opens the user's own deposits if the
                // taken-deposits list is non-empty, or all deposits if it is null or empty, and
                // posts a click event. Any exception here, including a failed cast of the
                // live-data value, is only logged by its message.
                fragment.mainViewModel.selectScreen(fragment.mainViewModel.screens.deposits)
                try {
                    val takenDepositsResponse =
                        fragment.mainViewModel.getTakenDeposits().value as TakenDepositsModel?
                    val depositList = takenDepositsResponse?.depositList
                    if (depositList != null && depositList.isNotEmpty()) {
                        fragment.openDepositsActivity(DepositAction.OPEN_USER_ALL_DEPOSITS.ordinal)
                    } else {
                        fragment.openDepositsActivity(DepositAction.OPEN_ALL_DEPOSITS.ordinal)
                    }
                    EventBusHolder.instance.get().bus().post(DepositsClickedEvent())
                } catch (e: Exception) {
                    Logger.instance.d(e.message)
                }
                return
            }
        }
    }
}
