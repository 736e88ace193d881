/*
 * On any MyHomesUpdatedEvent, sends OnStartScreenIntent to the fragment's mainViewModel and
 * ignores the event's contents.
 */
package uz.myid.android.sdk

class BackPressHandler(private val viewModel: MyHomeMainFragment) :
    (@JvmSuppressWildcards MyHomesUpdatedEvent) -> Unit {
    override fun invoke(event: MyHomesUpdatedEvent) {
        viewModel.mainViewModel.accept(MyHomeMainIntent.OnStartScreenIntent)
    }
}
