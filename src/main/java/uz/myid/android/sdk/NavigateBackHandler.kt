/*
 * Handles a homes-updated event by restarting the main screen's start intent.
 */
package uz.myid.android.sdk

class NavigateBackHandler(private val viewModel: MyHomeMainFragment) : Function1<MyHomesUpdatedEvent, Unit> {

    /**
     * The event's contents are ignored; any update sends the same intent.
     */
    override fun invoke(myHomesUpdatedEvent: MyHomesUpdatedEvent) {
        viewModel.mainViewModel.accept(MyHomeMainIntent.OnStartScreenIntent)
    }
}
