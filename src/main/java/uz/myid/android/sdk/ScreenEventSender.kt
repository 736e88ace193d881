/*
 * Function object that sends the home screen's back-click event to its view model.
 */
package uz.myid.android.sdk

class ScreenEventSender(val fragment: MyHomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.accept(MyHomeEvent.OnBackClick)
    }
}
