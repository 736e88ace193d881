/*
 * Handles a click to repeat a deposit operation from the result screen. It sends a widget-click
 * analytics event, clears the view model's state and operation, and stores the selected deposit
 * id. It then either launches a withdrawal or opens the amount screen for a top-up, depending on
 * the fragment's withdrawalFlag.
 */
package uz.myid.android.sdk

import android.view.View
import kotlin.Unit
import kotlin.jvm.functions.Function1

class DepositRepeatClickHandler(fragment: DepositResultFragment): Function1<View, Unit>{

    @JvmField
    val fragment: DepositResultFragment

    init {
        this.fragment = fragment
    }

    override operator fun invoke(v: View) {
        val fragment = this.fragment
        AnalyticsManager.provider.get().events().send(DepositWidgetClickEvent())
        fragment.viewModel.resetState()
        fragment.viewModel.resetOperation()
        val num = fragment.viewModel
        val deposit2 = fragment.viewModel.selectedDeposit.current()
        var str = deposit2?.id
        // With no selected deposit the id falls back to "0", so setDepositId receives 0. A
        // non-numeric id would make toLong() throw NumberFormatException.
        if (str == null) {
            str = "0"
        }
        num.setDepositId(str.toLong())

        if (fragment.withdrawalFlag.value) {
            fragment.viewModel.trackEvent("deposit_repeat_withdrawal")
            val deposit = fragment.viewModel.selectedDeposit.current()

            // With no selected deposit, this branch only records the analytics event and launches
            // nothing.
            if (deposit != null) {
                val depositsViewModel = fragment.viewModel
                val str2 = deposit.id
                Coroutines.launch(
                    ViewModelScopes.scopeOf(depositsViewModel),
                    null,
                    null,
                    DepositOperationTask(depositsViewModel, str2, "WITHDRAW", null),
                    3
                )
            }
        } else {

            val fragmentManager = fragment.requireActivity().supportFragmentManager
            FragmentNavigator.show(fragmentManager, DepositAmountFragment(fragment.resultData.summa), false, true)
            fragment.viewModel.trackEvent("deposit_repeat_replenishment")
        }

    }
}
