/*
 * Handles the continue click on the deposit replenishment screen. It acts only when the fragment
 * is enabled and not loading. It then opens the status screen and builds a DepositActionData from
 * the selected deposit, the profile name, the selected sender and the amount. Finally it launches
 * the request in the view model's scope and logs an event.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.deposit.model.DepositActionData
import uz.gallenex.retail.ui.deposit.model.SenderDataType
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class DepositContinueClickHandler(val owner: DepositFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val fragment = owner
        if (fragment.enabled.get()) {
            val loading = fragment.loading
            if (!loading.get()) {
                val senderData: DepositActionData?
                DepositFragment.router().navigateTo(ReplenishStatusScreen(fragment.viewModel.selectedDeposit.value?.nameDeposit ?: ""))

                val depo = fragment.viewModel.selectedDeposit.value

                // With no deposit selected, the id is sent as an empty string.
                val id = depo?.id ?: ""
                val clientName = "${fragment.viewModel.profile.lastName} ${fragment.viewModel.profile.firstName} ${fragment.viewModel.profile.middleName}"
                // A CARD sender supplies its card token; any other sender type is cast to Wallet
                // and supplies its account.
                val senderToken = if (fragment.viewModel.selectedSender.value?.type == SenderDataType.CARD) (fragment.viewModel.selectedSender.value?.data as Card).token else (fragment.viewModel.selectedSender.value?.data as Wallet).account
                // Non-card senders are tagged with the literal scheme ACCOUNT, and a null card
                // brand later becomes an empty string.
                val cardScheme = if (fragment.viewModel.selectedSender.value?.type == SenderDataType.CARD) (fragment.viewModel.selectedSender.value?.data as Card).cardBrand else "ACCOUNT"

                // Setting loading and clearing enabled before the launch makes repeated clicks
                // fail the checks above, so the request is not sent twice.
                loading.set(true)
                fragment.enabled.set(false)
                val model = fragment.viewModel
                // exchangeId is always sent empty, and the amount goes as its string form.
                senderData = DepositActionData(
                    id = id,
                    clientName = clientName,
                    account = senderToken,
                    amount = fragment.amount.toString(),
                    exchangeId = "",
                    cardSchemaId = cardScheme ?: ""
                )
                // DepositReplenishmentRequest is the coroutine body, so the request runs in
                // viewModelScope and ends when that scope is cancelled.
                model.viewModelScope.launch(block = DepositReplenishmentRequest(model, senderData, null))
                // The event is logged right after the launch, before the request finishes.
                fragment.viewModel.logEvent("deposit_continue_in_replenishment")
            }
        }
    }
}
