/*
 * Shows the installment transfer screen, finds its dependencies on first use, and turns view model
 * side effects into dialing and navigation. The dependencies come from parent hosts and, with the
 * fragment's arguments, build a TransferContractProvider. The provider supplies the view model's
 * state holder, the analytics storage and the navigation API, so any of these first resolves the
 * dependencies. The hook overrides only log analytics events. Once the view exists, side effects
 * are collected while it is started, and each effect maps to one action; several actions send
 * their results back through handlers bound to this fragment.
 */
package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs

class InstallmentTransferFragment : TransferContractContent() {

    /**
     * Runs on first access of value. The arguments must hold a TransferContractArgs parcelable
     * under its class name, or requireNotNull throws.
     */
    private val componentLazy = DepsLazy<NavigationHost>(this, NavigationHost::class.java.name) {
        val args = requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                TransferContractArgs::class.java.name,
                TransferContractArgs::class.java,
            )
        )

        // scope is this initializer's receiver and is passed to the resolver; the fragment is
        // named separately for the host search.
        val scope = this
        val fragment = this@InstallmentTransferFragment

        // A host is either the deps itself or a holder that provides them by type.
        fun findIn(host: ComponentDeps): InstallmentTransferDeps? = when (host) {
            is InstallmentTransferDeps -> host
            is DepsHolder -> SdkDepsResolver.resolve(host, scope, InstallmentTransferDeps::class.java)?.let { provided ->
                require(provided is InstallmentTransferDeps) {
                    "Another deps instance is associated instead of requested.\nRequested: " +
                        InstallmentTransferDeps::class.java.name + ", received: " + provided.javaClass.name
                }
                // A null from the resolver skips the let, so findIn returns null and the search
                // moves to the next host.
                provided
            }
            else -> null
        }

        // Hosts are tried in order and the first non-null match wins. The fragment itself is
        // checked only if it implements ComponentDeps; otherwise first access throws.
        val deps = depsHosts(fragment).firstNotNullOfOrNull { findIn(it) }
            ?: (fragment as? ComponentDeps)?.let { findIn(it) }
            ?: error("${InstallmentTransferDeps::class.java} can not be provided from the parent")

        TransferContractProvider(deps, args)
    }

    /**
     * The factory reads the state holder from the resolved component, so creating the view model
     * also resolves the dependencies.
     */
    private val stateHolderLazy = StateHolderLazy<TransferContractViewModel>(
        this,
        ServiceContract2::class.java.name,
        Lifecycle.State.CREATED
    ) { componentLazy.value.stateHolder }

    /**
     * The result is ignored: any return from the launched activity passes ExitAndCall to on.
     */
    val activityLauncher = registerForActivityResult(
        IntentResultContract()
    ) { on(ScreenEffect.ExitAndCall) }

    /**
     * Each read goes through resolveStore instead of holding a reference in this class.
     */
    override val viewModel: TransferContractViewModel get() = stateHolderLazy.resolveStore()

    /**
     * Every event gets the same subject and installment category; isShow becomes the tracking
     * flag, and params is null unless given.
     */
    private fun sendAnalytics(eventName: String, isShow: Boolean = false, params: Map<String, String>? = null) {
        componentLazy.value.storage.track(
            ScreenEventWithParams(
                subject = "AnorNasiyaTransfer",
                category = AnalyticsCategory.INSTALLMENT_EVENT,
                event = eventName,
                isTracking = isShow,
                properties = params
            )
        )
    }

    /**
     * The text is only sent as an analytics property; this method puts nothing on screen.
     */
    override fun showMessage(errorText: String) {
        sendAnalytics(
            AnornasiyaEvent.ANORNASIYA_TRANSFER_ERROR.value,
            params = mapOf("error_text" to errorText)
        )
    }

    override fun onBack() {
        sendAnalytics(
            AnornasiyaEvent.ANORNASIYA_TRANSFER_INPUT_SUM.value,
            isShow = false
        )
    }

    override fun onTermPeriodClick() {
        sendAnalytics(AnornasiyaEvent.ANORNASIYA_TRANSFER_BOTTOMSHEET_MONTH.value)
    }

    override fun onRetry() {
        sendAnalytics(AnornasiyaEvent.ANORNASIYA_TRANSFER_BOTTOMSHEET_GETCARD.value)
    }

    override fun onPeriodSelected() {
        sendAnalytics(AnornasiyaEvent.ANORNASIYA_TRANSFER_INPUT_MONTH.value)
    }

    private val componentApi: BottomSheetNavigator
        get() = componentLazy.value.api

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view event is the only call here that passes isShow as true.
        sendAnalytics(
            AnornasiyaEvent.ANORNASIYA_TRANSFER_VIEW.value,
            isShow = true
        )
        val sideEffects = viewModel.sideEffect
        val lifecycleOwner = viewLifecycleOwner
        // The view lifecycle scope cancels this collection when the view is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least STARTED, pauses when the view
            // is stopped and resumes when it starts again, so effects are not handled in the background.
            sideEffects.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { assign ->
                when (assign) {
                    ScreenEffect.ExitAndCall -> {
                        // If no app can handle the dial intent, the exception is caught and the
                        // effect has no result.
                        try {
                            startActivity(Intent(Intent.ACTION_DIAL).apply {
                                data = Uri.parse("tel:+15555550100")
                            })
                        } catch (e: ActivityNotFoundException) {
                        }
                    }

                    is ScreenEffect.ExitWithFlag -> {
                        // A true flag dismisses through the navigation API, and false closes it.
                        if (assign.flag) {
                            componentApi.dismiss()
                        } else {
                            componentApi.close()
                        }
                    }

                    is ScreenEffect.OpenScreenWithArgs -> {
                        componentApi.showSheet(assign.args, requireActivity().supportFragmentManager)
                    }

                    ScreenEffect.OpenRemoteIdentificationScreen -> {
                        // The sheet's result goes to a handler built with this fragment. It is
                        // observed on the view lifecycle, so it stops with the view.
                        componentApi.showFragmentSheet(requireActivity())
                            .load(viewLifecycleOwner, NavResultHandler3(this@InstallmentTransferFragment))
                    }

                    is ScreenEffect.OpenSelectCard -> {
                        componentApi.showCardSelection(assign.selectCardArgs)
                            .load(viewLifecycleOwner, NavResultHandler4(this@InstallmentTransferFragment))
                    }

                    is ScreenEffect.OpenSelectOption -> {
                        componentApi.showOptionSelection(assign.args)
                            .load(viewLifecycleOwner, NavigationResultHandler(this@InstallmentTransferFragment))
                    }

                    is ScreenEffect.OpenTransferConfirmation -> {
                        componentApi.showTransferConfirmation(assign.args)
                            .load(viewLifecycleOwner, ConfirmTransferObserver(this@InstallmentTransferFragment))
                    }

                    is ScreenEffect.ShowCardList -> {
                        componentApi.showCardList(assign.cardListResult)
                    }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
