package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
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

/** Step-to-step moves of the flow (nothing calls it yet). */
interface StepNavigator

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

typealias NavigationResult<T> = ResultLoader<T>

/** The default period chosen on the period-select screen, handed back to its opener. */
interface SelectDefaultPeriodResult : NavResult

/** The SMS confirmation screen's result. */
interface SmsConfirmationResult : NavResult

/** The card picked on the card-select screen. */
interface SelectCardResultData : NavResult

/** The add-new-card screen's result. */
interface AddNewCardNavResult : NavResult

/** A card added successfully. */
interface AddCardResultData : NavResult

/** A card that could not be added. */
interface AddNewCardResultAlt : NavResult

/** A card whose details screen is opened. */
interface CardWrapper
