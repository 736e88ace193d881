/*
 * Passes a failed result's exception to the view model's loading-state setter.
 */
package uz.myid.android.sdk

internal class ResultHandler6(private val owner: IdentificationViewModel) : (ErrorResult) -> Unit {
    override fun invoke(error: ErrorResult) {
        owner.setLoadingState(error = error.exception)
    }
}
