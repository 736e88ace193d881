/*
 * Shows a non-cancelable withdrawal-limit attention sheet whose view model comes from a component
 * built by the dependency holder. That holder reads WithdrawalLimitedArgs from the arguments,
 * finds WithdrawalLimitedDeps among parent hosts or the fragment itself, and creates the
 * component. Content sends Started once, renders state, and either opens the dialer for the
 * state's phone or reports that no dialer exists. Arguments must be set through setArgument or
 * newInstance before the holder's factory runs.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import uz.myid.android.sdk.DepsLazy as DepsHolder
import uz.myid.android.sdk.StoreLazyDelegate as StoreHolder
import androidx.lifecycle.Lifecycle as ComponentLifecycle
import uz.myid.android.sdk.ParcelableArgs.read as readParcelable
import uz.myid.android.sdk.DepsTree.parentsOf as findDepsChain
import uz.myid.android.sdk.ErrorMessages.withClass as withClassName

import uz.anornank.feature.main.withdrawal.limited.args.WithdrawalLimitedArgs

class WithdrawalLimitedBottomSheetFragment : BaseDiFragment() {

    @Composable
    override fun Content() {
        val state = stateFlowOf(viewModel.get()).collectState()

        setCancelable(false)

        // Keyed on Unit, so Started is sent when Content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.get().accept(LimitedEvent.Started)
        }

        AttentionScreen(
            state = state.value,
            onCallTheBankButtonClick = {
                val phone = state.value.phone
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phone")
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    // This runs only when some activity resolves ACTION_DIAL, and the sheet is
                    // dismissed before the dialer starts.
                    dismiss()
                    startActivity(intent)
                } else {
                    // With no dialer, the view model is told instead of an activity being started.
                    viewModel.get().accept(LimitedEvent.CallUnavailable)
                }
            }
        )

        if (state.value.isErrorDialogShown) {
            // Dismissing the error dialog closes the whole sheet.
            DismissDialog(onDismissDialogClick = { dismiss() })
        }
    }

    val depsHolder: DepsHolder<WithdrawalLimitedComponent> = DepsHolder(this, WithdrawalLimitedComponent::class.java.name) { scope: Fragment ->
        val fragment: Fragment = this
        // On API 33 and up, the parcelable is read through readParcelable; older versions use the
        // untyped getParcelable. Both use the class-name key written by setArgument.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            fragment.arguments?.let { readParcelable(it, WithdrawalLimitedArgs::class.java.name) as Parcelable? }
        } else {
            fragment.arguments?.getParcelable<Parcelable>(WithdrawalLimitedArgs::class.java.name)
        }
        // Missing arguments throw IllegalArgumentException, and a parcelable of another type
        // throws ClassCastException.
        val args = requireNotNull(parcelable) as WithdrawalLimitedArgs

        // A candidate that is itself WithdrawalLimitedDeps is used directly, and a DepsContainer
        // is asked via findDeps. Anything else yields null, so the search moves to the next
        // candidate.
        fun resolveDeps(candidate: Deps): WithdrawalLimitedDeps? = when (candidate) {
            is WithdrawalLimitedDeps -> candidate
            is DepsContainer -> {
                val found = findDeps(candidate, scope, WithdrawalLimitedDeps::class.java)
                // A container that answers with deps of the wrong type fails loudly rather than
                // being skipped.
                if (found != null && found !is WithdrawalLimitedDeps) {
                    throw IllegalArgumentException("Another deps instance is associated instead of requested.\nRequested: ${WithdrawalLimitedDeps::class.java.name}, received: ${found.javaClass.name}")
                }
                found as? WithdrawalLimitedDeps
            }
            else -> null
        }

        // Parent hosts are searched first, then the fragment itself
        val deps = findDepsChain(fragment).firstNotNullOfOrNull { resolveDeps(it) }
            ?: (fragment as? Deps)?.let { resolveDeps(it) }
            ?: throw IllegalStateException(withClassName(WithdrawalLimitedDeps::class.java, " can not be provided from the parent"))
        WithdrawalLimitedComponentImpl(deps, args)
    }

    /**
     * The factory reads depsHolder.value, so the component, and with it the arguments, must be
     * resolvable when the view model is created.
     */
    val viewModel: StoreHolder<WithdrawalLimitedViewModel> = StoreHolder(this, WithdrawalLimitedViewModel::class.java.name, ComponentLifecycle.State.CREATED) {
        depsHolder.value.createViewModel()
    }

    /** Keeps [args] under their class name, the key that depsHolder reads them by. */
    fun setArgument(args: WithdrawalLimitedArgs) {
        arguments = Bundle().apply { putParcelable(WithdrawalLimitedArgs::class.java.name, args) }
    }

    /**
     * Both alternatives simply delegate to setArgument.
     */
    fun setParcelableArgument(args: WithdrawalLimitedArgs) = setArgument(args)

    fun setArguments(args: WithdrawalLimitedArgs) = setArgument(args)

    companion object {
        // The arguments are set before the fragment is returned, so the dependency holder can read
        // them later.
        fun newInstance(args: WithdrawalLimitedArgs) = WithdrawalLimitedBottomSheetFragment().apply { setArgument(args) }
    }
}
