/*
 * A fragment screen for reviewing an installment: it builds its dependency component from the
 * fragment arguments and a deps object found through the parent chain or the fragment itself, and
 * it gets its view model from that component. Clicks, checkbox toggles and slider changes are sent
 * to the view model as InstallmentReviewEvent values. The view model's states go to a renderer
 * that passes each state to four binders, and its effects are mapped by EffectCollector into
 * navigation or dialog commands. The two dialogs exist only between the first onStart of the view
 * and onDestroyView.
 */
package uz.myid.android.sdk

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.InstallmentReviewCommand as ScreenCommand
import uz.myid.android.sdk.InstallmentReviewCommand.Dialog as DialogCommand
import uz.myid.android.sdk.InstallmentReviewCommand.Navigation as NavigationCommand
import uz.myid.android.sdk.InstallmentReviewRenderer as ListenerRegistry
import uz.myid.android.sdk.InstallmentReviewRenderer.Listener
import uz.myid.android.sdk.InstallmentReviewStatusViewHolder as StatusViewHolder

internal class InstallmentReviewStageFragment :
    BaseFragment(R.layout.installment_review_stage_fragment) {

    /**
     * Created on the view's first start and set back to null in onDestroyView, so callers must
     * treat it as possibly absent.
     */
    internal var identificationDialog: AlertDialog? = null
    private var pdfOverLimitDialog: AlertDialog? = null

    /**
     * Builds the component lazily, on the first access to navigator or viewModel. It throws if the
     * arguments or a matching deps object are missing.
     */
    private val depsDelegate: Lazy<InstallmentReviewComponent> =
        ComponentLazy(this, InstallmentReviewComponent::class.java.name) {
            val bundle = requireArguments()
            // API 33 and later use the typed getParcelable overload; older releases use the
            // deprecated untyped one, keyed by the same class-name string.
            @Suppress("DEPRECATION")
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    InstallmentReviewStageArgs::class.java.name,
                    InstallmentReviewStageArgs::class.java,
                )
            } else {
                bundle.getParcelable(InstallmentReviewStageArgs::class.java.name)
            }
            // requireNotNull throws if nothing was stored under that key, and the cast throws if a
            // different Parcelable type was stored there.
            val args = requireNotNull(parcelable) as InstallmentReviewStageArgs

            val fragment: Fragment = this@InstallmentReviewStageFragment
            var parentDeps: InstallmentReviewStageDeps? = null
            // Look the deps up in the parent chain first, then fall back to the fragment itself.
            for (candidate in collectParentDeps(fragment)) {
                // A candidate counts only if it is the deps type itself or is a DepsProvider whose
                // associated deps have that type.
                parentDeps = when (candidate) {
                    is InstallmentReviewStageDeps -> candidate
                    is DepsProvider -> {
                        val associated =
                            findAssociatedDeps(candidate, this, InstallmentReviewStageDeps::class.java)
                        if (associated != null) {
                            // A provider that returns deps of another type fails here with
                            // IllegalArgumentException instead of being skipped, so the search
                            // never goes on to later candidates.
                            require(associated is InstallmentReviewStageDeps) {
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    "${InstallmentReviewStageDeps::class.java.name}, received: ${associated.javaClass.name}"
                            }
                        }
                        associated as? InstallmentReviewStageDeps
                    }

                    else -> null
                }
                // The first matching candidate wins, and candidates later in the sequence are
                // never looked at.
                if (parentDeps != null) break
            }
            // Falls back to the fragment itself; if that is neither the deps type nor a provider
            // of it, an IllegalStateException is thrown.
            if (parentDeps == null) {
                parentDeps = when (val own = fragment as? Deps) {
                    is InstallmentReviewStageDeps -> own
                    is DepsProvider -> {
                        val associated =
                            findAssociatedDeps(own, this, InstallmentReviewStageDeps::class.java)
                        if (associated != null) {
                            require(associated is InstallmentReviewStageDeps) {
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    "${InstallmentReviewStageDeps::class.java.name}, received: ${associated.javaClass.name}"
                            }
                        }
                        associated as? InstallmentReviewStageDeps
                    }

                    else -> null
                } ?: throw IllegalStateException(
                    "${InstallmentReviewStageDeps::class.java} can not be provided from the parent"
                )
            }

            return@ComponentLazy InstallmentReviewDependencies(parentDeps, args)
        }

    /**
     * The holder is given Lifecycle.State.CREATED and a factory that takes the view model from the
     * lazily built component.
     */
    private val viewModelDelegate: ViewModelHolder<ResultTransformer> =
        ViewModelHolder(this, ResultTransformer::class.java.name, Lifecycle.State.CREATED) {
            depsDelegate.value.getViewModel()
        }

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Each read goes through the lazy component, so the first read also resolves all the
     * dependencies.
     */
    val navigator: InstallmentReviewNavigator
        get() = depsDelegate.value.getRouter()

    val viewModel: ResultTransformer
        get() = viewModelDelegate.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a DefaultInstanceHolder result is turned into IdentificationDismissed; every other
        // result is ignored.
        createDismissListener().observe(this) { navResult ->
            if (navResult !is BaseFragment4.DefaultInstanceHolder) return@observe

            viewModel.accept(
                InstallmentReviewEvent.IdentificationDismissed
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = InstallmentReviewStageBinding.bind(view)

        // The dialogs are built on the view's first onStart because requireContext is available
        // there.
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    val identificationDialogBinding =
                        CheckIdentificationDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                    val pdfOverLimitDialogBinding =
                        PdfOverLimitDialogBinding.inflate(LayoutInflater.from(requireContext()))

                    identificationDialog = createDialog(identificationDialogBinding.root)
                    pdfOverLimitDialog = createDialog(pdfOverLimitDialogBinding.root)

                    identificationDialogBinding.btnCancel.setOnClickListener {
                        identificationDialog?.dismiss()
                    }
                    // The dialog is dismissed before identification starts. The value that
                    // startRemoteIdentification returns is not used here.
                    identificationDialogBinding.btnContinue.setOnClickListener {
                        identificationDialog?.dismiss()
                        navigator.startRemoteIdentification(requireActivity())
                    }
                    pdfOverLimitDialogBinding.closeButton.setOnClickListener {
                        pdfOverLimitDialog?.dismiss()
                    }

                    // The observer removes itself, so later starts of the same view do not create
                    // the dialogs again.
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            }
        )

        val amountStatePresenter = AmountPresenter(binding)
        val statusViewHolder = StatusViewHolder(
            binding = binding,
            retry = { viewModel.accept(InstallmentReviewEvent.Retry) },
            reset = { viewModel.accept(InstallmentReviewEvent.Reset) },
        )
        val amountTextMapper = AmountTextMapper(binding)

        with(binding) {
            pageHeader.setOnNavigationButtonClickListener {
                navigator.back()
            }

            btnComeBackLater.setOnClickListener {
                viewModel.accept(
                    InstallmentReviewEvent.ComeBackLaterClick
                )
            }
            btnContinue.setOnClickListener {
                viewModel.accept(
                    InstallmentReviewEvent.ContinueClick
                )
            }

            // Each toggle sends the new checked state, not a bare toggle, so the view model gets
            // the absolute value.
            termsCheck.setOnCheckedChangeListener { _, isChecked ->
                viewModel.accept(
                    InstallmentReviewEvent.ConfirmationDocumentsToggle(isChecked)
                )
            }
            termsCheck.setOnUrlClickedListener { url ->
                viewModel.accept(
                    InstallmentReviewEvent.PdfViewerOpened(url)
                )
            }

            // Dragging the slider and typing an amount both produce StepTransformationDetected, so
            // the view model handles both inputs the same way.
            amountSlider.setOnProgressChangeListener { progress, _ ->
                viewModel.accept(
                    InstallmentReviewEvent.StepTransformationDetected(progress)
                )
            }
            amountSlider.setOnInputChangeListener { amount ->
                viewModel.accept(
                    InstallmentReviewEvent.StepTransformationDetected(amount)
                )
            }
        }

        // An anonymous subclass of the renderer type; the four binders below each receive the
        // states passed to render.
        val renderer = object : ListenerRegistry() {}.apply {
            addListener(
                ButtonStateBinder(amountStatePresenter)
            )
            addListener(
                InstallmentAmountBinder(amountTextMapper)
            )
            addListener(
                AmountSliderBinder(binding)
            )
            addListener(
                StatusBinder(statusViewHolder)
            )
        }

        // Effects are collected within the view lifecycle and arrive here already mapped to
        // ScreenCommand by EffectCollector.
        bindTo(EffectCollector(viewModel.effects()), viewLifecycleOwner) {
            when (it) {
                is NavigationCommand -> when (it) {
                    // Exiting and choosing to come back later both just pop the navigator back.
                    NavigationCommand.ExitInstallmentReviewStage,
                    NavigationCommand.ComeBackLater -> navigator.back()

                    is NavigationCommand.PdfViewerDestination -> navigator.openPdfViewer(it.url)

                    NavigationCommand.OpenRemoteIdentification -> {
                        // The result handler is tied to viewLifecycleOwner. Success confirms
                        // identification, and a failure declines it with its exception.
                        navigator.startRemoteIdentification(requireActivity()).load(viewLifecycleOwner) {
                            when (it) {
                                NavResult.Success -> viewModel.accept(
                                    InstallmentReviewEvent.IdentificationConfirmed
                                )

                                is NavResult.Failure -> {
                                    // A failure caused by SdkDismissException is dropped, so no
                                    // IdentificationDeclined event is sent for that case.
                                    if (it.exception !is SdkDismissException) {
                                        viewModel.accept(
                                            InstallmentReviewEvent.IdentificationDeclined(it.exception)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    is NavigationCommand.InstallmentCardTypeChoice -> {
                        navigator.openCardTypeChoice(it.args)
                    }
                }

                is DialogCommand -> when (it) {
                    // Safe calls make these do nothing if an effect arrives before the first
                    // onStart or after onDestroyView.
                    DialogCommand.ShowPdfOverLimit -> pdfOverLimitDialog?.show()
                    DialogCommand.ShowCheckIdentification -> identificationDialog?.show()
                }
            }
        }

        // Each state from the view model is passed to render for as long as the view lifecycle is
        // active.
        bindTo(viewModel.states(), viewLifecycleOwner, renderer::render)
    }

    override fun onDestroyView() {
        // The dialogs are dismissed before their references are dropped, so none stays showing for
        // a view that no longer exists.
        identificationDialog?.dismiss()
        pdfOverLimitDialog?.dismiss()
        identificationDialog = null
        pdfOverLimitDialog = null
        super.onDestroyView()
    }

    /**
     * A transparent window background lets the inflated layout's own shape and background show
     * around the content.
     */
    private fun createDialog(root: LinearLayout): AlertDialog =
        AlertDialog.Builder(requireContext())
            .setView(root)
            .create()
            .also { it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }

    /**
     * Passes the whole state to AmountPresenter, which decides the button state from it.
     */
    private class ButtonStateBinder(
        private val amountStatePresenter: AmountPresenter,
    ) : Listener {

        override suspend fun accept(dumpState: DumpState) {
            amountStatePresenter.bind(amountState = dumpState)
        }
    }

    private class InstallmentAmountBinder(
        private val amountTextMapper: AmountTextMapper,
    ) : Listener {

        override suspend fun accept(dumpState: DumpState) {
            amountTextMapper.bind(amountState = dumpState)
        }
    }

    private class AmountSliderBinder(
        private val binding: InstallmentReviewStageBinding,
    ) : Listener {

        /**
         * Moves the slider to amountStep with animation, giving flaggedAmount as the previous
         * value.
         */
        override suspend fun accept(dumpState: DumpState) {
            binding.amountSlider.setInputAmount(
                progress = dumpState.amountStep,
                isAnimated = true,
                oldValue = dumpState.flaggedAmount,
            )
        }
    }

    private class StatusBinder(
        private val statusViewHolder: StatusViewHolder,
    ) : Listener {

        /**
         * Forwards only the status part of the state to the status view holder.
         */
        override suspend fun accept(dumpState: DumpState) {
            statusViewHolder.bind(status = dumpState.status)
        }
    }

    /**
     * A cold wrapper: each collect subscribes to the upstream Destination flow and re-emits every
     * value as a ScreenCommand.
     */
    private class EffectCollector(
        private val flow: Flow<Destination>,
    ) : Flow<ScreenCommand> {

        override suspend fun collect(collector: FlowCollector<ScreenCommand>) {
            flow.collect(
                EffectMapper(collector = collector)
            )
        }

        private class EffectMapper(
            private val collector: FlowCollector<ScreenCommand>,
        ) : FlowCollector<Destination> {

            /**
             * Maps each Destination to its command; a PdfViewerDestination with a null pdfSource
             * becomes an empty URL string.
             */
            override suspend fun emit(value: Destination) {
                val mappedValue = when (value) {
                    FlowDestination.ExitInstallmentReviewStageScreen -> NavigationCommand.ExitInstallmentReviewStage
                    FlowDestination.ComeBackLater -> NavigationCommand.ComeBackLater
                    is FlowDestination.PdfViewerDestination -> NavigationCommand.PdfViewerDestination(value.args.pdfSource.orEmpty())
                    DialogIntent.ShowCreatePdfLimitErrorDialog -> DialogCommand.ShowPdfOverLimit
                    FlowDestination.OpenRemoteIdentificationScreen -> NavigationCommand.OpenRemoteIdentification
                    DialogIntent.CheckIdentityBeforeApproveDialog -> DialogCommand.ShowCheckIdentification
                    is FlowDestination.InstallmentCardTypeChoice -> NavigationCommand.InstallmentCardTypeChoice(
                        args = value.args,
                    )
                }

                collector.emit(
                    value = mappedValue
                )
            }
        }
    }
}
