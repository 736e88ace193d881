/*
 * Routes clicks from several screens through one View.OnClickListener, where kind picks a branch
 * and target is cast to the screen, adapter or dialog that branch drives. Some branches log an
 * analytics event before calling a view model or navigating, while others reset tab flags, clear
 * an input or close a dialog. A kind with no branch does nothing.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.FragmentManager
import java.util.UUID
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.OtpDialog
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsFragment
import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

// Cases of the R8-merged ClickDispatcher3 that no file constructs (other versions' screens); kept whole, out of the build.
class ClickDispatcher3Unused(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each kind casts target to one fixed type, so a target that does not match its kind fails
     * with ClassCastException on the first click.
     */
    override fun onClick(v: View) {
        when (kind) {
            3 -> (target as MasterExchangeFragment).let {
                // The exchange event is logged before the view model handles the from-cards click.
                MasterExchangeFragment.getAnalytics().logEvent(
                    ExchangeRequest(12, ExchangeField.EXCHANGE_BOTTOM_SHEET_CARDS_FROM.value, "Exchange", null, false)
                )
                it.getViewModel().onCardsFromClick()
            }
            // Afterwards only firstSelected is true, and the pager moves to page 0.
            6 -> (target as TabsFragment).let { tabs ->
                tabs.allSelected.set(false); tabs.firstSelected.set(true); tabs.secondSelected.set(false); tabs.thirdSelected.set(false)
                tabs.binding.viewPager.setCurrentItem(0)
            }
            9 -> (target as PaidApplicationDetailsFactory).navigateBack()
            13 -> (target as TransactionContactFragment).let {
                TransactionContactFragment.getAnalytics().logEvent(ContactTransferClickEvent())
                it.getViewModel().onContinueClick()
            }
            16 -> (target as SearchInputFragment).getBinding().input.setText("")
            // Each click builds a fresh request under a random UUID, with the amount taken as raw
            // text from the input.
            17 -> (target as AddMobilePaymentFragment).let { fragment ->
                val payoutChequeRequest = CreateChequeRequest(UUID.randomUUID().toString(), fragment.selectedRecipient?.getId().toString(), null, fragment.getBinding59().amountInput.getRawText(), null, "860")
                fragment.getViewModel().createCheque(payoutChequeRequest)
            }
            20 -> (target as MerchantChequeDialog).let { it.listener.onResult(false); it.dismiss() }
            // The event pairs the flow argument with the selected card's product type. Then the
            // host activity, cast to MainActivity (any other host throws), resets to the home tab.
            23 -> (target as FundraisingResultFragment).let {
                // A missing "flow" argument is logged as an empty string, not null.
                AppContainer.provider.getComponent().getAnalytics().logEvent(FundraisingResultMainClickEvent(it.requireArguments().getString("flow") ?: "",
                    it.getViewModel().selectedCard.d()?.getProductType()))
                (it.requireActivity() as MainActivity).resetToHomeTab()
            }
            26 -> (target as ClickableItemAdapter).let {
                it.onClick()
            }
        }
    }
}
