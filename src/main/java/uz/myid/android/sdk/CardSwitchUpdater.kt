/*
 * Callback that clears the fragment's isGuaranteeVisible flag each time it is invoked.
 */
package uz.myid.android.sdk

class CardSwitchUpdater(private val viewModel: CreditMicrodebtFormFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(clientHasGuarantorsAndCoborrowers: Boolean?) {
        viewModel.isGuaranteeVisible.set(false)
    }
}
