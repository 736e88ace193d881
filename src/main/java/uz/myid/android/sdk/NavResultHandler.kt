/*
 * Forwards ResultOk to the host's view model on a successful navigation result, ignoring others.
 */
package uz.myid.android.sdk

class NavResultHandler(
    private val host: SendingCountryFragment
) : Function1<NavResult, Unit> {

    override fun invoke(result: NavResult) {
        if (result is SuccessNavResult) {
            host.viewModel.get().accept(SendingCountryIntent.ResultOk)
        }
    }

}
