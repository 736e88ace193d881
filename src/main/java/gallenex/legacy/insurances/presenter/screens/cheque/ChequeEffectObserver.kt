/*
 * Maps each ChequeEffect to a UI action on the fragment: an error message opens an ErrorDialog,
 * and a downloaded file goes to the fragment's fileHelper.
 */
package gallenex.legacy.insurances.presenter.screens.cheque

import uz.myid.android.sdk.ErrorDialog
import uz.myid.android.sdk.InsuranceChequeFragment

/**
 * Handles the effects of [ChequeViewModel] on the cheque screen.
 */
internal class ChequeEffectObserver(
    private val fragment: InsuranceChequeFragment,
) : suspend (ChequeEffect) -> Unit {

    override suspend fun invoke(effect: ChequeEffect) {
        if (effect is ChequeEffect.ShowError) {
            // requireContext throws when the fragment is detached, so effects must only be
            // collected while it is attached.
            fragment.requireContext().also { context ->
                ErrorDialog(context, effect.message).show()
            }
            return
        }

        if (effect is ChequeEffect.OpenInsurancePolicy) {
            fragment.fileHelper.openFile(effect.file, fragment.childFragmentManager)
            return
        }
    }

}
