/*
 * A Compose fragment that builds its deps from its arguments and a parent deps found among its
 * hosts, then builds its view model from those deps. It draws the screen from the view model's
 * state and passes user actions back to the view model as MicroloanEvent7 events. A
 * download-complete receiver, registered in onCreate and unregistered in onDestroy, and two
 * activity result launchers also turn their results into events. Navigation events from the view
 * model are carried out through the deps' router.
 */
package uz.myid.android.sdk

import android.Manifest
import android.app.DownloadManager
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.microloan.confirm.application.args.ConfirmApplicationArgs

class ConfirmApplicationFragment : BaseFragment2() {
    companion object {
        const val ZERO = 0
    }

    // =====================================================================
    //  Dependencies & ViewModel
    // =====================================================================
    private val viewModelDelegate = DepsLazy<ConfirmDeps>(
        this, ConfirmDeps::class.java.name
    ) {
        // requireArguments throws if the fragment has no arguments, and requireNotNull throws if
        // no ConfirmApplicationArgs parcelable is stored in them.
        val args = requireNotNull(requireArguments().parcelable<ConfirmApplicationArgs>())

        // Takes the node itself when it is the parent deps, otherwise asks a provider node for them
        fun parentDepsOf(node: Any?): ParentDeps? {
            // A ParentDeps node is returned as it is, and a node of any other kind yields null so
            // that the search moves on.
            val provided = when (node) {
                is ParentDeps -> return node
                is DepsProvider -> findDeps(node, this, ParentDeps::class.java)
                else -> return null
            }
            // The message is only built when the check fails, so provided is non-null there and
            // the !! cannot throw.
            require(provided == null || provided is ParentDeps) {
                "Another deps instance is associated instead of requested.\nRequested: " +
                    ParentDeps::class.java.name + ", received: " + provided!!.javaClass.name
            }
            return provided as? ParentDeps
        }

        // Hosts are searched first, the fragment itself last
        val parent = collectFragmentHosts().firstNotNullOfOrNull { node -> parentDepsOf(node) }
            ?: parentDepsOf(this@ConfirmApplicationFragment)
            ?: throw IllegalStateException("${ParentDeps::class.java} can not be provided from the parent")
        // Nothing runs until the first viewModelDelegate.value read, which happens when the view
        // model is first created or the router is used.
        ConfirmDepsImpl(deps = parent, args = args)
    }

    private val viewModelStateDelegate = ViewModelHolder<ConfirmViewModel>(
        this, ConfirmViewModel::class.java.name, Lifecycle.State.CREATED
    ) {
        // Reading viewModelDelegate.value here builds the deps on first use, so the view model and
        // its deps are created together.
        viewModelDelegate.value.confirmViewModel()
    }

    // =====================================================================
    //  Components
    // =====================================================================
    private val downloadReceiver = lazy {
        // The method reference is bound to the view model that exists when the receiver is first
        // built, which happens in onCreate.
        val onIntent = getViewModel()::accept
        DownloadCompleteReceiver(
            onComplete = { url -> onIntent(MicroloanEvent7.OpenPdfViewer(url)) },
            onFailure = { onIntent(MicroloanEvent7.DownloadFailed) }
        )
    }

    // =====================================================================
    //  Launchers
    // =====================================================================
    val intentLauncher = registerForActivityResult(IntentResultContract()) { result ->
        if (result.isSuccess) getViewModel().accept(MicroloanEvent7.VerificationComplete)
        else getViewModel().accept(MicroloanEvent7.FailVerification)
    }

    /**
     * Only a granted result starts the download, and a denial sends no event at all.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> if (granted) getViewModel().accept(MicroloanEvent7.DownloadGraphicPayments) }

    // =====================================================================
    //  Compose UI Setup
    // =====================================================================
    fun getViewModel(): ConfirmViewModel = viewModelStateDelegate.get()

    @Composable
    override fun Content() {
        // Reading uiState.value below subscribes this composable, so each state change recomposes
        // the screen.
        val uiState = getViewModel().toStateHolder().collectState()
        val onIntent = getViewModel()::accept

        // System back is sent to the view model as ExitScreen instead of popping the screen, and
        // leaving it happens only when a GoBack navigation event comes back.
        BackHandler {
            onIntent(MicroloanEvent7.ExitScreen)
        }

        ConfirmScaffold(
            viewState = uiState.value,
            onLoadGraphicPayments = {
                when {
                    // Above API 28 the download is started with no storage permission check.
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> {
                        getViewModel().accept(MicroloanEvent7.DownloadGraphicPayments)
                    }

                    // On API 28 and lower, a permission that is already granted starts the
                    // download at once.
                    ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        getViewModel().accept(MicroloanEvent7.DownloadGraphicPayments)
                    }

                    else -> {
                        // The result arrives in permissionLauncher, which sends
                        // DownloadGraphicPayments only if the permission was granted.
                        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            },
            onEvent = { intent -> onIntent(intent) }
        )

        // The state flags decide which of these pieces are drawn, so hiding or showing them is
        // controlled by the view model.
        if (uiState.value.showScreenContent) {
            ScreenContent(ScreenContentStyle.default())
        }

        ContinueBackButtons(
            isContinueButtonEnable = uiState.value.continueEnabled,
            onEvent = { intent -> onIntent(intent) }
        )

        // UI for ErrorDialog
        if (uiState.value.showErrorDialog) {
            showDismissDialog(
                onDismiss = { onIntent(MicroloanEvent7.DismissApproveMicroloanErrorDialog) }
            )
        }
    }

    // =====================================================================
    //  Lifecycle Listeners
    // =====================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading downloadReceiver.value creates the receiver, and with it the view model. Each
        // register here needs the matching unregister in onDestroy.
        ContextCompat.registerReceiver(
            requireContext(),
            downloadReceiver.value,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            4
        )
        // Each navigation event the view model emits is mapped to one router call.
        getViewModel().toEventFlow().bindTo(this) { event ->
            when (event) {
                NavigationEvent3.GoBack -> viewModelDelegate.value.router().back()
                is NavigationEvent3.OpenMainPage -> {
                    viewModelDelegate.value.router()
                        .openMainPage(event.sessionId, requireActivity())
                }

                is NavigationEvent3.OpenPdfViewer -> {
                    viewModelDelegate.value.router().openPdfViewer(event.link)
                }

                // The verification result is observed with viewLifecycleOwner, which only exists
                // while the fragment has a view, so this event must arrive while that view exists.
                NavigationEvent3.OpenIdentityVerificationFragment -> {
                    viewModelDelegate.value.router()
                        .openIdentityVerification(requireActivity(), true)
                        .load(viewLifecycleOwner, NavResultObserver(this@ConfirmApplicationFragment))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy returns the cached instance, so the same receiver that was registered is the
        // one unregistered.
        requireContext().unregisterReceiver(downloadReceiver.value)
    }
}
