/*
 * Result callback that asks the transfer screen's view model to refresh, but only when the result
 * equals ActionResult.Success.
 */
package uz.myid.android.sdk

import kotlin.Unit

public class ChangeNavigationResult(private val transferMainFragment: TransferMainFragment) :
    Function1<ScreenResult, Unit> {
    override fun invoke(result: ScreenResult) {
        if (result == ActionResult.Success) {
            this.transferMainFragment.viewModel.accept(TransferIntent.Refresh)
        }
    }
}
