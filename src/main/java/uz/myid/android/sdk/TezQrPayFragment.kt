/*
 * Hosts a Compose payment screen inside a fragment. It builds a screen component from the
 * parcelable arguments and from deps found through the parent chain, then gets a store from that
 * component. `Content` renders the state the store emits and turns each user input into a
 * `TezQrPayAction` sent through `accept`. One-off effects from the store's effect flow are handled
 * from `onViewCreated` and routed to the component's `dispatch()` calls. The store factory reads
 * `depsHolder.value`, so the component is always built before the store.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs
import uz.anormobile.retail.R

class TezQrPayFragment : BaseFragment2() {

    /**
     * Keyed by the component's class name. If the arguments lack a `TezQrPayArgs` under its
     * class-name key, `requireNotNull` throws `IllegalArgumentException`, and `requireArguments`
     * throws if no arguments bundle was set at all.
     */
    private val depsHolder: DepsLazy<TezQrPayScreenComponent> =
        DepsLazy(this, TezQrPayScreenComponent::class.java.name) {
            val args = requireNotNull(
                ParcelableCompat.getParcelable(
                    requireArguments(),
                    TezQrPayArgs::class.java.name,
                    TezQrPayArgs::class.java,
                )
            )
            TezQrPayScreenComponent(getParent(this), args, ViewFinder())
        }

    /**
     * The factory reads `depsHolder.value`, so the first read of `viewModel` also builds the
     * screen component.
     */
    private val viewModelHolder: StoreLazyDelegate<TezQrPayStore> =
        StoreLazyDelegate(this, TezQrPayStore::class.java.name, Lifecycle.State.CREATED) {
            depsHolder.value.store()
        }

    val viewModel: TezQrPayStore
        get() = viewModelHolder.get()

    @Composable
    override fun Content() {
        // `collectAsState` recomposes this function on each new state that the store emits.
        val state by viewModel.innerStateFlow.collectAsState()
        val onAction = viewModel::accept

        BackHandler { onAction(TezQrPayAction.ExitScreen) }

        // Runs on first composition and again whenever either key changes, so the store can
        // recompute the pay button state from the new flags.
        LaunchedEffect(state.magnetEnabled, state.isRecipientTextFieldEnabled) {
            viewModel accept TezQrPayAction.OnPayButtonStateChange
        }

        // `fillMaxSize` gives the column the whole screen, so the loading overlay and dialog below
        // are drawn over it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                // swallows touches so they do not reach views below
                .pointerInput(Unit) {},
        ) {
            Header(
                UiText.Resource(R.string.payments_payment_title),
                onBackClick = { onAction(TezQrPayAction.ExitScreen) },
            )

            Footer(
                state.footerState,
                Modifier.padding(top = 24.dp),
                onPay = { onAction(TezQrPayAction.OnPayButtonClick) },
                onBackClick = { onAction(TezQrPayAction.OnReceiverClick) },
            )

            Field(
                state.fieldState,
                Modifier.padding(vertical = 24.dp),
                { onAction(TezQrPayAction.OnAmountChange()) },
                { onAction(TezQrPayAction.OnFieldClick) },
                { onAction(TezQrPayAction.OnFieldIconClick) },
            )

            // Takes up all remaining vertical space, which pushes `ActionButtons` to the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))

            ActionButtons(
                state.buttonState,
                Modifier.fillMaxWidth(),
                onSenderClick = { onAction(TezQrPayAction.OnSenderClick) },
            )
        }

        // Placed outside the column, so its placement doesn't depend on the column's layout.
        RecipientInfoDialog(
            state.recipientBottomSheetInfoDialog,
            state.isRecipientInfoDialogVisible,
            onDialogClose = { viewModel accept TezQrPayAction.OnRecipientInfoDialogClose },
        )

        // Shown only while the store reports parameter checking as in progress.
        if (state.checkParamsLoading) {
            CheckParamsScreen(
                modifier = Modifier.size(132.dp),
            )
        }
    }

    /**
     * Takes the first non-null match from `findDeps`, in the order it returns. A `TezQrPayDeps` is
     * used as it is, and a `DepsProvider` is asked to resolve one. If no candidate matches, the
     * fragment itself is tried the same way as a `BaseComponent`. When nothing is found,
     * `IllegalStateException` is thrown.
     */
    private fun getParent(depsPart: DepsPart): TezQrPayDeps {
        val fragment: Fragment = this
        return findDeps(fragment).firstNotNullOfOrNull { deps ->
            when (deps) {
                is TezQrPayDeps -> deps
                is DepsProvider -> {
                    val resolved = deps.resolve(depsPart, TezQrPayDeps::class.java)
                    // A provider that returns some other non-null deps type fails loudly here
                    // rather than being skipped.
                    if (resolved != null && resolved !is TezQrPayDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                TezQrPayDeps::class.java.name + ", received: " + resolved.javaClass.name
                        )
                    }
                    resolved as? TezQrPayDeps
                }
                else -> null
            }
        }
            ?: (fragment as? BaseComponent)?.let { owner ->
                when (owner) {
                    is TezQrPayDeps -> owner
                    is DepsProvider -> {
                        val resolved = owner.resolve(depsPart, TezQrPayDeps::class.java)
                        if (resolved != null && resolved !is TezQrPayDeps) {
                            throw IllegalArgumentException(
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    TezQrPayDeps::class.java.name + ", received: " + resolved.javaClass.name
                            )
                        }
                        resolved as? TezQrPayDeps
                    }
                    else -> null
                }
            }
            ?: throw IllegalStateException("${TezQrPayDeps::class.java} can not be provided from the parent")
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back from another screen records the view again.
        viewModel accept TezQrPayAction.TrackScreenViewEvent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so effects are handled only while a view exists, and a
        // recreated view binds again.
        viewModel.effectFlow.bindTo(viewLifecycleOwner) { effect ->
            when (effect) {
                TezQrPayNews.ExitScreenEffect -> depsHolder.value.dispatch().close()

                is TezQrPayNews.ShowArgsEffect -> {
                    // The payment result is observed with the view lifecycle owner, so
                    // `PaymentResultObserver` stops receiving results once the view is destroyed.
                    depsHolder.value.dispatch().pay(effect.args)
                        .observe(viewLifecycleOwner, PaymentResultObserver(this@TezQrPayFragment))
                }

                is TezQrPayNews.UrlEffect -> {
                    depsHolder.value.dispatch().openUrl(effect.url)
                }

                is TezQrPayNews.CheckEvent -> {
                    // Passes the activity's fragment manager, so the check screen is attached at
                    // activity level rather than inside this fragment.
                    depsHolder.value.dispatch().showCheck(
                        CheckScreenArgs(
                            requireActivity().supportFragmentManager,
                            effect.check,
                            effect.extra,
                            effect.source,
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    companion object
}
