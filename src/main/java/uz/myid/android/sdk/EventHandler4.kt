/*
 * Navigation-result callback: a CardDetails2 has its card number and name forwarded to the host
 * view model, and any other result is ignored.
 */
package uz.myid.android.sdk

import kotlin.Unit

class EventHandler4(private val host: InstallmentAddCardFragment) :
    Lambda(1), Function1<NavResult, Unit> {
    override fun invoke(result: NavResult) {
        if (result is CardDetails2) {
            host.viewModel.accept(StoreIntent.CardInputChanged(result.cardNumber, result.name))
        }
    }
}
