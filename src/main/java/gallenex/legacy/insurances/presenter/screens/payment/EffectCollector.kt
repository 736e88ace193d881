package gallenex.legacy.insurances.presenter.screens.payment

import uz.anormobile.retail.R
import uz.myid.android.sdk.MessageDialog as Nn1
import uz.myid.android.sdk.Q82

class EffectCollector constructor(private val fragment: Q82) {

    suspend fun emit(result: PaymentEffect) {
        when (result) {
            is PaymentEffect.LaunchCheque -> {
                fragment.navigator.b(result.argument)
            }

            is PaymentEffect.PayFailure -> {
                // Shows the failure text in a dialog whose single action just dismisses it.
                Nn1.Builder(fragment.requireContext())
                    .setMessage(result.message)
                    .actionRepeat(DismissDialogAction)
                    .create().show()
            }

            PaymentEffect.Reset -> {
                // Marks the card field with the error background because paying was attempted with
                // no card chosen.
                fragment.O6().b.a.setBackgroundResource(R.drawable.bc_error_field)
            }
        }
    }

    object DismissDialogAction : (Nn1) -> Unit {
        override fun invoke(dialog: Nn1) {
            dialog.dismiss()
        }
    }
}
