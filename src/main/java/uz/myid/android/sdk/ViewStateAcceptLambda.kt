/*
 * Callback that ignores its argument and asks the home view model to refresh the balance and
 * cards.
 */
package uz.myid.android.sdk

class ViewStateAcceptLambda(
    val viewModel: MainFragment
) : (DefaultProvider2) -> Unit {
    override fun invoke(userAction: DefaultProvider2) {
        viewModel.viewModel.accept(HomeIntent2.UpdateBalanceAndCards)
    }
}
