/*
 * Adapts one target object to four callback interfaces and casts target to whatever type each
 * method needs, so an instance only works through the interface its target fits. Only create reads
 * kind, using it to pick which screen to build from an args object. get reports a fling velocity
 * limit. onFailure forwards a provisioning error to a card manager. then copies a Task's outcome
 * into a completion source. No state is kept beyond the two constructor values.
 */
package uz.myid.android.sdk

import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.quatalin.hce.internal.callback.FailureCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import uz.gallenex.feature.account.change.phone.number.success.args.ChangePhoneNumberSuccessArgs
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpArgs
import uz.gallenex.feature.myhome.group.details.args.MyHomeGroupDetailsArgs
import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs
import uz.gallenex.feature.microloan.confirm.application.args.ConfirmApplicationArgs
import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs
import uz.gallenex.feature.installment.payment.graph.args.InstallmentPaymentGraphArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs
import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs
import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs

/**
 * Shared callback implementation; [kind] selects which body runs for callbacks with several variants.
 */
class CallbackDispatcher2(val target: Any?, val kind: Int) : Creator<FragmentFactory, Fragment>, ValueProvider3<Any>, FailureCallback,
    Continuation<Any?, Any?> {

    /**
     * Builds the screen for this route; kinds 13 to 26 each expect a different args type in
     * target, and any other kind falls through to the UPT OTP screen, so a mismatched target
     * throws ClassCastException. The callbacks no file in the build constructs are in
     * CallbackDispatcher2Unused.kt.
     */
    override fun create(factory: FragmentFactory): Fragment {
        return when (kind) {
            // Kind 13 is the only branch that delegates to a navigator factory instead of
            // constructing the fragment itself.
            13 -> InstallmentFlowNavigator.Factory.newInstance(target as InstallmentFlowArgs)
            14 -> {
                // Each branch casts before constructing, so a wrong args type throws before any
                // fragment exists; args are attached inside also, so the returned fragment already
                // carries them.
                val args = target as ChangePhoneNumberSuccessArgs
                ChangePhoneNumberSuccessFragment().also { it.withArgs(args) }
            }
            15 -> {
                val args = target as AmirsoyPaymentArgs
                AmirsoyPaymentFragment().also { it.applyArgs(args) }
            }
            16 -> {
                val args = target as AmirsoyMainArgs
                AmirsoyMainFragment().also { it.applyArgs(args) }
            }
            17 -> {
                val args = target as AmirsoyVoucherDetailsArgs
                VoucherDetailsFragment().also { it.applyArgs(args) }
            }
            18 -> {
                val args = target as AuthSecretCodeArgs
                AuthSecretCodeFragment().also { it.withArgs(args) }
            }
            19 -> {
                val args = target as HermesSendingTransferDetailArgs
                HermesTransferDetailFragment().also { it.withArgs(args) }
            }
            20 -> {
                val args = target as InstallmentPaymentGraphArgs
                InstallmentPaymentGraphFragment().also { it.withArgs(args) }
            }
            21 -> {
                val args = target as InstallmentAddCardArgs
                InstallmentAddCardFragment().also { it.applyArgs(args) }
            }
            22 -> {
                val args = target as InstallmentSmsConfirmationArgs
                InstallmentSmsConfirmationFragment().also { it.applyArgs(args) }
            }
            23 -> {
                val args = target as ConfirmApplicationArgs
                ConfirmApplicationFragment().also { it.withArgs(args) }
            }
            24 -> {
                val args = target as MicroloanAddCardArgs
                MicroloanCardExpireFragment().also { it.setParcelableArgument(args) }
            }
            25 -> {
                val args = target as MonitoringHistoryFilterArgs
                MonitoringHistoryFilterFragment().also { it.setParcelableArgument(args) }
            }
            26 -> {
                val args = target as MyHomeGroupDetailsArgs
                MyHomeGroupDetailsFragment().also { it.withArgs(args) }
            }
            else -> {
                val args = target as UptSendingOtpArgs
                UptSendingOtpFragment().also { it.withArgs(args) }
            }
        }
    }

    override fun get(): Any {
        // Reads the density-scaled maximum fling speed in pixels per second; the Int is boxed
        // because the provider returns Any.
        return (target as ViewConfiguration).scaledMaximumFlingVelocity
    }

    override fun onFailure(error: Exception) {
        // The target doubles as the manager instance handed to the static handler, so this
        // callback holds no error logic of its own.
        com.valbelix.cbp.DigitalCardManager.onProvisionFailed(target as com.valbelix.cbp.DigitalCardManager, error)
    }

    override fun then(task: Task<Any?>): Any? {
        // The cast is unchecked because of type erasure, so any TaskCompletionSource passes
        // whatever its type parameter.
        val source = target as TaskCompletionSource<Any?>
        // Success is checked first, and a failed task passes its exception on. A task that is
        // neither successful nor carries an exception, such as a cancelled one, leaves source
        // untouched, so source's task never completes.
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        // The continuation's own result is always null; the outcome reaches callers only through
        // source's task.
        return null
    }
}
