/*
 * Shows a credit error as a bottom sheet dialog whose close button and close action both dismiss
 * it. The dependency provider reads the dialog arguments from the fragment bundle, finds the deps
 * object among the parents or on the fragment itself, and builds the component from both. The
 * retained store's factory takes its instance from that component's view state. Content collects
 * the store's states and renders them inside the sheet.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle as ScopeLifecycle
import uz.gallenex.feature.microloan.credit.common.error.dialog.args.CreditCommonErrorDialogArgs
import uz.anormobile.retail.R

class CreditCommonErrorDialogFragment : BaseDiFragment() {

    @JvmField
    val depsProvider: ComponentHolder<ViewStateProvider2> =
        ComponentHolder(this, ViewStateProvider2::class.java.name) {
            val fragment: Fragment = this@CreditCommonErrorDialogFragment
            val argsKey = CreditCommonErrorDialogArgs::class.java.name
            // From API 33 the bundle is read through ParcelableArgs.read; earlier versions use the
            // deprecated untyped getParcelable. Both use the args class name as the key.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                fragment.arguments?.let { ParcelableArgs.read(it, argsKey) as Parcelable? }
            } else {
                fragment.arguments?.getParcelable<Parcelable>(argsKey)
            }
            // Missing arguments fail here with IllegalArgumentException from requireNotNull, and a
            // parcelable of another type fails the cast.
            val args = requireNotNull(parcelable) as CreditCommonErrorDialogArgs

            // Look for the deps among the parents first, then on the fragment itself.
            var deps: Deps? = null
            // Parents are tried in the order FragmentDeps.parents yields them. The first one that
            // either is the deps or can resolve them wins.
            for (candidate in FragmentDeps.parents(fragment)) {
                val found: Deps? = when (candidate) {
                    is CreditCommonErrorDialogDeps -> candidate
                    is DepsHost -> {
                        val resolved = DepsLookup.resolve(candidate, this, CreditCommonErrorDialogDeps::class.java)
                        // A host that resolves to an object of another type is a wiring error. It
                        // fails at once instead of falling through to the next parent.
                        if (resolved != null && resolved !is CreditCommonErrorDialogDeps) {
                            throw IllegalArgumentException(
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    CreditCommonErrorDialogDeps::class.java.name + ", received: " +
                                    resolved.javaClass.name
                            )
                        }
                        // A null resolution makes this candidate yield nothing, so the loop goes
                        // on to the next parent.
                        resolved as? CreditCommonErrorDialogDeps
                    }
                    else -> null
                }
                if (found != null) {
                    deps = found
                    break
                }
            }
            // The fragment itself is checked only when no parent supplies deps, using the same two
            // rules. If that also fails, IllegalStateException is thrown.
            if (deps == null) {
                val self = fragment as? Deps
                var own: Deps? = null
                if (self != null) {
                    if (self is CreditCommonErrorDialogDeps) {
                        own = self
                    } else if (self is DepsHost) {
                        val resolved = DepsLookup.resolve(self, this, CreditCommonErrorDialogDeps::class.java)
                        if (resolved != null && resolved !is CreditCommonErrorDialogDeps) {
                            throw IllegalArgumentException(
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    CreditCommonErrorDialogDeps::class.java.name + ", received: " +
                                    resolved.javaClass.name
                            )
                        }
                        own = resolved as? CreditCommonErrorDialogDeps
                    }
                }
                deps = own
                    ?: throw IllegalStateException("${CreditCommonErrorDialogDeps::class.java} can not be provided from the parent")
            }
            CreditCommonErrorComponentImpl(deps as CreditCommonErrorDialogDeps, args)
        }

    @JvmField
    val store: RetainedStore<CreditCommonErrorStore> =
        StoreHolder(this, CreditCommonErrorStore::class.java.name, ScopeLifecycle.State.CREATED) {
            // The store instance is the view state object exposed by the built component.
            depsProvider.value.getViewState()
        }

    @Composable
    override fun Content() {
        // State is observed from the retained store, so the sheet recomposes on each new state.
        val state = observeAsState(storeStates(store.get()))
        RetailTheme(false) {
            Column(
                modifier = Modifier
                    .background(AppTheme.backgrounds().main, RectangleShape)
                    .fillMaxWidth(1.0f)
                    .padding(horizontal = 16.dp)
            ) {
                ErrorBottomSheet(
                    buttons = SheetButtons.create(
                        isVisible = true,
                        primaryButton = ButtonModel.text(R.string.common_close, ButtonAppearance.Style.SECONDARY),
                        isEnabled = true
                    ),
                    onButtonClick = { dismiss() },
                    modifier = Modifier,
                    onClose = { dismiss() },
                    content = { CreditCommonErrorContent(state) }
                )
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
