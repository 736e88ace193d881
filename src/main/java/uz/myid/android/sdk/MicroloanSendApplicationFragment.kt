/*
 * Hosts the microloan send-application screen in Compose. A lazily built component, found through
 * the parent deps chain and the fragment arguments, supplies both the view model and the store.
 * Content renders store state as a screen, dialog and bottom sheet and sends user intents back to
 * the store. onCreate collects one-off store events and turns them into view model calls.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs
import uz.myid.android.sdk.MicroloanSendApplicationDeps as SessionHolder
import uz.myid.android.sdk.SendApplicationResultDispatcher as ResultDispatcher
import uz.myid.android.sdk.SessionDetailsEvent as ScreenEvent

class MicroloanSendApplicationFragment : BaseFragment2() {

    /**
     * The block runs when the component is first needed and throws if the arguments or deps cannot
     * be found.
     */
    private val depsLazy = ComponentLazy<SessionDetailsComponent>(
        this,
        SessionDetailsComponent::class.java.name
    ) {
        val scope: Fragment = this
        val fragment: Fragment = this@MicroloanSendApplicationFragment
        val arguments = fragment.requireArguments()
        // requireNotNull throws IllegalArgumentException when the bundle has no args entry under
        // the class-name key.
        val args = requireNotNull(
            getParcelableCompat(
                arguments,
                MicroloanSendApplicationArgs::class.java.name,
                MicroloanSendApplicationArgs::class.java
            )
        )

        // A holder may hand out deps of another type; that is treated as a wiring error
        fun fromHolder(holder: DepsHolder): SessionHolder? {
            val found = findDeps(holder, scope, SessionHolder::class.java) ?: return null
            require(found is SessionHolder) {
                "Another deps instance is associated instead of requested.\nRequested: " +
                    SessionHolder::class.java.name + ", received: " + found.javaClass.name
            }
            return found
        }

        // Parents are searched first, the fragment itself is the last resort
        var deps: SessionHolder? = null
        // The first parent that is the holder itself or yields it through a DepsHolder wins, and
        // later parents are not consulted.
        for (candidate in depsParents(fragment)) {
            deps = when (candidate) {
                is SessionHolder -> candidate
                is DepsHolder -> fromHolder(candidate)
                else -> null
            }
            if (deps != null) break
        }
        // The fragment is checked with the same two cases, and a miss here ends in an
        // IllegalStateException from error.
        val resolved = deps ?: when (val self = fragment as? Deps) {
            is SessionHolder -> self
            is DepsHolder -> fromHolder(self)
            else -> null
        } ?: error("${SessionHolder::class.java} can not be provided from the parent")

        SessionDetailsComponentImpl(resolved, args)
    }

    /**
     * Reads through depsLazy on every access, so the first read triggers the deps search above.
     */
    val viewModel: SessionDetailsViewModel
        get() = depsLazy.value.feature()

    /**
     * The store comes from the same component, keyed by the store class name, with
     * Lifecycle.State.CREATED passed to the holder.
     */
    private val stateHolder = StoreHolder<SessionDetailsStore>(
        this,
        SessionDetailsStore::class.java.name,
        Lifecycle.State.CREATED
    ) {
        depsLazy.value.createStore()
    }

    /**
     * registerForActivityResult must be called before the fragment is created, which is why this
     * is a property initializer.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            IntentResultContract(),
            ResultDispatcher(this, 3)
        )

    @Suppress("LongMethod")
    @Composable
    override fun Content() {
        val store = stateHolder.resolveStore()
        val state = observeAsState(storeState(store))
        val onIntent: (SessionDetailsIntent) -> Unit = store::accept

        // System back goes straight to the view model instead of through the store.
        BackHandler { viewModel.back() }

        SessionDetailsScreen(
            state = state.value,
            onIntent = { intent -> onIntent(intent) }
        )
        // The dialog and the bottom sheet each read their own visibility flag from the same state
        // value as the screen.
        ApplicationDialog(state.value.isDialogVisible) { onIntent(it) }
        ApplicationBottomSheet(state.value.isBottomSheetVisible) { onIntent(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val events = storeEvents(stateHolder.resolveStore())
        lifecycleScope.launch {
            // With Lifecycle.State.CREATED, collection goes on until the fragment is destroyed, so
            // events are still handled while the view is gone.
            events
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .onEach { event ->
                    when (event) {
                        is ScreenEvent.Back -> viewModel.back()
                        is ScreenEvent.Navigate -> viewModel.start(event.value)
                        // This branch observes with the fragment's own lifecycle, so the event is
                        // handled even while the fragment has no view.
                        ScreenEvent.Open -> viewModel.open(requireActivity(), false)
                            .observe(this@MicroloanSendApplicationFragment, OpenResultObserver(this@MicroloanSendApplicationFragment))

                        is ScreenEvent.Message -> viewModel.message(event.value)
                        is ScreenEvent.Close -> viewModel.finish()
                    }
                }
                .collect()
        }
    }
}
