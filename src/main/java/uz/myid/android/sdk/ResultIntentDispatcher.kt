/*
 * Forwards the balance holder from a BalanceHolderProvider navigation result to the fragment's
 * view model as a PayloadAction.
 */
package uz.myid.android.sdk

class ResultIntentDispatcher(private val fragment: ReceivingConfirmationFragment) :
    Function1<NavResult, Unit> {
    override fun invoke(result: NavResult) {
        // Results other than BalanceHolderProvider are ignored silently.
        when (result) {
            is BalanceHolderProvider -> {
                fragment.viewModel.accept(
                    UsdWalletAction.PayloadAction(result.balanceHolder)
                )
            }
        }
    }
}
