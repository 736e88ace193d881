/*
 * Renders approved-form states on the fragment while its lifecycle is active enough. When invoked,
 * it collects the state flow only while the lifecycle is at least minActiveState. It casts each
 * state to ApprovedFormState and hands it to the fragment component's renderer according to its
 * kind.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ApprovedFormStateCollector(
    private val states: StateFlow<*>,
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val fragment: CreditApprovedFormFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = lifecycleOwner.lifecycle
        val action: suspend (Any?) -> Unit = { state ->
            val formState = state as ApprovedFormState
            when (formState) {
                is ApprovedFormState.Loading -> {
                    // The loading listener hears only when loading starts, while the renderer gets
                    // both true and false.
                    if (formState.isLoading) {
                        fragment.loadingListener?.onLoadingStarted()
                    }
                    fragment.component.renderer().showLoading(formState.isLoading)
                }
                is ApprovedFormState.Loaded -> fragment.component.renderer().showData(formState.data)
                is ApprovedFormState.Reset -> fragment.component.renderer().reset()
                is ApprovedFormState.Failed -> fragment.component.renderer().showFailure(formState.message)
                // An unknown error carries no message, so a fixed string resource is shown
                // instead.
                ApprovedFormState.UnknownError -> {
                    val renderer = fragment.component.renderer()
                    val message = fragment.getString(uz.anormobile.retail.R.string.credit_approved_load_unknown_error)
                    renderer.showError(message)
                }
                else -> {}
            }
        }
        // flowWithLifecycle stops collecting below minActiveState and restarts on return, when the
        // StateFlow replays its current value.
        states.flowWithLifecycle(lifecycle, minActiveState)
            .collect { action(it) }
    }
}
