/*
 * Hosts the create-payment screen as a Compose fragment backed by MyHomeCreatePaymentStore. A
 * lazily built PaymentComponentImpl supplies the dependencies. It needs a Repositories instance,
 * found in the parent deps or in the fragment itself, and MyHomeCreatePaymentArgs from the
 * fragment arguments, and the store is created from it. onCreate initializes the store and onStart
 * sends OnStartScreen. Content renders state and sends every UI action to viewModel.accept. It
 * also turns side effects into loading, error, keyboard and toast actions.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.myhome.create.payment.args.MyHomeCreatePaymentArgs
import uz.anormobile.retail.R

internal class MyHomeCreatePaymentFragment : BaseFragment2() {

    val lazyDeps = DepsLazy<PaymentComponent>(this, PaymentComponent::class.java.name) {
        val scope = this
        val fragment: Fragment = this@MyHomeCreatePaymentFragment

        // A container may only hand out deps of the requested type
        fun fromContainer(container: DepsContainer): Repositories? {
            // Returns null when the container has nothing for this scope, so the search moves on;
            // a non-null result of another type makes require throw IllegalArgumentException.
            val found = findDeps(container, scope, Repositories::class.java) ?: return null
            require(found is Repositories) {
                "Another deps instance is associated instead of requested.\nRequested: " +
                    Repositories::class.java.name + ", received: " + found.javaClass.name
            }
            return found
        }

        // Parents are checked in the order parentDeps yields them, and the first one that supplies
        // Repositories wins.
        val directParent = fragment.parentDeps().firstNotNullOfOrNull { holder ->
            when (holder) {
                is Repositories -> holder
                is DepsContainer -> fromContainer(holder)
                else -> null
            }
        }
        // The fragment itself is tried only when no parent supplies Repositories; if that also
        // fails, building the component throws IllegalStateException.
        val deps = directParent
            ?: when (val own = fragment as? Deps) {
                is Repositories -> own
                is DepsContainer -> fromContainer(own)
                else -> null
            }
            ?: throw IllegalStateException("${Repositories::class.java} can not be provided from the parent")

        val bundle = fragment.requireArguments()
        // The arguments must be set and must hold MyHomeCreatePaymentArgs under its class name,
        // otherwise requireArguments or requireNotNull throws.
        val args = requireNotNull(
            bundle.getParcelableCompat(MyHomeCreatePaymentArgs::class.java.name, MyHomeCreatePaymentArgs::class.java)
        )
        PaymentComponentImpl(deps, args, fragment.requireContext().applicationContext)
    }

    /**
     * The store is keyed by its class name and is built from the component's createViewModel when
     * the delegate needs it.
     */
    val lazyStore = StoreLazyDelegate<MyHomeCreatePaymentStore>(
        this,
        MyHomeCreatePaymentStore::class.java.name,
        Lifecycle.State.CREATED
    ) {
        lazyDeps.value.createViewModel()
    }

    val viewModel: MyHomeCreatePaymentStore
        get() = lazyStore.provide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onStart, so init always happens before the first OnStartScreen
        // intent.
        viewModel.init()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible again, so this intent can be sent
        // more than once.
        viewModel.accept(CreatePaymentIntent.OnStartScreen)
    }

    @Composable
    override fun Content() {
        val state by viewModel.stateFlow().observeState()

        val keyboardController = LocalSoftwareKeyboardController.current

        // Keyed on Unit, so collection starts once when Content enters composition and is
        // cancelled when it leaves; effects are handled one at a time in the order they are
        // emitted.
        LaunchedEffect(Unit) {
            viewModel.sideEffects().collect { event ->
                when (event) {
                    CreatePaymentEffect.Loading -> {
                        // Loading and Idle show and hide the indicator through the component's
                        // loadingHandler, and Error passes its message to the same handler.
                        lazyDeps.value.loadingHandler().showLoading()
                    }

                    CreatePaymentEffect.Idle -> {
                        lazyDeps.value.loadingHandler().hideLoading()
                    }

                    is CreatePaymentEffect.Error -> {
                        lazyDeps.value.loadingHandler().showError(event.message)
                    }

                    CreatePaymentEffect.Dismissed -> {
                        // keyboardController is nullable because no software keyboard controller
                        // may be present, so the hide call is skipped then.
                        keyboardController?.hide()
                    }

                    is CreatePaymentEffect.Toast -> {
                        // context is null once the fragment is detached, and the toast is then
                        // skipped.
                        context?.let {
                            Toast.makeText(it, event.messageRes, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        // Disabled while either confirmation dialog is in state, so system back does not send
        // OnBackClicked while a dialog is up.
        BackHandler(
            enabled = state.backConfirmation == null && state.exitDialog == null
        ) {
            viewModel.accept(CreatePaymentIntent.OnBackClicked)
        }

        // The toolbar arrow sends the same OnBackClicked intent as system back, and the retry
        // action sends OnRetryClicked.
        ToolbarScaffold(
            R.string.myhome_create_payment_new_payment,
            state.contentState,
            { viewModel.accept(CreatePaymentIntent.OnRetryClicked) },
            ScreenStyle.Default,
            navigation = ToolbarNavigation.Icon(IconValue(R.drawable.arrow_back)) { viewModel.accept(CreatePaymentIntent.OnBackClicked) }
        ) {
            CreatePaymentContent(state) { viewModel.accept(it) }
        }

        // dialogs
        BackConfirmationDialog(state) { viewModel.accept(it) }
        ExitConfirmationDialog(state) { viewModel.accept(it) }
    }
}
