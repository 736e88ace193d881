package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.gallenex.feature.payments.pay.args.LinearInfo
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.PayFragment
import uz.myid.android.sdk.emitSideEffect

/**
 * After a successful check, opens the payment of the checked recipient. The receipt lines built
 * from the check and whether the payment is a full transaction go with it in the arguments.
 */
class CheckAndNavigateCoroutine(
    private val request: CheckRequest,
    private val check: CheckDTO,
    private val linearInfos: ArrayList<LinearInfo>,
    private val fullTransaction: Boolean,
) : suspend (ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>) -> Unit {

    override suspend fun invoke(holder: ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>) {
        val recipient = holder.state.recipient ?: return
        val fragment = PayFragment(check, recipient, request)
        fragment.requireArguments().putParcelableArrayList("payment.info", linearInfos)
        fragment.requireArguments().putBoolean("payment.full.transaction", fullTransaction)
        holder.emitSideEffect(PaymentInputsSideEffect.NavigateToScreen(fragment))
    }
}
