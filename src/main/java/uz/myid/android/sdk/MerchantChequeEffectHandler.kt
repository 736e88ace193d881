/*
 * Turns merchant events into UI on the host fragment. A ShowCheque event opens a cheque dialog
 * with the amount and preview items as arguments, and a FailureMessage event shows an error alert
 * with the event's message.
 */
package uz.myid.android.sdk

import android.os.Bundle
import kotlin.coroutines.Continuation
import uz.gallenex.retail.ui.main.fragments.payments.merchant.ChequeScreenDeps
import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantEvent
import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog
import uz.anormobile.retail.R

class MerchantChequeEffectHandler(
    private val delegates: ChequeScreenDeps,
) : (MerchantEvent, Continuation<*>?) -> Unit {

    override fun invoke(event: MerchantEvent, continuation: Continuation<*>?) {
        when (event) {
            is MerchantEvent.ShowCheque -> {
                // The arguments are set before show, so the dialog can read them when it is
                // created; it is added to the fragment's child fragment manager with its class
                // name as the tag.
                MerchantChequeDialog().apply {
                    arguments = Bundle().apply {
                        putLong(MerchantChequeDialog.KEY_AMOUNT, event.amount)
                        // Bundle stores Parcelable arrays, so the preview list is copied into an
                        // array first.
                        putParcelableArray(MerchantChequeDialog.KEY_PREVIEW, event.preview.toTypedArray())
                    }
                }.show(
                    /*manager = */delegates.fragment.childFragmentManager,
                    /*tag = */MerchantChequeDialog::class.java.name
                )
            }
            is MerchantEvent.FailureMessage -> {
                delegates.fragment.requireContext().buildAlertDialog {
                    // Dismissing clears the shared alertShown flag so that later alerts can be
                    // shown.
                    setOnDismissListener { DialogState.isShowing = false }
                    setAlertTitle(delegates.fragment.getString(R.string.error))
                    setBody(event.message)
                    setDialogIcon(R.drawable.cross_attention)
                }
            }
        }
    }

}
