/*
 * Combines twenty navigator and callback interfaces into one router contract for the installment
 * flow, so a single implementer handles every screen move and callback they declare. Members
 * marked override restate signatures that a parent already declares. Under Kotlin's rules, one
 * implementation serves every parent that declares the same signature.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs
import uz.gallenex.feature.installment.terms.args.InstallmentTermsArgs

interface InstallmentRouter :
    BackNavigator,
    ActionCallback4,
    DismissCallback,
    ViewEventListener,
    ResultCallback9,
    ErrorCallback,
    LoadingNavigator,
    InstallmentNavigator2,
    ResultNavigator,
    RouterCallbacks,
    StepNavigator,
    BottomSheetNavigator,
    ScreenCallbacks5,
    TransitionCallbacks,
    ModelConsumer,
    InstallmentNavigator,
    SheetNavigator,
    EventListener4,
    InstallmentNavigator4,
    Dismissible {
    /**
     * showTerms, showMain, showReviewStage and showStatusTimeline are the only members this
     * interface adds itself. Each one takes the args class of its target screen.
     */
    fun showTerms(args: InstallmentTermsArgs)
    fun showMain(args: InstallmentMainArgs)
    fun showReviewStage(args: InstallmentReviewStageArgs)
    override fun showReviewResult(args: InstallmentReviewResultArgs, clearHostStack: Boolean)
    fun showStatusTimeline(args: InstallmentStatusTimelineArgs)
    /**
     * Several moves take a FragmentManager from the caller, so the implementer navigates on the
     * manager it is given rather than choosing one itself.
     */
    override fun showTakenInstallment(
        installment: TakenInstallment,
        title: String,
        isFromChain: Boolean,
        clearHostStack: Boolean,
        fragmentManager: FragmentManager,
    )
    override fun exit()
    /** The flow fragment's names for InstallmentNavigator's confirmation and period-select moves. */
    override fun showConfirmation(isAccepted: Boolean, resend3DsOtp: Boolean, fragmentManager: FragmentManager)
    override fun openPeriodSelect(installment: TakenInstallment, cardState: String, isPhysicalCard: Boolean, isSavedCard: Boolean, fragmentManager: FragmentManager)
    override fun showInstallmentSheet(isFromChain: Boolean, clearHostStack: Boolean, fragmentManager: FragmentManager)
}
