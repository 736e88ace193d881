/*
 * Shows a voucher's details by turning clicks, resumes and navigation results into intents sent to
 * a store. The store comes from a component built inside a lazy holder from the fragment's
 * parcelable arguments and from dependencies found in its parents or in the fragment itself. Once
 * the view exists, the store's navigation events become effects that drive the router, and its
 * ticker stream is rendered through table, QR code and loading-status listeners.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs
import uz.anormobile.retail.R

/**
 * Screen showing the details of a voucher.
 * */
class VoucherDetailsFragment : BaseFragment4(R.layout.amirsoy_voucher_details_fragment) {

    /**
     * Builds the component from the args stored under the args class name and from the first
     * VoucherDetailsDeps found; lookup is the fragment that DepsLazy passes in for holder lookups.
     */
    private val presenterLazy = DepsLazy<VoucherDetailsApi>(this, VoucherDetailsApi::class.java.name) { lookup: Fragment ->
        val fragment = this@VoucherDetailsFragment
        val bundle = fragment.requireArguments()
        // API 33 added the typed getParcelable overload; older levels fall back to the deprecated
        // untyped one.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(AmirsoyVoucherDetailsArgs::class.java.name, AmirsoyVoucherDetailsArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(AmirsoyVoucherDetailsArgs::class.java.name)
        }
        // Missing args fail here with IllegalArgumentException from requireNotNull instead of
        // failing later on a null use.
        val args = requireNotNull(parcelable) as AmirsoyVoucherDetailsArgs

        // Dependencies are looked up in the parents first, then on the fragment itself.
        var deps: VoucherDetailsDeps? = null
        // Candidates are tried in order, and the loop stops at the first one that yields deps; a
        // candidate that is neither deps nor a holder gives null and the search goes on.
        for (candidate in FragmentParents.depsOf(fragment)) {
            deps = when (candidate) {
                is VoucherDetailsDeps -> candidate
                is DepsHolder -> {
                    // A holder that returns an object of another type is treated as a wiring error
                    // and throws, while a null result just moves on to the next candidate.
                    val provided = DepsLookup.find(candidate, lookup, VoucherDetailsDeps::class.java)
                    if (provided != null && provided !is VoucherDetailsDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${VoucherDetailsDeps::class.java.name}, received: ${provided.javaClass.name}"
                        )
                    }
                    provided as? VoucherDetailsDeps
                }
                else -> null
            }
            if (deps != null) break
        }
        // The fragment itself is checked the same way, first as deps directly and then as a
        // holder.
        if (deps == null) {
            val self = fragment as? ComponentDeps
            if (self != null) {
                if (self is VoucherDetailsDeps) {
                    deps = self
                } else if (self is DepsHolder) {
                    val provided = DepsLookup.find(self, lookup, VoucherDetailsDeps::class.java)
                    if (provided != null && provided !is VoucherDetailsDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${VoucherDetailsDeps::class.java.name}, received: ${provided.javaClass.name}"
                        )
                    }
                    deps = provided as? VoucherDetailsDeps
                }
            }
            // If neither the parents nor the fragment supply deps, creation stops with
            // IllegalStateException.
            if (deps == null) {
                throw IllegalStateException("${VoucherDetailsDeps::class.java} can not be provided from the parent")
            }
        }

        VoucherDetailsComponent(deps, args)
    }

    /**
     * The store is kept under its class name and tied to the CREATED state; its factory reads the
     * component and asks it to create the store.
     */
    private val viewModelLazy: StoreLazyDelegate<VoucherDetailsStore> =
        StoreLazyDelegate(this, VoucherDetailsStore::class.java.name, ComponentLifecycle.State.CREATED) {
            presenterLazy.value.createStore()
        }

    /**
     * Reads go through the delegate each time instead of keeping the store in a field.
     */
    private val viewModel: VoucherDetailsStore
        get() = viewModelLazy.getVM()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var voucherImageSaver: VoucherImageSaver

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * fragment starts; the callback ignores the granted map.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to the fragment's own lifecycle rather than the view's, so the observer survives
        // view recreation.
        dismissListener().observe(this, ::onNavResult)
    }

    private fun onNavResult(result: NavResult) {
        // Only DefaultInstanceHolder results are forwarded, and any other result kind is dropped.
        if (result is BaseFragment4.DefaultInstanceHolder) viewModel.accept(VoucherDetailsIntent.NavResultReceived)
    }

    override fun onResume() {
        super.onResume()
        // Resume is sent on every resume, including returns from other screens.
        viewModel.accept(VoucherDetailsIntent.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = VoucherDetailsBinding.bind(view).apply {

            pageHeader.apply {
                setOnNavigationButtonClickListener { viewModel.accept(VoucherDetailsIntent.BackClicked) }
                setOnActionIconButtonClickListener { viewModel.accept(VoucherDetailsIntent.ShareClicked) }
            }

            btnDownload.setOnClickListener { viewModel.accept(VoucherDetailsIntent.DownloadClicked) }

            btnToMain.setOnClickListener { viewModel.accept(VoucherDetailsIntent.ToMainClicked) }
        }

        // The callback given to the controller sends Reload to the store.
        val loadingStatusController = LoadingStatusController(binding) {
            viewModel.accept(VoucherDetailsIntent.Reload)
        }

        // Created anew for each view, so the saver works with the current binding.
        voucherImageSaver = VoucherImageSaver(requireActivity(), binding)

        // render receives each state from the ticker flow below and works with the three listeners
        // added here.
        val renderer = VoucherListeners()
        renderer.listeners.add(TableListener(binding.table))
        renderer.listeners.add(QrCodePresenter(this, binding))
        renderer.listeners.add(LoadingStatusListener(loadingStatusController))

        // Navigation events are translated into screen effects and bound to viewLifecycleOwner,
        // not to the fragment.
        bindTo(
            viewModel.toFlow<VoucherNavEvent>()
                .map { event: VoucherNavEvent ->
                    when (event) {
                        // For example, a BackToMain event reaches onEffect as BackToAmirsoyMain.
                        VoucherNavEvent.BackToMain -> VoucherDetailsEffect.BackToAmirsoyMain
                        VoucherNavEvent.Exit -> VoucherDetailsEffect.ExitScreen
                    }
                },
            viewLifecycleOwner,
            ::onEffect
        )
        bindTo(viewModel.toTickerFlow(), viewLifecycleOwner, renderer::render)
    }

    /**
     * Both effects use the component's router: ExitScreen calls exit, and BackToAmirsoyMain calls
     * backToAmirsoyMain.
     */
    private fun onEffect(effect: VoucherDetailsEffect) {
        when (effect) {
            is VoucherDetailsEffect -> when (effect) {
                VoucherDetailsEffect.ExitScreen -> presenterLazy.value.router().exit()
                VoucherDetailsEffect.BackToAmirsoyMain -> presenterLazy.value.router().backToAmirsoyMain()
            }
        }
    }
}
