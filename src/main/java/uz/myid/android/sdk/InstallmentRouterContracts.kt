package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs
import uz.gallenex.feature.installment.choice.card.type.args.InstallmentChoiceCardTypeArgs
import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs
import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs
import uz.gallenex.feature.pdf.viewer.args.PdfViewerArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs

/*
 * The narrow navigator contracts that InstallmentRouter gathers and that stand in no other file.
 * Each holds only what InstallmentRouter overrides from it or what the flow's screens call on it;
 * the ones nothing calls are plain markers.
 */

/** Back from the flow's current step. */
interface BackNavigator {
    fun onBack()
}

/** Closes the sheet or dialog the flow shows. */
interface DismissCallback {
    fun dismiss()
}

/** Error feedback of the flow's screens (nothing calls it yet). */
interface ErrorCallback

/** Loading steps of the flow (nothing calls it yet). */
interface LoadingNavigator

/** Shows the review result; clearHostStack drops the host back stack first. */
interface ResultNavigator {
    fun showReviewResult(args: InstallmentReviewResultArgs, clearHostStack: Boolean)
}

/** Leaves the flow. */
interface RouterCallbacks {
    fun exit()
}

/** Step-to-step moves of the flow and the results its screens hand back (InstallmentRouterImpl's own moves). */
interface StepNavigator {
    fun openSmsConfirmationForResult(args: InstallmentSmsConfirmationArgs): ResultLoader<NavResult>
    fun selectNewCardForResult(args: InstallmentSelectCardArgs): ResultLoader<NavResult>
    fun returnTransferConfirmation(result: TransferConfirmationResult)
    fun returnSelectedOption(result: SelectOptionResult)
    fun getCardFromActivity(activity: FragmentActivity): ResultLoader<NavResult>
    fun returnCard(result: SelectCardResultData)
    fun returnCardForResult(result: CardSelectionNavResult): ResultLoader<NavResult>
    fun showCard(result: AddNewCardNavResult)
    fun returnAddedCard(result: AddedCardNavResult)
    fun events(result: CardSelectedResult)
    fun openAddCard(args: InstallmentAddCardArgs)
    fun setCallback(result: CurrencyRadioEntity)
    fun showFromActivity(activity: FragmentActivity)
    fun showConfirmation(supportFragmentManager: FragmentManager): ResultLoader<NavResult>
    fun showSheet(args: RequestParams, fragmentManager: FragmentManager)
    fun finishFlow()
    fun openOldInstallmentDetails(fragmentManager: FragmentManager, url: String)
    fun selectNewCard(cardListResult: CardListResult)
    fun onEvent(result: SelectedPeriodResult)
    fun onInstallmentTaken(uid: Long, date: String, pan: String, formattedDate: String)
    fun openPdfViewer(args: PdfViewerArgs)
    fun showChoiceCardType(args: InstallmentChoiceCardTypeArgs)
}

/** Screen transitions of the flow (nothing calls it yet). */
interface TransitionCallbacks

/** Shows the installment sheet on the given fragment manager. */
interface SheetNavigator {
    fun showInstallmentSheet(isFromChain: Boolean, clearHostStack: Boolean, fragmentManager: FragmentManager)
}

/** Opens a taken installment's screen. */
interface InstallmentNavigator4 {
    fun showTakenInstallment(
        installment: TakenInstallment,
        title: String,
        isFromChain: Boolean,
        clearHostStack: Boolean,
        fragmentManager: FragmentManager,
    )
}

/*
 * The result types of the contracts above. InstallmentRouterImpl answers the same calls with
 * ResultLoader<NavResult>, so a sheet's or selection's result flow is a ResultLoader of NavResult.
 */
typealias ResultFlow<T> = ResultLoader<T>

typealias SheetResult = NavResult

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias NavigationResult<T> = ResultLoader<NavResult>

/** The default period chosen on the period-select screen, handed back to its opener. */
interface SelectDefaultPeriodResult : NavResult

/** The SMS confirmation screen's result: the card whose add-card screen the flow goes back to. */
interface SmsConfirmationResult : NavResult {
    val cardId: Long
}

typealias CurrencyRadioEntity = SmsConfirmationResult

/** The transfer result sheet's arguments, as the router hands them to the host. */
typealias RequestParams = DialogArgs

typealias TransferConfirmationResult = TransferConfirmationNavResult

/** The option picked on the option-select screen, published under its key. */
interface SelectOptionResult : NavResult {
    val key: String?
}

/** A card picked for the installment (published under "SelectCardResult"). */
interface CardSelectionNavResult : NavResult

/** A card picked from the card list. */
interface CardSelectedResult : NavResult

/** The card list's result. */
interface CardListResult : NavResult

/** A card the add-card screen added. */
interface AddedCardNavResult : NavResult

/** The installment period picked on the period-select screen. */
interface SelectedPeriodResult : NavResult

/** The card picked on the card-select screen. */
interface SelectCardResultData : NavResult

/** The add-new-card screen's result. */
interface AddNewCardNavResult : NavResult

/** A card added successfully. */
interface AddCardResultData : NavResult

/** A card that could not be added. */
interface AddNewCardResultAlt : NavResult

/** A card picked from a card list (published under "result.card.selected"). */
interface CardWrapper : NavResult

/** Cicerone's FragmentScreen, under the name that the installment router makes its screens by. */
typealias NavScreens = FlowScreen
