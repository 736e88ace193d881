/*
 * Hosts the installment flow: it builds one installment component, hands it out as the dependency
 * set for the nested screens, and opens the first screen from its arguments. The type of the
 * payload inside the flow arguments decides which router call starts the flow, and a missing
 * payload starts at the terms screen. While the fragment is resumed, the router's result listener
 * holds a navigator bound to this fragment's child fragment manager, and it loses that navigator
 * on pause. Instances are made through newInstance, because onCreate requires the parcelable
 * arguments it sets.
 */
package uz.myid.android.sdk

import android.os.Bundle
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.installment.available.limit.args.InstallmentAvailableLimitInfoArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.gallenex.feature.installment.payment.graph.args.InstallmentPaymentGraphArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs
import uz.gallenex.feature.installment.terms.args.InstallmentTermsArgs
import uz.anormobile.retail.R

class InstallmentFlowFragment : BaseFragment4(R.layout.installment_flow_fragment), DepsProvider {

    // Deps come from the nearest parent that provides them, else from this fragment's own map
    val depsLazy = bindDeps<InstallmentComponent> { AppComponent5(resolveOrParent(this@InstallmentFlowFragment)) }
    /**
     * Delegates to depsLazy, so the component is built on first access.
     */
    val component: InstallmentComponent by depsLazy

    /**
     * Read through the component each time, so using it also triggers component creation.
     */
    val viewModel: InstallmentRouter
        get() = component.router

    /**
     * Most dependency types map to the component itself, while the review stage, delivery, add
     * card and transfer entries get wrapper objects built around it. The map is built once, on the
     * first read of depsMap.
     */
    val depsMapLazy = lazyDepsMap {
        it[InstallmentTermsDeps::class.java] = component
        it[InstallmentMainDeps::class.java] = component
        it[InstallmentReviewStageDeps::class.java] = InstallmentReviewStageDepsImpl(component)
        it[InstallmentParentComponent::class.java] = InstallmentDeliveryDepsImpl(component)
        it[InstallmentAddCardDeps::class.java] = InstallmentAddCardDepsImpl(component)
        it[InstallmentReviewResultDeps::class.java] = component
        it[InstallmentStatusTimelineDeps::class.java] = component
        it[InstallmentPaymentGraphDeps::class.java] = component
        it[InstallmentAvailableLimitDeps::class.java] = component
        it[InstallmentPeriodSelectDeps::class.java] = component
        it[TransferContractDeps::class.java] = component
        it[InstallmentTransferDeps::class.java] = InstallmentTransferDepsImpl(component)
        it[InstallmentConfirmationDeps::class.java] = component
        it[InstallmentCardSelectDeps::class.java] = component
        it[InstallmentProductDeps::class.java] = component
        it[OtpConfirmDeps::class.java] = component
        it[SuccessResultDeps::class.java] = component
        it[ErrorResultDeps::class.java] = component
        it[WebPageDeps::class.java] = component
        it[InstallmentCalculatorDeps::class.java] = component
        it[InstallmentScheduleDeps::class.java] = component
        it[InstallmentOfferDeps::class.java] = component
        it[DocumentPreviewDeps::class.java] = component
        it[InstallmentSigningDeps::class.java] = component
        it[InstallmentStatusDeps::class.java] = component
        it[InstallmentComponent::class.java] = component
        it[InstallmentChoiceCardTypeDeps::class.java] = component
        it[PeriodDeps::class.java] = component
        it[InstallmentCardDetailsDeps::class.java] = component
    }

    override val depsMap: Map<Class<out BaseComponent>, BaseComponent>
        get() {
            return depsMapLazy.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments bundle was set, which is the case for an
        // instance not made through newInstance.
        val args = requireArguments().requireParcelable<InstallmentFlowArgs>()
        when (val payload = args.payload) {
            is InstallmentReviewStageArgs -> {
                viewModel.showReviewStage(payload)
            }
            is TransferContractArgs -> {
                // The transfer payload itself is not passed: confirmation opens with the flag set,
                // no 3DS OTP resend, and the activity's fragment manager.
                viewModel.showConfirmation(
                    true,
                    resend3DsOtp = false,
                    requireActivity().supportFragmentManager
                )
            }
            is InstallmentReviewResultArgs -> {
                viewModel.showReviewResult(payload, true)
            }
            is InstallmentAvailableLimitInfoArgs -> {
                // Limit info args open the available-limit info screen: the router's onBack moves forward to it.
                viewModel.onBack()
            }
            is InstallmentMainArgs -> {
                viewModel.showMain(payload)
            }
            is InstallmentStatusTimelineArgs -> viewModel.showStatusTimeline(payload)

            is InstallmentPaymentGraphArgs -> {
                // Period select opens with the taken installment, the card pan as card state and
                // the saved flag, and the card is treated as non-physical.
                viewModel.openPeriodSelect(
                    installment = payload.takenInstallment,
                    cardState = payload.pan,
                    isPhysicalCard = false,
                    isSavedCard = payload.isSaved,
                    fragmentManager = requireActivity().supportFragmentManager
                )
            }

            // No nested screen args: the flow starts with the terms screen
            null -> viewModel.showTerms(InstallmentTermsArgs(args.applicationId))
        }
    }

    /**
     * Detaches the navigator before the base pause, so the router has no active navigator while
     * this fragment is not resumed.
     */
    override fun onPause() {
        (component.resultListener as ResultRouter).activeNavigator = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A new navigator is made on each resume and places screens into root_view_group through
        // the child fragment manager, with the activity as the global navigator.
        val navigator = FragmentNavigator(
            fragmentManager = childFragmentManager,
            globalNavigator = requireActivity(),
            container = R.id.root_view_group
        )
        (component.resultListener as ResultRouter).setNavigator(navigator)
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Stores the flow args as the parcelable argument that onCreate reads back.
         */
        fun newInstance(args: InstallmentFlowArgs): InstallmentFlowFragment {
            return InstallmentFlowFragment().apply {
                setParcelableArgument(args)
            }
        }
    }
}
