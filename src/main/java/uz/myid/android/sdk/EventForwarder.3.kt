package uz.myid.android.sdk

class EventForwarder(private val owner: AuthLoginFragment) : uz.myid.android.sdk.Handler2(1), Function1<CardModel2, Unit> {

    override fun invoke(it: CardModel2) {
        // Each card result is sent to the owner's view model as a NavResultEvent.
        owner.viewModel.accept(Event.NavResultEvent(it))
    }

}
