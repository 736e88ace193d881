/*
 * Navigation for the Amirsoy feature screens. Each open method wraps its args in a FragmentScreen,
 * hands it to the ScreenNavigator and, when the screen sends data back, returns a NavResultFlow
 * observed on a string key of the UiHelper. Results come back through the publish method that uses
 * the same key. For example, the age selector screen calls setAgeSelectorResult while its opener
 * collects the flow returned by openAgeSelector. The two ski pass card result methods publish to
 * both card keys before popping to root. Card selection, data requests and deep links go to the
 * CardSelectContract instead of the router.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs
import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs
import uz.gallenex.feature.amirsoy.replenish.skipass.card.args.AmirsoyReplenishSkiPassCardArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs
import uz.gallenex.feature.amirsoy.transaction.details.dialog.args.AmirsoyTransactionDetailsDialogArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs

/**
 * Keeps no state of its own beyond its three collaborators; every piece of shared state passes
 * through the keyed channels of navResultWire.
 */
internal class AmirsoyNavigator3(
    private val amirsoyFlowNavigator: CardSelectContract,
    private val navResultWire: UiHelper,
    private val router: ScreenNavigator
) : AmirsoyMainRouter {

    /**
     * Closes through the flow navigator, unlike dismiss, which pops the router to root.
     */
    override fun goBack2() {
        amirsoyFlowNavigator.dismiss()
    }

    override fun goBack() {
        router.pushScreen(null)
    }

    /**
     * Counterpart of openAgeSelector. The key must match the one observed there character for
     * character, or the opener's flow never receives the chosen age id.
     */
    override fun setAgeSelectorResult(ageId: Long) {
        navResultWire.publish("AmirsoyAgeSelectorNavResult", AgeSelectorNavResult(ageId))
    }

    override fun dismiss() {
        router.popToRoot()
    }

    /**
     * Observes the main-screen card key, so it gets whatever publishSkiPassCardsResult or
     * openScreen send later, not a value built by this method.
     */
    override fun openAddSkiPassCard(args: AmirsoyAddSkiPassCardArgs): NavResultFlow<CardModel2> {
        val destination = FragmentScreen.create(InstallmentFlowCommand(args, 20), 3)
        router.pushScreenSingle(destination)
        return navResultWire.observe("KeyLoadSkiPassCardsForMainScreen")
    }

    override fun openReplenishSkiPassCard(args: AmirsoyReplenishSkiPassCardArgs) {
        val destination = FragmentScreen.create(FragmentRefreshListener(args, 16), 3)
        router.pushScreenSingle(destination)
    }

    override fun openVouchersList(args: AmirsoyVouchersListArgs) {
        val destination = FragmentScreen.create(InstallmentNavFactory24(args, 19), 3)
        router.pushScreenSingle(destination)
    }

    override fun openIssueVoucher(args: AmirsoyIssueVoucherArgs) {
        val destination = FragmentScreen.create(InstallmentNavFactory21(args, 19), 3)
        router.pushScreenSingle(destination)
    }

    override fun openReplenishVoucher(args: AmirsoyReplenishVoucherArgs) {
        val destination = FragmentScreen.create(InstallmentFlowCommand(args, 18), 3)
        router.pushScreenSingle(destination)
    }

    override fun openVoucherDetails(args: AmirsoyVoucherDetailsArgs) {
        val destination = FragmentScreen.create(CallbackDispatcher2(args, 17), 3)
        router.pushScreenSingle(destination)
    }

    override fun openPaymentHistory(args: AmirsoyPaymentHistoryArgs) {
        val destination = FragmentScreen.create(CallbackDispatcher(args, 12), 3)
        router.pushScreenSingle(destination)
    }

    /**
     * The only open method routed through setScreens rather than pushScreenSingle.
     */
    override fun openCheckoutWalkingTicket(args: AmirsoyCheckoutWalkingTicketArgs) {
        val destination = FragmentScreen.create(InstallmentFlowCommand(args, 19), 3)
        router.setScreens(destination)
    }

    override fun openPayment(args: AmirsoyPaymentArgs) {
        val destination = FragmentScreen.create(CallbackDispatcher2(args, 15), 3)
        router.pushScreenSingle(destination)
    }

    override fun openSkiPassCardDetails(args: AmirsoySkiPassCardDetailsArgs): NavResultFlow<CardModel2> {
        val destination = FragmentScreen.create(InstallmentNavFactory15(args, 13), 3)
        router.pushScreenSingle(destination)
        return navResultWire.observe("KeyLoadSkiPassCardsForMainScreen")
    }

    /**
     * Observes the cards-list key instead of the main-screen key. Since both publish methods write
     * to both keys, this list and the main-screen observers receive the same result.
     */
    override fun openSkiPassCardsList(args: AmirsoySkiPassCardsListArgs): NavResultFlow<CardModel2> {
        val destination = FragmentScreen.create(DispatchAdapter(args, 17), 3)
        router.pushScreenSingle(destination)
        return navResultWire.observe("KeyLoadSkiPassCardsForCardsListScreen")
    }

    override fun openAgeSelector(args: AmirsoyAgeSelectorArgs): NavResultFlow<AgeSelectorNavResult> {
        val destination = FragmentScreen.create(InstallmentNavFactory15(args, 12), 3)
        router.pushScreenSingle(destination)
        return navResultWire.observe("AmirsoyAgeSelectorNavResult")
    }

    override fun openRouteSelector(args: AmirsoyRouteSelectorArgs): NavResultFlow<RouteResult> {
        val destination = FragmentScreen.create(DispatchAdapter(args, 16), 3)
        router.pushScreenSingle(destination)
        return navResultWire.observe("AmirsoyRouteSelectorNavResult")
    }

    /**
     * Whatever the name says, this publishes the chosen route id under the key that
     * openRouteSelector observes.
     */
    override fun onTimestamp(routeId: Long) {
        navResultWire.publish("AmirsoyRouteSelectorNavResult", RouteResult(routeId))
    }

    override fun openTicketTypeSelector(args: AmirsoyTicketTypeSelectorArgs): NavResultFlow<TicketTypeSelectorResult> {
        val destination = FragmentScreen.create(CallbackDispatcher(args, 11), 3)
        router.pushScreenSingle(destination)
        return navResultWire.observe("AmirsoyTicketTypeSelectorNavResult")
    }

    /**
     * Whatever the name says, this publishes the chosen ticket id under the key that
     * openTicketTypeSelector observes.
     */
    override fun onTime(ticketId: Long) {
        navResultWire.publish("AmirsoyTicketTypeSelectorNavResult", TicketTypeSelectorResult(ticketId))
    }

    override fun openTicketDetails(args: AmirsoyTicketDetailsArgs) {
        val destination = FragmentScreen.create(InstallmentNavFactory24(args, 20), 3)
        router.pushScreenSingle(destination)
    }

    /**
     * Pushes no screen; the flow comes entirely from the CardSelectContract.
     */
    override fun requestData(description: String): NavResultFlow<CardModel2> {
        return amirsoyFlowNavigator.requestData(description)
    }

    /**
     * Whatever the name says, this forwards args to selectCard on the flow navigator and returns
     * that card flow.
     */
    override fun getPaymentState(args: FragmentNavigationHost): NavResultFlow<CardModel2> {
        return amirsoyFlowNavigator.selectCard(args)
    }

    override fun openDeepLink(destination: String) {
        amirsoyFlowNavigator.openDeepLink(destination)
    }

    /**
     * The only open method that goes through pushWithMain.
     */
    override fun openAmirsoyMain(args: AmirsoyMainArgs) {
        val destination = FragmentScreen.create(CallbackDispatcher2(args, 16), 3)
        router.pushWithMain(destination)
    }

    override fun openPaymentDetail(args: AmirsoyPaymentDetailArgs) {
        val destination = FragmentScreen.create(InstallmentNavFactory21(args, 18), 3)
        router.pushScreenSingle(destination)
    }

    override fun openTransactionDetails(args: AmirsoyTransactionDetailsDialogArgs) {
        val destination = FragmentScreen.create(InstallmentNavFactory24(args, 18), 3)
        router.pushScreenSingle(destination)
    }

    /**
     * Publishes first to the cards-list key and then to the main-screen key. That way
     * openSkiPassCardsList, openAddSkiPassCard and openSkiPassCardDetails all get the value before
     * the router returns to root.
     */
    override fun publishSkiPassCardsResult(navResult: NoOpHandler) {
        navResultWire.publish("KeyLoadSkiPassCardsForCardsListScreen", navResult)
        navResultWire.publish("KeyLoadSkiPassCardsForMainScreen", navResult)
        router.popToRoot()
    }

    /**
     * Same publish-to-both-keys-then-pop sequence as publishSkiPassCardsResult, carrying a
     * ScreenResult instead.
     */
    override fun openScreen(navResult: ScreenResult) {
        navResultWire.publish("KeyLoadSkiPassCardsForCardsListScreen", navResult)
        navResultWire.publish("KeyLoadSkiPassCardsForMainScreen", navResult)
        router.popToRoot()
    }

    /**
     * Whatever the name says, this pushes a screen built from MultiCallback2 with no args. It
     * waits on the ski pass action selector key, which handle fills.
     */
    override fun getPaymentHistoryFlow(): NavResultFlow<SkiPassType> {
        val destination = FragmentScreen.create(MultiCallback2(13), 3)
        router.pushScreenSingle(destination)
        return navResultWire.observe("AmirsoySkiPassActonSelectorNavResult")
    }

    /**
     * Feeds the flow from getPaymentHistoryFlow. The key string must stay identical on both sides.
     */
    override fun handle(result: SkiPassType) {
        navResultWire.publish("AmirsoySkiPassActonSelectorNavResult", result)
    }

    override fun openDatePicker(args: DatePickerArgs): NavResultFlow<DateValue> {
        val destination = FragmentScreen.create(InstallmentNavFactory21(args, 17), 3)
        router.pushScreenSingle(destination)
        return navResultWire.observe("DatePickerNavResult")
    }

    /**
     * Completes the flow returned by openDatePicker; both use the "DatePickerNavResult" key.
     */
    override fun publishDatePickerResult(result: DateValue) {
        navResultWire.publish("DatePickerNavResult", result)
    }
}
