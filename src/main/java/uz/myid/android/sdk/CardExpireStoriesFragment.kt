/*
 * Shows the card photo screen for the PaymentViewModel's card and mode, and closes through the
 * component's settings. It closes when the user taps close or when the view model's flow emits
 * CloseStories. The component is built lazily from dependencies provided by a parent, and the view
 * model is read through a holder tied to the CREATED state.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CardExpireStoriesFragment : BaseFragment2() {

    // The component is built from dependencies provided by a parent.
    private val depsProvider by bindDeps<CardExpireStoriesComponent> {
        CardExpireStoriesComponent.create(
            findDependencies<CardExpireStoriesDependencies>(this@CardExpireStoriesFragment)
        )
    }
    private val viewModelHolder = fragmentCycleStoreHolder<PaymentViewModel>(Lifecycle.State.CREATED) {
        depsProvider.viewModel
    }

    @Composable
    override fun Content() {
        // Recomposes whenever the state holder emits a new card or mode.
        val state by viewModelHolder.get().toStateHolder().collectAsState()
        CardPhotoScreen(
            card = state.card,
            mode = state.mode,
            onClose = {
                depsProvider.settings.safeClose()
            }
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val finishFlow = viewModelHolder.get().toFlow()

        // Collects only while the lifecycle is at least CREATED, and stops with lifecycleScope.
        finishFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { event ->
                when (event) {
                    StoryAction.CloseStories -> {
                        depsProvider.settings.safeClose()
                    }

                }
            }
            .launchIn(lifecycleScope)
    }
}
