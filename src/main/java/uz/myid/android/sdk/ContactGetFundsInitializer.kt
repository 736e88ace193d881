/*
 * Builds the initial mutable state for the contact get-funds screen from the view model's arg,
 * taking its preview and wallet and starting the third flag as false.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsViewModel

class ContactGetFundsInitializer(
    val viewModel: ContactGetFundsViewModel
) : () -> MutableStateFlow<ContactGetFundsState> {
    override fun invoke(): MutableStateFlow<ContactGetFundsState> {
        val arg = viewModel.arg
        return MutableStateFlow(ContactFundsState(arg.preview, arg.wallet, false))
    }
}
