/*
 * Ignores a null result. Otherwise it clears the pending result, passes the string to the fragment
 * and turns loading off.
 */
package uz.myid.android.sdk

class ProcessResultLambda(
    val fragment: SelfCardPaymentFragment
) : (String?) -> Unit {

    override fun invoke(result: String?) {
        if (result != null) {
            fragment.viewModel.pendingResult.post(null)
            fragment.handleResult(result, null, null)
            fragment.isLoading.update(false)
        }
    }
}
