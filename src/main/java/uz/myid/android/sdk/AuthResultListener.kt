package uz.myid.android.sdk

/**
 * Hands the result that the login screen waited for (the picked language) to its store: the first
 * commit's EventForwarder.3.kt under the name that AuthLoginFragment calls it by (EventForwarder is
 * the transfer contract's forwarder).
 */
class AuthResultListener(private val owner: AuthLoginFragment) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<CardModel2, Unit> {

    override fun invoke(it: CardModel2) {
        // Each card result is sent to the owner's view model as a NavResultEvent.
        owner.viewModel.accept(HomeEvent.NavResultEvent(it))
    }

}
