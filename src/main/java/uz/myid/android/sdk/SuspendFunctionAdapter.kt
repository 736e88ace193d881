/*
 * Lets a ModelObserver's render be called as a suspend function taking PayConfirmationState.
 */
package uz.myid.android.sdk

class SuspendFunctionAdapter(private val observer: ModelObserver) {
    suspend operator fun invoke(model: PayConfirmationState) = observer.render(model)
}
