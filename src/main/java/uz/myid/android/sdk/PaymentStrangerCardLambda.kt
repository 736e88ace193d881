package uz.myid.android.sdk

class PaymentStrangerCardLambda(
    private val screen: PaymentStrangerCardFragment,
) : (String?) -> Unit {
    /**
     * A null message is ignored. A non-null one clears the result, shows the error and stops
     * loading.
     */
    override fun invoke(message: String?) {
        if (message != null) {
            screen.viewModel.resultState.setValue(null)
            screen.showError(message, null, null)
            screen.isLoading.set(false)
        }
    }
}
