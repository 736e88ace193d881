package uz.myid.android.sdk

/**
 * Callback that clears the dialog's loading flag whenever it is invoked, whatever it is given.
 */
class DismissLoaderAction(private val presenter: PayChequeDialogFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        presenter.isLoading.setValue(false)
    }
}
