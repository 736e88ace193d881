/*
 * Hosts the microloan card-check screen. It builds its dependencies from the fragment arguments
 * and creates the view model from the state those dependencies provide. Both composables render
 * from the same collected state and send events to viewModel.accept. onCreate collects the view
 * model's navigation effects and turns each one into a navigator call or a toast.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.MicroloanCheckCardNavEffect as NavEffect

internal class MicroloanCheckCardFragment : BaseFragment2() {

    /**
     * requireArguments throws when the fragment has no arguments, and requireNotNull throws when
     * the parcelable args are missing, so the args must be set before the fragment is shown.
     */
    private val depsProvider = provideDeps2<StateHolder13> { MicroloanCheckCardDeps(args = requireNotNull(requireArguments().getParcelableCompat<MicroloanCheckCardArgs>()), deps = requireDepsProvider()) }

    /**
     * The view model factory reads its state from the dependency holder, so both share one
     * dependency graph.
     */
    private val viewModelProvider = provideViewModel(Lifecycle.State.CREATED) { depsProvider.value.state }

    val viewModel by viewModel(viewModelProvider)

    @Composable
    override fun Content() {
        val state = viewModel.toStateFlow().collectAsState()

        // Back presses are intercepted and sent as an intent, so the view model decides the
        // outcome instead of the default back behaviour.
        BackHandler { viewModel.accept(AnalyticsIntent.NavigateBack) }

        MicroloanAddCard(
            state = state.value,
            onEvent = viewModel::accept,
        )

        MicroloanCheckCardSheet(
            state = state.value,
            accept = viewModel::accept,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The effect flow is obtained once here, and only one collector is launched for each
        // onCreate.
        val navEffects = viewModel.toFlow()
        lifecycleScope.launch {
            val lifecycleOwner = this@MicroloanCheckCardFragment
            // flowWithLifecycle stops collecting when the lifecycle drops below CREATED and
            // restarts it when the lifecycle reaches CREATED again.
            navEffects.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED).collect { effect ->
                when (effect) {
                    // Navigation effects take the navigator from depsProvider on each use. Result
                    // observers are bound to this fragment's lifecycle.
                    NavEffect.Dismiss -> depsProvider.value.navigator.back()
                    is NavEffect.Result -> depsProvider.value.navigator
                        .forResult(effect.result)
                        .observe(this@MicroloanCheckCardFragment, ::handleNavResult)
                    is NavEffect.Navigate -> depsProvider.value.navigator.navigateTo(effect.screen)
                    // A card that is already added only shows a short toast and does not navigate.
                    NavEffect.AlreadyAdded -> {
                        Toast
                            .makeText(
                                requireContext(),
                                getText(R.string.installment_add_card_incorrect_card_already_added),
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                    is NavEffect.ForResult -> depsProvider.value.navigator
                        .requestResult(effect.request)
                        .observe(this@MicroloanCheckCardFragment,effect.showResultObserver())
                    is NavEffect.Open -> depsProvider.value.navigator.present(effect.route)
                }
            }
        }
    }
}
