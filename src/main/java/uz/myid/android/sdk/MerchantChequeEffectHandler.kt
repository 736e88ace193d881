package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import uz.gallenex.retail.ui.main.fragments.payments.merchant.ChequeScreenDeps
import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantSideEffect
import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog
import uz.anormobile.retail.R

/**
 * Turns merchant side effects into UI: a cheque dialog, or an error alert.
 */
class MerchantChequeEffectHandler(
    private val delegates: ChequeScreenDeps,
) : (MerchantSideEffect, Continuation<*>?) -> Unit {

    /**
     * The continuation is accepted but never used.
     */
    override fun invoke(event: MerchantSideEffect, continuation: Continuation<*>?) {
        when (event) {
            is MerchantSideEffect.ShowCheque -> {
                // Tagging with the dialog's class name makes every cheque dialog share one tag in
                // the child fragment manager.
                MerchantChequeDialog.create(
                    amount = event.amount,
                    preview = event.preview,
                ).show(
                    /*manager = */delegates.fragment.childFragmentManager,
                    /*tag = */MerchantChequeDialog::class.java.name
                )
            }
            is MerchantSideEffect.FailureMessage -> {
                delegates.fragment.requireContext().buildAlertDialog {
                    // Cancelling clears the shared alertShown flag so that later alerts can be
                    // shown.
                    setOnCancelListener { NullChecks.alertShown = false }
                    setAlertTitle(delegates.fragment.getString(R.string.error))
                    setBody(event.message)
                    setAlertIcon(R.drawable.cross_attention)
                }
            }
        }
    }

}
