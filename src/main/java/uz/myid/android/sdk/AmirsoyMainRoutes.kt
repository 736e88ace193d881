package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentResultListener
import com.github.terrakok.cicerone.Router
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs
import uz.gallenex.feature.amirsoy.replenish.skipass.card.args.AmirsoyReplenishSkiPassCardArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.gallenex.feature.amirsoy.transaction.details.dialog.args.AmirsoyTransactionDetailsDialogArgs
import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.ActiveCardFilter
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

// The Amirsoy flow's navigator AmirsoyNavigator3 (AmirsoyMainRouter.kt): the names that its files use and no
// file holds. The router's route interfaces are the flow's screens' navigators under their screens' names.

/** The main screen's navigator. */
typealias AmirsoyRoute = AmirsoyNavigator5
/** The ski-pass cards list's navigator. */
typealias HomeRoute = SkiPassCardsListNavigator
/** The vouchers list's navigator. */
typealias BankBranchesRoute = VouchersListNavigator
/** The voucher details' navigator. */
typealias LocationRoute = VoucherDetailsRouter
/** The walking ticket checkout's navigator. */
typealias IRoute = AmirsoyFlowRouter
/** The route selector's: hands the chosen route back. */
typealias AuthRoute = RouteSelectionListener
/** The age selector's: hands the chosen age back. */
typealias PermissionRoute = AgeSelectorResultHolder

/** The ticket type selector's: hands the chosen ticket type back. */
interface FaceCaptureRoute {
    fun onTime(ticketId: Long)
}

/** The date picker's: hands the picked day back. */
interface AudioRecordRoute {
    fun publishDatePickerResult(result: DateValue)
}

/** The payment's: its details once paid, its exit. */
interface HistoryRoute {
    fun openPaymentDetail(args: AmirsoyPaymentDetailArgs)
    fun dismiss()
}

/** The issue voucher screen's: the replenishment, the date picker, its exit. */
interface PushRoute {
    fun openReplenishVoucher(args: AmirsoyReplenishVoucherArgs)
    fun openDatePicker(args: DatePickerArgs): NavResultFlow<DateValue>
    fun dismiss()
}

/** The payment details' and ticket details' screens: the ticket, back to the main screen. */
interface PdfRoute {
    fun openTicketDetails(args: AmirsoyTicketDetailsArgs)
    fun goBack()
    fun dismiss()
}

/** The ski-pass actions dialog's: hands the chosen kind back. */
interface AutoResizeRoute {
    fun handle(result: SkiPassType)
}

/** The flow's moves through its host: leave the flow, a card's data, a card's selection, a deep link. */
interface XrimRequestRoute {
    fun goBack2()
    fun requestData(description: String): NavResultFlow<CardModel2>
    fun getPaymentState(args: FragmentNavigationHost): NavResultFlow<CardModel2>
    fun openDeepLink(destination: String)
}

/** The card screens' results: a card was added or changed. */
interface XrimResultRoute {
    fun publishSkiPassCardsResult(navResult: NoOpHandler)
    fun openScreen(navResult: ScreenResult)
}

/** The ski-pass card's replenishment and a payment's transaction details. */
interface XrimSigningRoute {
    fun openReplenishSkiPassCard(args: AmirsoyReplenishSkiPassCardArgs)
    fun openTransactionDetails(args: AmirsoyTransactionDetailsDialogArgs)
}

interface OnboardingRoute
interface UnblocksRoute
interface DeclarationRoute

/** The flow's result wire, under the navigator's name for it. */
typealias UiHelper = NavResultWire

/** The navigator of the Amirsoy flow's host: leaves the flow, asks for a card's data or selection, opens a deep link. */
interface CardSelectContract {
    fun dismiss()
    fun requestData(description: String): NavResultFlow<CardModel2>
    fun selectCard(args: FragmentNavigationHost): NavResultFlow<CardModel2>
    fun openDeepLink(destination: String)
}

/** A screen's arguments, under their class name (where the screen reads them). */
fun BaseFragment4.applyArgs(args: Parcelable?) = setParcelableArgument(args)
fun BaseBottomSheetFragment.setArguments(args: Parcelable?) = setParcelableArgument(args)
fun BaseFragment4.setArguments(args: Parcelable?) = setParcelableArgument(args)

/**
 * The Amirsoy screens that the navigator builds by kind: 18 the voucher replenishment, 19 the walking ticket checkout,
 * 20 the add ski-pass card screen; 29 (CardSelectDialog's) hands the sheet's result to the caller's listener: the picked
 * card, else the picked wallet.
 */
class InstallmentFlowCommand(private val target: Any, private val kind: Int) : FragmentScreenCreator, FragmentResultListener {
    override fun map(it: Any?): Any? = when (kind) {
        18 -> AmirsoyReplenishVoucherFragment().apply { setParcelableArgument(target as AmirsoyReplenishVoucherArgs) }
        19 -> AmirsoyCheckoutWalkingTicketFragment().apply { setParcelableArgument(target as AmirsoyCheckoutWalkingTicketArgs) }
        20 -> AmirsoyAddSkiPassCardFragment().apply { setParcelableArgument(target as AmirsoyAddSkiPassCardArgs) }
        else -> throw IllegalArgumentException("No screen of kind $kind")
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val listener = target as CardSelectLauncher.SelectionListener
        val card = result.getParcelable<Parcelable>("card.balance.holder") as AbstractCard?
        if (card != null) return listener.onCardSelected(card)
        val wallet = result.getParcelable<Parcelable>("wallet.balance.holder") as AbstractWallet?
        if (wallet != null) listener.onWalletSelected(wallet)
    }
}

/** 12 the age selector, 13 the ski-pass card details. */
class InstallmentNavFactory15(private val target: Any, private val kind: Int) : FragmentScreenCreator {
    override fun map(it: Any?): Any? = when (kind) {
        12 -> AmirsoyAgeSelectorFragment().apply { setParcelableArgument(target as AmirsoyAgeSelectorArgs) }
        13 -> AmirsoySkiPassCardDetailsFragment().apply { setParcelableArgument(target as AmirsoySkiPassCardDetailsArgs) }
        else -> throw IllegalArgumentException("No screen of kind $kind")
    }
}

/** 17 the date picker, 18 the payment details, 19 the voucher issue. */
class InstallmentNavFactory21(private val target: Any, private val kind: Int) : FragmentScreenCreator {
    override fun map(it: Any?): Any? = when (kind) {
        17 -> DatePickerFragment().apply { setParcelableArgument(target as DatePickerArgs) }
        18 -> AmirsoyPaymentDetailFragment().apply { setParcelableArgument(target as AmirsoyPaymentDetailArgs) }
        19 -> AmirsoyIssueVoucherFragment().apply { setParcelableArgument(target as AmirsoyIssueVoucherArgs) }
        else -> throw IllegalArgumentException("No screen of kind $kind")
    }
}

/** 18 a payment's transaction details, 19 the vouchers list, 20 the ticket details. */
class InstallmentNavFactory24(private val target: Any, private val kind: Int) : FragmentScreenCreator {
    override fun map(it: Any?): Any? = when (kind) {
        18 -> TransactionDetailsDialog().apply { setParcelableArgument(target as AmirsoyTransactionDetailsDialogArgs) }
        19 -> VouchersListFragment().apply { setParcelableArgument(target as AmirsoyVouchersListArgs) }
        20 -> AmirsoyTicketDetailsFragment().apply { setParcelableArgument(target as AmirsoyTicketDetailsArgs) }
        else -> throw IllegalArgumentException("No screen of kind $kind")
    }
}

// The screens' names for the router's moves (the screens call these; the router implements the routes).
fun AmirsoyNavigator5.exit() = dismiss()
fun AmirsoyNavigator5.showSkiPassActionsDialog() = getPaymentHistoryFlow()

fun SkiPassCardsListNavigator.exit() = dismiss()
fun SkiPassCardsListNavigator.addCard(args: AmirsoyAddSkiPassCardArgs): NavResultFlow<SkiPassCardsNavResult> =
    openAddSkiPassCard(args).asCardsResult()
fun SkiPassCardsListNavigator.openCardDetails(args: AmirsoySkiPassCardDetailsArgs): NavResultFlow<SkiPassCardsNavResult> =
    openSkiPassCardDetails(args).asCardsResult()
/** The ski-pass actions dialog: true when the user chose a card of his own, false for a voucher. */
fun SkiPassCardsListNavigator.showActions(): NavResultFlow<Boolean> {
    val chosen = getPaymentHistoryFlow()
    return NavResultFlow { owner, observer -> chosen.observe(owner) { observer(it == SkiPassType.Card) } }
}
fun SkiPassCardsListNavigator.issueVoucher(args: AmirsoyIssueVoucherArgs) = openIssueVoucher(args)

/** The card screens publish a [SkiPassCardsNavResult] under the cards' keys. */
private fun NavResultFlow<CardModel2>.asCardsResult() = NavResultFlow<SkiPassCardsNavResult> { owner, observer ->
    observe(owner) { if (it is SkiPassCardsNavResult) observer(it) }
}

fun VouchersListNavigator.exit() = dismiss()
fun VouchersListNavigator.addSkiPassCard(args: AmirsoyAddSkiPassCardArgs) = openAddSkiPassCard(args)
fun VouchersListNavigator.showActionsDialog() = getPaymentHistoryFlow()
fun VouchersListNavigator.issueVoucher(args: AmirsoyIssueVoucherArgs) = openIssueVoucher(args)
fun VouchersListNavigator.showVoucherDetails(args: AmirsoyVoucherDetailsArgs) = openVoucherDetails(args)

fun VoucherDetailsRouter.exit() = dismiss()
fun VoucherDetailsRouter.backToAmirsoyMain() = goBack()

fun RouteSelectionListener.onRouteSelected(routeId: Long) = onTimestamp(routeId)
fun AgeSelectorResultHolder.setResult(ageId: Long) = setAgeSelectorResult(ageId)

/** A screen's result read as the screens read a [ResultLoader]. */
fun <T> NavResultFlow<T>.load(owner: LifecycleOwner, listener: (T) -> Unit) = observe(owner, listener)

/** The add ski-pass card screen's moves on the flow's router; its messages show as toasts. */
class AmirsoyAddSkiPassCardApi(private val router: AmirsoyMainRouter, private val context: Context) : SkiPassApi {
    override fun onExit() = router.dismiss()
    override fun onResultSelected(result: DatePickerResultBus) = router.openScreen(SkiPassCardsNavResult(Result.success(result)))
    override fun showDatePicker(args: DatePickerArgs): ResultLoader<PickedDate> = object : ResultLoader<PickedDate> {
        override fun load(lifecycle: LifecycleOwner, listener: (PickedDate) -> Unit) =
            router.openDatePicker(args).observe(lifecycle) { listener(PickedDate(it.date)) }
    }
    override fun showMessage(text: String?) = Toast.makeText(context, text.orEmpty(), Toast.LENGTH_LONG).show()
}

/**
 * The Amirsoy flow's host, as its navigator sees it: leaving the flow ends the flow's chain of screens; a card's
 * selection is the card select sheet over the asking screen (the user's active UZS cards, as the first commit's
 * CardSelectNavigator filters them), handing back the picked card or wallet. A card's data and deep links through
 * the host are in no file of this build (nothing in it asks for them).
 */
class AmirsoyFlowHost(private val router: Router) : CardSelectContract {
    override fun dismiss() = router.finishChain()
    override fun requestData(description: String): NavResultFlow<CardModel2> =
        throw UnsupportedOperationException("The Amirsoy flow host's card data request is not in this build")
    override fun selectCard(args: FragmentNavigationHost): NavResultFlow<CardModel2> {
        var observer: ((CardModel2) -> Unit)? = null
        val listener = object : CardSelectLauncher.SelectionListener {
            override fun onCardSelected(card: AbstractCard) { observer?.invoke(SelectedCard(card)) }
            override fun onWalletSelected(wallet: AbstractWallet) { observer?.invoke(SelectedWallet(wallet)) }
        }
        CardSelectDialog.show(
            CardFilterFactory.createHiddenFilter(CurrencyCardFilter(Currency.UZS), ActiveCardFilter()),
            args.fragmentManager,
            args.lifecycleOwner,
            listener,
            AmirsoyFlowHost::class.java.simpleName,
            CardSelectLauncher.Type.SUM,
            null,
        )
        // The sheet's answer comes through the listener that show registers for the asking screen's lifecycle
        return NavResultFlow { _, it -> observer = it }
    }

    /** The card picked in the card select sheet. */
    class SelectedCard(val card: AbstractCard) : NavResult

    /** The wallet picked in the card select sheet. */
    class SelectedWallet(val wallet: AbstractWallet) : NavResult
    override fun openDeepLink(destination: String) =
        throw UnsupportedOperationException("The Amirsoy flow host's deep links are not in this build")
}

// The same names on the whole router (the flow's deps hand it out as such).
fun AmirsoyMainRouter.exit() = dismiss()
fun AmirsoyMainRouter.showDatePicker(args: DatePickerArgs) = openDatePicker(args)
