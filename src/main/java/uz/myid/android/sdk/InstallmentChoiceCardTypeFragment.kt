/*
 * Shows an installment step where the user picks a card type, drawn with Compose on top of
 * BaseFragment2. A component is built from the fragment's parcelable arguments and from
 * dependencies found through the parent chain. The view model is created from that component's
 * contentState, so the first read of viewModel also builds the component. The UI draws the view
 * model's state and sends every user action back through accept. One-off effects are collected in
 * onViewCreated and passed to the component's router.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.installment.choice.card.type.args.InstallmentChoiceCardTypeArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.PageHeaderType.HeadingHeader

class InstallmentChoiceCardTypeFragment : BaseFragment2() {

    /**
     * The builder reads requireArguments, so it only succeeds once arguments are attached. Missing
     * arguments throw IllegalStateException, and missing deps throw the exception at the end of
     * this block.
     */
    private val componentHolder = ComponentLazy(this, InstallmentChoiceCardTypeComponentImpl::class.java.name) {
        val fragment: Fragment = this@InstallmentChoiceCardTypeFragment
        val arguments = fragment.requireArguments()
        // The args are stored in the bundle under their own class name. If that entry is missing,
        // requireNotNull throws IllegalArgumentException.
        val args = requireNotNull(
            BundleCompat.getParcelable(
                arguments,
                InstallmentChoiceCardTypeArgs::class.java.name,
                InstallmentChoiceCardTypeArgs::class.java,
            )
        )

        // A candidate either is the deps itself or a provider that can hand them out
        fun resolve(candidate: Deps?): InstallmentChoiceCardTypeDeps? = when (candidate) {
            is InstallmentChoiceCardTypeDeps -> candidate
            is DepsProvider -> {
                // findDeps is asked for a type, but a provider may still return some other Deps
                // type. That case is rejected below instead of being skipped.
                val provided = findDeps(candidate, this, InstallmentChoiceCardTypeDeps::class.java)
                if (provided != null && provided !is InstallmentChoiceCardTypeDeps) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            InstallmentChoiceCardTypeDeps::class.java.name + ", received: " +
                            provided.javaClass.name
                    )
                }
                // This point is reached only with null or a matching instance. When a provider has
                // nothing, it yields null and the search moves on to the next candidate.
                provided as? InstallmentChoiceCardTypeDeps
            }
            else -> null
        }

        // The parents are searched first, the fragment itself last
        val deps = allParents(fragment).firstNotNullOfOrNull { resolve(it) }
            ?: resolve(fragment as? Deps)
            ?: throw IllegalStateException(
                "${InstallmentChoiceCardTypeDeps::class.java} can not be provided from the parent"
            )
        // The first candidate in allParents order that yields deps wins, even if a later one could
        // also provide them. The component pairs those deps with the parsed args.
        InstallmentChoiceCardTypeComponentImpl(deps, args)
    }

    private val viewModelHolder = StoreViewModelLazy(
        this,
        InstallmentChoiceCardTypeViewModel::class.java.name,
        Lifecycle.State.CREATED,
    ) { componentHolder.value.contentState }

    val viewModel: InstallmentChoiceCardTypeViewModel get() = viewModelHolder.value

    @Composable
    override fun Content() {
        // The screen recomposes each time the view model's state flow emits.
        val state by viewModel.state.collectAsState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 36.dp)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {

                // Tapping navigation sends Exit, the same action the error dialog's exit handler
                // sends.
                Header(
                    type = HeadingHeader(R.string.installment_select_card_type_header),
                    modifier = Modifier.padding(top = 12.dp),
                    onNavigationClick = {
                        viewModel.accept(ExampleAction.Exit)
                    }
                )

                Spacer(modifier = Modifier.height(12.dp))

                val cardListState = state.cardListState
                // Picks are not applied here. They are sent to the view model as SubmitAnswer.
                AnswerList(
                    state = cardListState,
                    listener = {
                        viewModel.accept(ExampleAction.SubmitAnswer(it))
                    }
                )
            }

            // Continue stays disabled while cardState is null, that is, until a card is chosen.
            // Tapping it asks for installment creation.
            ActionButton(
                buttonTitle = R.string.installment_select_card_type_continue,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                size = SizeToken.Default,
                enabled = state.cardState != null,
            ) {
                viewModel.accept(ExampleAction.CreateInstallment)
            }

            // When the state has no exitButtonText, the generic error string is used as the label.
            // The retry handler dismisses the sheet before asking for creation again, so the two
            // actions reach the view model in that order.
            ErrorDialog(
                state.error,
                state.exitButtonText ?: stringResource(
                    R.string.installment_select_card_type_smth_went_wrong
                ),
                onExit = {
                    viewModel.accept(ExampleAction.DismissErrorBottomSheet)
                },
                onAnother = {
                    viewModel.accept(ExampleAction.DismissErrorBottomSheet)
                    viewModel.accept(ExampleAction.CreateInstallment)
                },
                onExitClick = {
                    viewModel.accept(ExampleAction.Exit)
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val effects = viewModel.effect
        val owner = viewLifecycleOwner
        // The coroutine is tied to the view lifecycle, not the fragment's. A recreated view
        // therefore gets a fresh collector, and the old one ends with its view.
        owner.lifecycleScope.launch {
            effects.flowWithLifecycle(owner.lifecycle, Lifecycle.State.CREATED).collect {
                // Every effect goes to the component's router. The handled cases are Idle,
                // ShowError and ShowMessage.
                when (it) {
                    ViewEffect.Idle -> {
                        componentHolder.value.router().idle()
                    }
                    is ViewEffect.ShowError -> {
                        componentHolder.value.router().showError(it.errorMessage)
                    }
                    is ViewEffect.ShowMessage -> {
                        componentHolder.value.router().showMessage(it.message)
                    }
                }
            }
        }
    }
}
