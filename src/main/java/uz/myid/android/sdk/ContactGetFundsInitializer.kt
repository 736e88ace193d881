package uz.myid.android.sdk

import kotlin.jvm.functions.Function0
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsViewModel

class ContactGetFundsInitializer(
    val viewModel: ContactGetFundsViewModel
) : Function0<Any?> {
    /**
     * Builds the initial state from the screen argument, with the trailing flag starting false.
     */
    override fun invoke(): Any? {
        val arg = viewModel.arg
        return CommonUtils.stateFlowOf(ContactFundsState(arg.preview, arg.wallet, false))
    }
}
