/*
 * A function object bound to a SideEffectHandler. It turns each ReceiversEffect into UI work on
 * the handler's fragment: an error alert, transfer navigation, a cheque sheet or a participant
 * list dialog. Effect kinds that are not listed do nothing.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversEffect
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.SideEffectHandler
import uz.anormobile.retail.R

class ReceiversSideEffectHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedCallableReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * The second argument is never read, and the result is Unit so it fits the two-argument
     * function type.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a ReceiversEffect and the bound receiver a SideEffectHandler;
        // any other type makes these casts throw ClassCastException.
        val effect = p1 as ReceiversEffect
        val handler = boundReceiver as SideEffectHandler
        val fragment = handler.fragment
        when (effect) {
            is ReceiversEffect.FailureLoadStatus -> {
                val activity = fragment.requireContext()
                // The dialog is built even while another alert is up; in that case it is simply
                // not shown. The shared flag stops alerts from stacking when failures repeat.
                val dialog = AlertDialog.Builder(activity, R.style.customDialog)
                    .setView(LayoutInflater.from(activity).inflate(R.layout.dialog_custom_alert, null))
                    .create()
                // only one alert is shown at a time
                if (!AlertDialogState.isShowing) {
                    AlertDialogState.isShowing = true
                    dialog.show()
                }
                // The flag is reset on any dismissal, including a cancel, so later alerts can be
                // shown.
                dialog.setOnDismissListener { AlertDialogState.isShowing = false }
                // Title and message are filled in after show, and also on a dialog that stays
                // hidden.
                dialog.setDialogTitle(fragment.getString(R.string.error))
                dialog.setDialogMessage(effect.message)
            }
            is ReceiversEffect.LaunchTransferFragment ->
                handler.navigation.openTransfer(effect.receiver)
            is ReceiversEffect.LaunchCheque ->
                ChequeFragment.create(effect.data)
                    .show(fragment.childFragmentManager, ChequeFragment::class.java.name)
            is ReceiversEffect.LaunchParticipantList ->
                ParticipantListDialog(effect.participants, handler.viewModel::checkReceiverAvailable)
                    .show(fragment.childFragmentManager, "javaClass")
            else -> {}
        }
        return Unit
    }
}
