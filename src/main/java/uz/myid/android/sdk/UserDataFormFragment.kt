/*
 * Hosts the microloan user data form as a Compose screen backed by a store. A scope holder
 * searches the parent chain, then the fragment itself, for UserDataFormDeps and builds a
 * UserDataFormComponent from them and the fragment arguments. Both the navigator and the store are
 * taken from that component. Content renders the store's states and sends user actions back to the
 * store, and onCreate launches a coroutine on the lifecycle scope that is handed the store's
 * labels.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import uz.gallenex.feature.microloan.user.data.form.args.UserDataFormArgs
import uz.anormobile.retail.R
import androidx.lifecycle.Lifecycle
import uz.myid.android.sdk.UserDataFormNavigator as MicroloanNavigator3
import uz.myid.android.sdk.UserDataFormScopeHolder as ScopeHolder
import uz.myid.android.sdk.userDataFormLabels as ObserveStateCoroutine

class UserDataFormFragment : BaseFragment2() {

    val viewModelHolder = ScopeHolderLazy<ScopeHolder>(this, ScopeHolder::class.java.name) {
        // scope and fragment both refer to this fragment, and scope is what container lookups
        // resolve against.
        val scope: Fragment = this
        val fragment: Fragment = this@UserDataFormFragment
        val bundle = fragment.requireArguments()
        // requireArguments throws when the fragment has no arguments, and a bundle without the
        // UserDataFormArgs parcel fails this requireNotNull.
        val args = requireNotNull(
            getParcelableCompat(bundle, UserDataFormArgs::class.java.name, UserDataFormArgs::class.java)
        )

        // A container may hand out deps of another type; that is reported as an error
        fun fromContainer(container: DepsContainer): UserDataFormDeps? {
            // A null from the container means it does not provide these deps, and the search moves
            // on to the next parent.
            val found = resolveDeps(container, scope, UserDataFormDeps::class.java) ?: return null
            require(found is UserDataFormDeps) {
                "Another deps instance is associated instead of requested.\nRequested: " +
                    UserDataFormDeps::class.java.name + ", received: " + found.javaClass.name
            }
            return found
        }

        // The nearest parent that provides the deps wins, the fragment itself is the last resort
        var deps: UserDataFormDeps? = null
        // Parents are tried in the order parents() yields them. A parent that is itself
        // UserDataFormDeps is used directly, a DepsContainer is asked, and anything else is
        // skipped.
        for (parent in fragment.parents()) {
            deps = when (parent) {
                is UserDataFormDeps -> parent
                is DepsContainer -> fromContainer(parent)
                else -> null
            }
            if (deps != null) break
        }
        // This branch is reached only when no parent supplied the deps.
        if (deps == null) {
            deps = when (fragment) {
                is UserDataFormDeps -> fragment
                is DepsContainer -> fromContainer(fragment)
                else -> null
            }
        }
        // When neither source provides the deps, building the holder fails with
        // IllegalStateException naming the deps class.
        val resolved = deps ?: throw IllegalStateException(
            withClassName(UserDataFormDeps::class.java, " can not be provided from the parent")
        )
        UserDataFormComponent(resolved, args)
    }

    /**
     * Each read goes through viewModelHolder.value and asks the component for its navigator, so
     * the deps search runs before the first navigation call.
     */
    val viewModel: MicroloanNavigator3 get() = viewModelHolder.value.getNavigator()

    /**
     * The store is the component's dispatcher. It is keyed by the store class name and given
     * Lifecycle.State.CREATED.
     */
    val depsHolder = StoreLazyDelegate<UserDataFormStore>(
        this,
        UserDataFormStore::class.java.name,
        Lifecycle.State.CREATED
    ) { viewModelHolder.value.getDispatcher() }

    @Composable
    override fun Content() {
        // state follows the store's states flow, so every new state recomposes the form and the
        // button below.
        val state by depsHolder
            .instance
            .states
            .collectAsState()

        // System back calls the navigator's exit, the same call that HandleStateCoroutine makes
        // for ExitUserDataForm.
        BackHandler {
            viewModel.exit()
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(UkTheme.colors.colorPrimary, RectangleShape)
        ) {
            // Every form event from UserDataFormImpl is forwarded unchanged to the store.
            UserDataFormImpl(
                state = state,
                modifier = Modifier
            ) { depsHolder.instance.accept(it) }

            // The button is enabled only with at least 5 user data items and no loading in
            // progress. For example, 4 items keeps it disabled, and 5 items with isLoadingButton
            // false enables it. While loading, the button is both disabled and shows its spinner.
            ActionButton(
                textRes = R.string.credit_contract_details_form_button_confirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 36.dp)
                    .padding(horizontal = 16.dp)
                    .align(Alignment.BottomCenter),
                buttonSize = ActionButtonSize.LARGE,
                enabled = state.userDataItems.size >= 5 && !state.isLoadingButton,
                isLoading = state.isLoadingButton,
            ) {
                // Confirming sends ContinueClick to the store, which decides on the next step.
                depsHolder.instance.accept(FormAction2.ContinueClick)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val labels = depsHolder.instance.labels
        // The coroutine runs on the fragment's lifecycleScope and receives the store's labels,
        // this fragment as both lifecycle owner and target, and CREATED as the minimum state.
        CoroutineLauncher.launch(
            LifecycleScopeKt.lifecycleScope(this),
            null,
            null,
            ObserveStateCoroutine(
                labels,
                this,
                Lifecycle.State.CREATED,
                null,
                this
            ),
            3
        )
    }

    companion object {
        const val REQUEST_NONE: Int = 0
    }
}
