package uz.myid.android.sdk

class ResultIntentDispatcher(private val fragment: ReceivingConfirmationFragment) :
    Function1<NavResult, Unit> {
    override fun invoke(result: NavResult) {
        // Results other than BalanceHolderDelegate are ignored silently.
        when (result) {
            is BalanceHolderDelegate -> {
                fragment.viewModel.accept(
                    ConfirmationIntent.PayloadAction(result.balanceHolder)
                )
            }
        }
    }
}
