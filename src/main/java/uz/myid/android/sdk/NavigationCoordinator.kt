/*
 * Implements PaymentsCategoryListener by handing most calls to the SessionHolder and opening some
 * fragment screens through the ScreenNavigator. Calls that expect an answer push a screen and then
 * return a ResultLoader that NavResultWire observes under a fixed string key. A publish under the
 * same key, as in handle and publishCardType, delivers the result. The key strings are the only
 * link between the observing and publishing sides, so both must change together.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.credit.pre.approved.form.args.CreditPreApprovedArgs
import uz.gallenex.feature.main.screen.navigator.WithdrawalLimitedModel
import uz.gallenex.feature.microloan.receive.args.MicroloanReceiveArgs
import uz.gallenex.feature.transfers.promo.limit.args.PromoLimitArgs
import uz.anornank.feature.main.withdrawal.limited.args.WithdrawalLimitedArgs

class NavigationCoordinator(
    private val navigator: SessionHolder,
    private val router: ScreenNavigator,
    private val navResultWire: NavResultWire
) : PaymentsCategoryListener {
    override fun openDelayed(delay: Long) {
        navigator.openDelayed(delay)
    }

    override fun openFromActivity(context: Context, activity: FragmentActivity, delay: Long) {
        navigator.openFromActivity(context, activity, delay)
    }

    /**
     * Opened directly through the router rather than the SessionHolder, like the other
     * fragment-building methods.
     */
    override fun openCardOrder() {
        router.navigateTo(FragmentScreen.create(onBlock = {
            CardOrderFragment()
        }))
    }

    override fun openHome(homeId: String) {
        navigator.openHome(homeId)
    }

    override fun launchExternal(context: Context) {
        navigator.launchExternal(context)
    }

    override fun openSettings() {
        navigator.openSettings()
    }

    override fun openCashback() {
        navigator.openCashback()
    }

    override fun openSavings() {
        navigator.openSavings()
    }

    override fun openChat() {
        navigator.openChat()
    }

    override fun showSheet(context: Context, fragmentManager: FragmentManager) {
        navigator.showSheet(context, fragmentManager)
    }

    override fun openTransfers() {
        navigator.openTransfers()
    }

    override fun openCredits() {
        navigator.openCredits()
    }

    override fun openPayments() {
        navigator.openPayments()
    }

    override fun openIdentification(openWithPassport: Boolean) {
        navigator.openIdentification(openWithPassport)
    }

    override fun openProfile() {
        navigator.openProfile()
    }

    /**
     * Cancelling pops the router back to its root screen instead of opening anything.
     */
    override fun onCancel() {
        router.popToRoot()
    }

    override fun openCards() {
        navigator.openCards()
    }

    override fun openLimits() {
        navigator.openLimits()
    }

    override fun openReferral() {
        navigator.openReferral()
    }

    override fun openDeposits() {
        navigator.openDeposits()
    }

    override fun showFragmentDialog(fragmentManager: FragmentManager) {
        navigator.showFragmentDialog(fragmentManager)
    }

    override fun openBranches() {
        navigator.openBranches()
    }

    override fun openSecurity() {
        navigator.openSecurity()
    }

    override fun openNotifications() {
        navigator.openNotifications()
    }

    override fun openHistory() {
        navigator.openHistory()
    }

    override fun openQrScanner() {
        navigator.openQrScanner()
    }

    override fun openMicroloans() {
        navigator.openMicroloans()
    }

    override fun openExchangeRates() {
        navigator.openExchangeRates()
    }

    override fun showDialog(context: Context, fragmentManager: FragmentManager) {
        navigator.showDialog(context, fragmentManager)
    }

    override fun openCurrencyExchange() {
        router.navigateTo(FragmentScreen.create(onBlock = {
            CurrencyExchangeFragment()
        }))
    }

    override fun openOffers() {
        navigator.openOffers()
    }

    override fun openMicroloanReceive(args: MicroloanReceiveArgs): ResultLoader<MicroloanReceiveResult> {
        router.navigateTo(FragmentScreen.create(onBlock = {
            MicroloanReceiveFragment.newInstance(args)
        }))
        // The loader is requested only after navigateTo returns, and anything published under this
        // key feeds it.
        return navResultWire.observe("microloan_receive_result_key")
    }

    override fun openFilter(): ResultLoader<DefaultProvider2> {
        router.navigateTo(FragmentScreen.create(onBlock = {
            FilterFragment()
        }))
        // Pairs with handle below, which publishes on the same "filter_result_key".
        return navResultWire.observe("filter_result_key")
    }

    override fun handle(result: DefaultProvider2) {
        // Publishing here is what completes the loader that openFilter returned.
        navResultWire.publish("filter_result_key", result)
    }

    /**
     * Uses pushWithMain instead of navigateTo, unlike the other screen openings in this class.
     */
    override fun onCategoriesChanged() {
        router.pushWithMain(FragmentScreen.create(onBlock = {
            PaymentCategoriesFragment()
        }))
    }

    override fun openPromoLimit(args: PromoLimitArgs): ResultLoader<TransfersEvent> {
        router.navigateTo(FragmentScreen.create(onBlock = {
            PromoLimitFragment.newInstance(args)
        }))
        // Whatever publishes on "promo_limit_mark_viewed_result" reaches the caller as a
        // TransfersEvent.
        return navResultWire.observe("promo_limit_mark_viewed_result")
    }

    override fun openCreditPreApproved(creditPreApprovedArgs: CreditPreApprovedArgs): ResultLoader<NavResult> {
        router.navigateTo(FragmentScreen.create(onBlock = {
            CreditPreApprovedFragment.newInstance(creditPreApprovedArgs)
        }))
        return navResultWire.observe("credit_pre_approved_key")
    }

    override fun openWithdrawalLimited(withdrawalLimitedModel: WithdrawalLimitedModel) {
        // Arguments are passed by position (timer, title, body, vpm), so this order must match
        // WithdrawalLimitedArgs' constructor. Nothing is observed, because this screen returns no
        // result.
        val args = WithdrawalLimitedArgs(
            withdrawalLimitedModel.timer,
            withdrawalLimitedModel.title,
            withdrawalLimitedModel.body,
            withdrawalLimitedModel.vpm
        )
        router.navigateTo(FragmentScreen.create(onBlock = {
            WithdrawalLimitedFragment.newInstance(args)
        }))
    }

    override fun openCardTypeResult(): ResultLoader<NavResult> {
        router.navigateTo(FragmentScreen.create(onBlock = {
            RetrieveCardTypeFragment()
        }))
        // Pairs with publishCardType, which publishes on the same "retrieve_card_type" key.
        return navResultWire.observe("retrieve_card_type")
    }

    override fun publishCardType(result: MarkerResult) {
        navResultWire.publish("retrieve_card_type", result)
    }
}
