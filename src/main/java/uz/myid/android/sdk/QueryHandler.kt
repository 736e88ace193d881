/*
 * Shows a message as an error on the fragment. Any input that is not a String, null included,
 * makes the cast throw.
 */
package uz.myid.android.sdk

class QueryHandler(private val viewModel: CardInfoFragment) :
    (Any?) -> Unit {
    override fun invoke(message: Any?) {
        viewModel.showErrorMessage(message as String)
    }
}
