/*
 * Adapts one target object to three callback roles, picked by the interface the caller uses. As a
 * Task continuation it passes the finished task's outcome into a TaskCompletionSource. As a
 * refresh listener it calls a receivers fragment's initLastTransactionList. As a screen creator it
 * builds a fragment from arguments selected by kind. Only map reads kind; the other two callbacks
 * ignore it. The target must have the type the role and kind expect, or the cast throws
 * ClassCastException.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment
import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs
import uz.gallenex.feature.credits.microloan.args.MicroloanParameterArgs
import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.terms.args.InstallmentTermsArgs
import uz.gallenex.feature.microloan.user.data.form.args.UserDataFormArgs
import uz.gallenex.feature.myhome.create.payment.args.MyHomeCreatePaymentArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs
import uz.gallenex.feature.transfers.main.arg.TransferMainArgument
import uz.gallenex.feature.transfers.promo.limit.args.PromoLimitArgs
import uz.gallenex.feature.upt.sending.recipient.args.UptSendingRecipientArgs
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationViewModel

class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : Continuation<Any, Any?>,
    FragmentScreenCreator,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Returns null, so the continuation's own task always completes with a null result, and the
     * real outcome reaches callers only through the completion source. A cancelled task is not
     * successful and has no exception, so the source is left unset in that case. The try variants
     * return false instead of throwing when the source is already completed, so a later outcome is
     * ignored.
     */
    override fun then(task: Task<Any>): Any? {
        val source = target as TaskCompletionSource<Any>
        if (task.isSuccessful()) {
            source.trySetResult(task.result)
        } else if (task.exception != null) {
            source.trySetException(task.exception!!)
        }
        return null
    }

    /**
     * A swipe gesture is handed to the fragment's initLastTransactionList; the target must be a
     * ReceiversFragment.
     */
    override fun onRefresh() {
        val fragment = target as ReceiversFragment
        fragment.initLastTransactionList()
    }

    /**
     * Builds the screen for kind: 12 is the Amirsoy payments' history, 15 the installment card-select
     * sheet, 16 the promo limit offer, 17 the microloan parameter form, 18 the credit application's user data form, 22 the transfers' main screen, 23 the UPT sending's recipient step, 26 (the identification
     * presenter) the face-check result. The kinds and callbacks no file in the build constructs are in
     * CallbackDispatcherUnused.kt.
     */
    override fun map(o: Any?): Any? {
        // The argument o is ignored, and the result depends only on kind and target. Kinds 14, 24
        // and 25 and anything outside 9..26 have no branch and reach the exception.
        when (kind) {
            9 -> {
                val args = target as InstallmentFlowArgs
                return InstallmentFlowFragment.newInstance(args)
            }
            // Kind 10 passes the recipient straight to the fragment's constructor instead of
            // setting arguments after construction, and kind 9 uses a newInstance factory.
            10 -> {
                val recipient = target as Recipient
                return PaymentInputsFragment(recipient)
            }
            // Kinds 11, 12, 13, 15 and 16 attach their args with setParcelableArgument, while 17
            // to 23 use setScreenArgs. In each case apply sets them before the fragment is
            // returned.
            11 -> {
                val args = target as AmirsoyTicketTypeSelectorArgs
                return TicketTypeSelectorFragment().apply {
                    setParcelableArgument(args)
                }
            }
            12 -> {
                val args = target as AmirsoyPaymentHistoryArgs
                return AmirsoyPaymentHistoryFragment().apply {
                    setParcelableArgument(args)
                }
            }
            13 -> {
                val args = target as InstallmentTermsArgs
                return InstallmentTermsFragment().apply {
                    setParcelableArgument(args)
                }
            }
            15 -> {
                val args = target as InstallmentSelectCardArgs
                return InstallmentSelectCardFragment().apply {
                    setParcelableArgument(args)
                }
            }
            16 -> {
                val args = target as PromoLimitArgs
                return PromoLimitDialogFragment().apply {
                    setParcelableArgument(args)
                }
            }
            17 -> {
                val args = target as MicroloanParameterArgs
                return MicroloanParameterFragment().apply {
                    setScreenArgs(args)
                }
            }
            18 -> {
                val args = target as UserDataFormArgs
                return UserDataFormFragment().apply {
                    setScreenArgs(args)
                }
            }
            19 -> {
                val args = target as DatePickerArgs
                return DatePickerFragment().apply {
                    setScreenArgs(args)
                }
            }
            20 -> {
                val args = target as MyHomeCreatePaymentArgs
                return MyHomeCreatePaymentFragment().apply {
                    setScreenArgs(args)
                }
            }
            21 -> {
                val args = target as TezQrPayArgs
                return TezQrPayFragment().apply {
                    setScreenArgs(args)
                }
            }
            22 -> {
                val argument = target as TransferMainArgument
                return TransferMainFragment().apply {
                    setScreenArgs(argument)
                }
            }
            23 -> {
                val args = target as UptSendingRecipientArgs
                return UptSendingRecipientFragment().apply {
                    setScreenArgs(args)
                }
            }
            26 -> {
                val result = target as FaceVerificationViewModel.Result
                return FaceVerificationResultFragment().apply {
                    // Bundle(1) presizes the bundle for its single entry. The result is stored
                    // under this exact key, so whatever reads it must use the same string.
                    arguments = Bundle(1).apply {
                        putParcelable("dialog.alert.success", result)
                    }
                }
            }
            else -> throw IllegalArgumentException("No screen of kind $kind")
        }
    }
}
