/*
 * Turns the installment feature's navigation requests into calls on three collaborators:
 * ScreenNavigator pushes, replaces or resets fragment screens, InstallmentFlowNavigator runs flows
 * that need an activity or a FragmentManager, and NavResultWire carries results between screens
 * under string keys. A *ForResult-style method opens a screen, or only logs, and returns a loader
 * that observes a key. A matching return method publishes a result under that same key, so each
 * key string must match exactly on both sides. Several methods are plain aliases or one-line
 * delegations, and a few only log a warning through Timber.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import timber.log.Timber
import uz.gallenex.feature.base.select.option.api.args.SelectOptionArgs
import uz.gallenex.feature.base.transfer.confirmation.api.args.TransferConfirmationArgs
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs
import uz.gallenex.feature.installment.available.limit.args.InstallmentAvailableLimitInfoArgs
import uz.gallenex.feature.installment.choice.card.type.args.InstallmentChoiceCardTypeArgs
import uz.gallenex.feature.installment.delivery.detail.args.InstallmentDeliveryDetailArgs
import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.payment.graph.args.InstallmentPaymentGraphArgs
import uz.gallenex.feature.installment.payment.graph.detail.args.InstallmentPaymentGraphDetailArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs
import uz.gallenex.feature.installment.select.standard.period.args.SelectDefaultPeriodArgs
import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs
import uz.gallenex.feature.installment.terms.args.InstallmentTermsArgs
import uz.gallenex.feature.pdf.viewer.args.PdfViewerArgs
import uz.gallenex.feature.select.card.args.SelectCardArgs

/**
 * Implementation of [InstallmentRouter].
 */
class InstallmentRouterImpl(
    private val installmentFlowNavigator: InstallmentFlowNavigator,
    private val navResultWire: NavResultWire,
    private val router: ScreenNavigator
) : InstallmentRouter {

    /**
     * The returned loader listens on "InstallmentSmsConfirmationResult", which setCallback
     * publishes to, so the two strings must stay identical.
     */
    override fun openSmsConfirmationForResult(args: InstallmentSmsConfirmationArgs): ResultLoader<NavResult> {
        val screen = NavScreens.create({ InstallmentSmsConfirmationFragment().withArgs(args) }, 3)
        router.navigateTo(screen)
        return navResultWire.observe("InstallmentSmsConfirmationResult")
    }

    /**
     * This loader receives whatever showCard, returnAddedCard, setSuccessListener and
     * setErrorListener publish. Each of those sends a different result type under this one key, so
     * the consumer has to tell results apart by their type.
     */
    override fun selectNewCardForResult(args: InstallmentSelectCardArgs): ResultLoader<NavResult> {
        val screen = NavScreens.create({ InstallmentSelectCardFragment().apply { setParcelableArgument(args) } }, 3)
        router.navigateTo(screen)
        return navResultWire.observe("InstallmentSelectCardAddNewCardResult")
    }

    /**
     * No screen is opened here. The loader observes "SelectCardResult", which returnCard,
     * returnCardForResult, events and selectNewCard all publish to.
     */
    override fun showCardSelection(args: SelectCardArgs): ResultLoader<NavResult> {
        Timber.w("SelectCardFragment is not in this build")
        return navResultWire.observe("SelectCardResult")
    }

    /**
     * "selected_installment_period" pairs with onEvent(SelectedPeriodResult), which publishes the
     * chosen period back to this loader.
     */
    override fun selectDefaultPeriod(args: SelectDefaultPeriodArgs): ResultLoader<NavResult> {
        router.navigateTo(NavScreens.create({ PeriodSelectFragment().withArgs(args) }, 3))
        return navResultWire.observe("selected_installment_period")
    }

    /**
     * The key "InstallmentTransferConfirmation" pairs with returnTransferConfirmation, which
     * accept also reaches.
     */
    override fun showTransferConfirmation(args: TransferConfirmationArgs): ResultLoader<NavResult> {
        Timber.w("TransferConfirmationFragment is not in this build")
        return navResultWire.observe("InstallmentTransferConfirmation")
    }

    override fun returnTransferConfirmation(result: TransferConfirmationResult) {
        navResultWire.publish("InstallmentTransferConfirmation", result)
    }

    override fun showOptionSelection(args: SelectOptionArgs): ResultLoader<NavResult> {
        Timber.w("SelectOptionFragment is not in this build")
        // The key comes from the caller, with the same fallback returnSelectedOption uses. For
        // example, args.key = null and result.key = null both resolve to "selected_option", so the
        // two sides meet. A caller-supplied key only meets a result that carries that same key.
        return navResultWire.observe(args.key ?: "selected_option")
    }

    override fun returnSelectedOption(result: SelectOptionResult) {
        navResultWire.publish(result.key ?: "selected_option", result)
    }

    /**
     * The loader comes from InstallmentFlowNavigator, not from NavResultWire, so no key string
     * ties it to the publish methods here.
     */
    override fun getCardFromActivity(activity: FragmentActivity): ResultLoader<NavResult> =
        installmentFlowNavigator.startLivenessIdentification(activity)

    override fun returnCard(result: SelectCardResultData) {
        navResultWire.publish("SelectCardResult", result)
    }

    override fun returnCardForResult(result: CardSelectionNavResult): ResultLoader<NavResult> {
        // Publishes first and then hands back a loader on the same "SelectCardResult" key. Whether
        // that loader sees the value just published depends on NavResultWire.
        navResultWire.publish("SelectCardResult", result)
        return navResultWire.observe("SelectCardResult")
    }

    override fun showCard(result: AddNewCardNavResult) {
        navResultWire.publish("InstallmentSelectCardAddNewCardResult", result)
    }

    override fun returnAddedCard(result: AddedCardNavResult) {
        navResultWire.publish("InstallmentSelectCardAddNewCardResult", result)
    }

    override fun events(result: CardSelectedResult) {
        navResultWire.publish("SelectCardResult", result)
    }

    override fun openAddCard(args: InstallmentAddCardArgs) {
        val screen = NavScreens.create({ InstallmentAddCardFragment().apply { setParcelableArgument(args) } }, 3)
        router.navigateTo(screen)
    }

    override fun setCallback(result: CurrencyRadioEntity) {
        // Publishing comes first so that the SMS confirmation listener gets the result before the
        // stack moves. backTo then targets an add-card screen built from the same result's cardId.
        navResultWire.publish("InstallmentSmsConfirmationResult", result)
        val args = InstallmentAddCardArgs(result.cardId)
        val screen = NavScreens.create({ InstallmentAddCardFragment().apply { setParcelableArgument(args) } }, 3)
        router.backTo(screen)
    }

    override fun onBack() {
        val args = InstallmentAvailableLimitInfoArgs()
        Timber.w("InstallmentAvailableLimitInfoFragment is not in this build")
    }

    /**
     * This method and the six delegations after it pass straight to InstallmentFlowNavigator under
     * different names. For example, showConfirmation(FragmentManager) calls scanCard, and
     * showDatePicker calls openPayments.
     */
    override fun showFragmentSheet(activity: FragmentActivity): ResultLoader<NavResult> =
        installmentFlowNavigator.startRemoteIdentificationForP2P(activity)

    override fun showFromActivity(activity: FragmentActivity) =
        installmentFlowNavigator.startRemoteIdentificationForAllServices(activity)

    override fun openRepayment(takenInstallment: TakenInstallment, fragmentManager: FragmentManager) =
        installmentFlowNavigator.openTakenCredit(takenInstallment, fragmentManager)

    override fun openContract(model: TransactionItem, fragmentManager: FragmentManager) =
        installmentFlowNavigator.showTransactionCheque(model, fragmentManager)

    override fun showDatePicker(fragmentManager: FragmentManager) =
        installmentFlowNavigator.openPayments(fragmentManager)

    override fun showConfirmation(supportFragmentManager: FragmentManager): ResultLoader<NavResult> =
        installmentFlowNavigator.scanCard(supportFragmentManager)

    override fun dismiss() =
        installmentFlowNavigator.close()

    override fun showSheet(args: RequestParams, fragmentManager: FragmentManager) =
        installmentFlowNavigator.showCheque(args, fragmentManager)

    override fun openPeriodSelect(takenInstallment: TakenInstallment, pan: String, fromSheet: Boolean, isFinalStep: Boolean, fragmentManager: FragmentManager) {
        // Three outcomes. fromSheet=true always goes to the flow navigator and passes isFinalStep
        // through. fromSheet=false with isFinalStep=true replaces the current screen with a
        // payment graph whose flag is true. Both false push a new payment graph with flag false.
        if (fromSheet) {
            installmentFlowNavigator.openInstallmentPayment(takenInstallment, pan, isFinalStep, fragmentManager)
        } else {
            if (isFinalStep) {
                val args = InstallmentPaymentGraphArgs(takenInstallment, pan, true)
                // On the final step the graph replaces the current screen instead of stacking, so
                // Back does not return to the screen being left.
                router.replaceScreen(NavScreens.create({ InstallmentPaymentGraphFragment().withArgs(args.toDetailArgs()) }, 3))
            } else {
                val args = InstallmentPaymentGraphArgs(takenInstallment, pan, false)
                router.navigateTo(NavScreens.create({ InstallmentPaymentGraphFragment().withArgs(args.toDetailArgs()) }, 3))
            }
        }
    }

    override fun showConfirmation(fromList: Boolean, isFinalStep: Boolean, fragmentManager: FragmentManager) {
        // isFinalStep is checked before fromList. With fromList=true and isFinalStep=true only
        // openTransferContract runs. With fromList=true and isFinalStep=false,
        // TransferContractArgs(true) replaces the current screen.
        if (isFinalStep) {
            installmentFlowNavigator.openTransferContract(fragmentManager)
            return
        }
        if (fromList) {
            val args = TransferContractArgs(true)
            router.replaceScreen(NavScreens.create({ InstallmentTransferFragment().withArgs(args) }, 3))
        } else {
            val args = TransferContractArgs(false)
            router.navigateTo(NavScreens.create({ InstallmentTransferFragment().withArgs(args) }, 3))
        }
    }

    /**
     * exit() also lands here, so both names end the chain through router.finishChain.
     */
    override fun finishFlow() {
        router.finishChain()
    }

    override fun openOldInstallmentDetails(fragmentManager: FragmentManager, url: String) =
        installmentFlowNavigator.showPdfView(fragmentManager, url)

    override fun selectNewCard(cardListResult: CardListResult) {
        navResultWire.publish("SelectCardResult", cardListResult)
    }

    override fun onEvent(result: SelectedPeriodResult) {
        navResultWire.publish("selected_installment_period", result)
    }

    override fun showReviewStage(args: InstallmentReviewStageArgs) {
        val screen = NavScreens.create({ InstallmentReviewStageFragment().withArgs(args) }, 3)
        router.navigateTo(screen)
    }

    override fun showReviewResult(args: InstallmentReviewResultArgs, isSingleTop: Boolean) {
        val screen = NavScreens.create({ InstallmentReviewResultFragment.newInstance(args) }, 3)
        // isSingleTop picks newRootScreen instead of navigateTo. All other behaviour depends on
        // ScreenNavigator.
        if (isSingleTop) {
            router.newRootScreen(screen)
        } else {
            router.navigateTo(screen)
        }
    }

    override fun onInstallmentTaken(uid: Long, date: String, pan: String, formattedDate: String) {
        // The four values are packed positionally, so their order must follow the
        // InstallmentPaymentGraphDetailArgs constructor.
        val args = InstallmentPaymentGraphDetailArgs(uid, date, pan, formattedDate)
        val screen = NavScreens.create({ InstallmentPaymentGraphDetailFragment().withArgs(args) }, 3)
        router.navigateTo(screen)
    }

    override fun openIssueStage(args: InstallmentIssueStageArgs) {
        val screen = NavScreens.create({ InstallmentIssueStageFragment().withArgs(args) }, 3)
        router.navigateTo(screen)
    }

    override fun openDeliveryDetail(args: InstallmentDeliveryDetailArgs) {
        val screen = NavScreens.create({ InstallmentDeliveryDetailFragment().apply { setParcelableArgument(args) } }, 3)
        router.navigateTo(screen)
    }

    override fun showTerms(args: InstallmentTermsArgs) {
        val screen = NavScreens.create({ InstallmentTermsFragment().apply { setParcelableArgument(args) } }, 3)
        router.navigateTo(screen)
    }

    override fun showStatusTimeline(args: InstallmentStatusTimelineArgs) {
        val screen = NavScreens.create({ InstallmentStatusTimelineFragment().apply { setParcelableArgument(args) } }, 3)
        router.navigateTo(screen)
    }

    override fun showInstallmentDetails(takenInstallment: TakenInstallment, fromList: Boolean, fragmentManager: FragmentManager) {
        if (fromList) {
            installmentFlowNavigator.openInstallmentFlow(takenInstallment, fragmentManager)
        }
        val args = InstallmentCardDetailsMapper.map(takenInstallment)
        val screen = NavScreens.create({ InstallmentCardDetailsFragment().withArgs(args) }, 3)
        router.navigateTo(screen)
    }

    override fun openPdfViewer(args: PdfViewerArgs) {
        // A null pdfSource reaches the dialog as an empty string, not as null. This is also the
        // only screen here built with 1 as the second argument instead of 3.
        val screen = NavScreens.create({ PdfViewerDialog.newInstance(args.pdfSource.orEmpty()) }, 1)
        router.navigateTo(screen)
    }

    override fun showChoiceCardType(args: InstallmentChoiceCardTypeArgs) {
        val screen = NavScreens.create({ InstallmentChoiceCardTypeFragment().withArgs(args) }, 3)
        // Unlike showMain and the other forward screens, this starts a new root rather than
        // pushing onto the current stack.
        router.newRootScreen(screen)
    }

    override fun showMain(args: InstallmentMainArgs) {
        val screen = NavScreens.create({ InstallmentMainFragment().withArgs(args) }, 3)
        router.navigateTo(screen)
    }

    /**
     * The names cross over. close() calls router.exit(), while exit() calls finishFlow(), which
     * calls router.finishChain().
     */
    override fun close() {
        router.exit()
    }

    override fun exit() = finishFlow()

    /**
     * accept and showMessage(AddNewCardNavResult) only forward to returnTransferConfirmation and
     * showCard. Changing those targets changes these aliases too.
     */
    override fun accept(model: TransferConfirmationNavResult) = returnTransferConfirmation(model)

    override fun showMessage(code: AddNewCardNavResult) = showCard(code)

    override fun showTakenInstallment(installment: TakenInstallment, title: String, isFromChain: Boolean, clearHostStack: Boolean, fragmentManager: FragmentManager) {
        Timber.w("The taken installment's screen is not in this build")
    }

    override fun showInstallmentSheet(isFromChain: Boolean, clearHostStack: Boolean, fragmentManager: FragmentManager) {
        Timber.w("The installment sheet is not in this build")
    }

    override fun onEvent(event: IntValueHolder) = Timber.w("The installment event's screen is not in this build")

    /**
     * Success and error results share the add-card key, so the observer of selectNewCardForResult
     * receives both.
     */
    override fun setSuccessListener(result: AddCardResultData) = navResultWire.publish("InstallmentSelectCardAddNewCardResult", result)

    override fun setErrorListener(result: AddNewCardResultAlt) = navResultWire.publish("InstallmentSelectCardAddNewCardResult", result)

    override fun showMessage(message: CardListHolder) = Timber.w("The card list's screen is not in this build")

    /** As the payments router answers ScreenCallbacks5: the card goes out under "SelectCardResult"; no file gives the stream of CardModel2. */
    override fun loadScreen(args: SelectCardResultData): Flow<CardModel2> = emptyFlow<CardModel2>().also { navResultWire.put("SelectCardResult", args) }

    /** Only publishes the selected card, as the payments router's openDetails does; no screen opens. */
    override fun openDetails(data: CardWrapper) = navResultWire.publish("result.card.selected", data)
}
