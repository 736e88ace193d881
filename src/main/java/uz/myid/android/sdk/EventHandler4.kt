package uz.myid.android.sdk

import kotlin.Unit

class EventHandler4(private val host: InstallmentAddCardFragment) :
    LambdaBase<NavResult, Unit>(1), Function1<NavResult, Unit> {
    /**
     * Any result that is not CardDetails2 is ignored.
     */
    override fun invoke(result: NavResult) {
        if (result is CardDetails2) {
            host.viewModel.accept(InstallmentAddCardAction.CardChosen(result.cardNumber, result.name))
        }
    }
}
