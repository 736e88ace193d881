/*
 * Turns each PaymentEffect into a UI action on the payment fragment. These actions are opening the
 * cheque, showing a failure dialog, marking the card field with an error background, launching
 * card selection, or navigating back. The when covers all five effects.
 */
package gallenex.legacy.insurances.presenter.screens.payment

import uz.anormobile.retail.R
import uz.myid.android.sdk.MessageDialog as Nn1
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.myid.android.sdk.InsurancePaymentFragment as Q82

class EffectCollector constructor(private val fragment: Q82) {

    suspend fun emit(result: PaymentEffect) {
        when (result) {
            is PaymentEffect.LaunchCheque -> {
                fragment.navigator.openCheque(result.argument)
            }

            is PaymentEffect.PayFailure -> {
                Nn1.Builder(fragment.requireContext())
                    .setMessage(result.message)
                    .actionRepeat(DismissDialogAction)
                    .create().show()
            }

            // Emitted when pay is tapped with no card chosen, so the card field shows the error
            // background.
            PaymentEffect.Reset -> {
                fragment.binding.cardDetails.root.setBackgroundResource(R.drawable.bc_error_field)
            }

            PaymentEffect.ChooseCard -> fragment.cardSelectLauncher.launch(
                fragment.childFragmentManager, fragment.viewLifecycleOwner, CardSelectLauncher.Type.ALL, null, null, fragment
            )

            PaymentEffect.Close -> fragment.navigator.goBack()
        }
    }

    /**
     * Repeat action for the failure dialog that only dismisses it; it holds no state.
     */
    object DismissDialogAction : (Nn1) -> Unit {
        override fun invoke(dialog: Nn1) {
            dialog.dismiss()
        }
    }
}
