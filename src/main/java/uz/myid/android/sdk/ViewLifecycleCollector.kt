/*
 * Collects the store's effects only while the view lifecycle is at or above the given state.
 * OpenScreen opens the component's router on the child fragment manager, and Back is dispatched as
 * a back press.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects UI effects while the view lifecycle is at least [minLifecycleState]
 * and handles them on behalf of [fragment].
 */
internal suspend fun viewLifecycleCollector(
    uiEffectFlow: Flow<AsiaPayHistoryEffect>,
    viewLifecycleOwner: LifecycleOwner,
    minLifecycleState: Lifecycle.State,
    fragment: AsiaPayHistoryFragment,
) {
    uiEffectFlow.flowWithLifecycle(
        viewLifecycleOwner.lifecycle,
        minLifecycleState,
    ).collect { effect ->
        when (effect) {
            is AsiaPayHistoryEffect.OpenScreen -> {
                // The router comes from the component, so the fragment's deps must already
                // resolve.
                val dependencies = fragment.viewModelHolder.value.router()
                dependencies.open(fragment.childFragmentManager)
            }

            AsiaPayHistoryEffect.Back -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
