/*
 * Forwards navigation results to a transfer screen. Only a SubmitEvent passes on, as an
 * ActionEvent whose code is the event's value, and every other result is ignored.
 */
package uz.myid.android.sdk

class FormEventForwarder(
    private val viewModel: TransferMainFragment,
) : (NavResult) -> Unit {

    override fun invoke(event: NavResult) {
        when (event) {
           is SubmitEvent -> viewModel.viewModel.accept(ActionEvent(
               code = event.value,
           ))
            else -> Unit
        }
    }
}
