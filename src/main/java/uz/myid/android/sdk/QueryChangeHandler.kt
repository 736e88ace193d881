/*
 * Stores each new query, clearing the registration status and error message, then clears the
 * processing flag.
 */
package uz.myid.android.sdk

class QueryChangeHandler(private val viewModel: AddCardFragment) : Function1<String, Unit> {

    override fun invoke(query: String) {
        viewModel.updateState(query = query , registrationStatus = null, errorMessage = null)
        viewModel.isProcessing.set(false)
    }
}
