/*
 * Shows the microloan parameter form and forwards user actions to a store, then turns the store's
 * navigation events into calls on the component's navigator. The component is built lazily from
 * the fragment arguments and in turn creates the store, so the arguments must be set before either
 * is first used. Compose renders the latest store state, and the form, extra buttons, Continue
 * button and back key all send intents to the same store. In onCreate the fragment starts
 * collecting store events and also writes a mode number, derived from the current state, into
 * InstallmentCardDetailsMapper.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.gallenex.feature.credits.microloan.args.MicroloanParameterArgs
import uz.myid.android.sdk.MicroloanParameterCalculatorArgs as CreditCalculatorFormArgs
import uz.myid.android.sdk.MicroloanParameterQuestionnaireArgs as QuestionnaireFormArgs
import uz.myid.android.sdk.MicroloanParameterUserDataArgs as UserDataFormArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.MicroloanParameterButtons as MicroloanButtons
import uz.myid.android.sdk.MicroloanParameterComponent as MicroloanComponent
import uz.myid.android.sdk.MicroloanParameterComponent as MicroloanComponentImpl
import uz.myid.android.sdk.MicroloanStore as ModelMapper
import uz.myid.android.sdk.MicroloanParameterAmount.Intent as Amount2

class MicroloanParameterFragment : BaseFragment2() {

    /**
     * Built on first access. requireArguments throws if no bundle was set, and requireNotNull
     * throws IllegalArgumentException when the bundle has no MicroloanParameterArgs stored under
     * that class name.
     */
    private val component by bindDeps<MicroloanComponent> {
        val args = requireNotNull(
            requireArguments().getParcelableSafely<MicroloanParameterArgs>(MicroloanParameterArgs::class.java.name)
        )
        MicroloanComponentImpl(
            resolve(),
            args,
        )
    }

    /**
     * Store keyed by the MicroloanStore class name. Creating it goes through component, so the
     * first access to the store also builds the component.
     */
    private val viewModel by storeLazy(ModelMapper::class.java.name, Lifecycle.State.CREATED) {
        component.createMicroloanComponent()
    }

    @Composable
    override fun Content() {
        // Reads the holder's current value on each recomposition, and any change to it schedules a
        // new recomposition.
        val state = toStateHolder(viewModel).collectAsState().value
        // Takes over the system back press, so the store decides what back does instead of the
        // fragment popping itself.
        BackHandler { viewModel.accept(Amount2.Back) }

        Box(
            Modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colors.background,
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {

            MicroloanParameterForm(
                state = state,
                onAction = viewModel::accept
            )

            // Drawn after the form inside the same Box, so it sits above it.
            MicroloanButtons.renderButtons(
                role = state.role,
                showButtons = state.showButtons,
                modifier = Modifier,
                onAction = viewModel::accept
            )

            // Aligned to the bottom over the form. It is enabled only when there is at least one
            // product and no load is running, so either an empty products list or isLoading true
            // disables it.
            ActionButton(
                title = R.string.common_continue,
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 36.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                size = SizeToken.LargeSize,
                enabled = state.products.isNotEmpty() && state.isLoading.not(),
                isLoading = state.isLoading,
                onClick = { viewModel.accept(Amount2.Continue) },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so collection is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle falls below CREATED and
            // restarts if it reaches CREATED again.
            viewModel.toFlow().flowWithLifecycle(
                lifecycle = lifecycle,
                minActiveState = Lifecycle.State.CREATED
            ).collect { event ->
                val creditCalculatorArgs = CreditCalculatorFormArgs(
                    stepId = viewModel.state.stepId,
                    users = viewModel.state.users,
                    products = viewModel.state.products,
                    maxAmount = viewModel.state.maxAmount,
                )
                // All three argument objects are rebuilt from the store state as each event
                // arrives, whatever the event is, so the target screen gets the latest stepId and
                // flags.
                val questionnaireArgs = QuestionnaireFormArgs(
                    isFamilyMember = viewModel.state.isFamilyMember,
                    isAgree = viewModel.state.isAgree,
                    stepId = viewModel.state.stepId,
                )
                val userDataArgs = UserDataFormArgs(
                    isFamilyMember = viewModel.state.isFamilyMember,
                    isAgree = viewModel.state.isAgree,
                    stepId = viewModel.state.stepId
                )
                // Each event maps to one navigator call. Only the calculator, questionnaire and
                // user-info routes take the prepared args, while exit and remote identification
                // take none.
                when (event) {
                    is MicroloanNavigation.OpenCreditCalculatorFragment -> {
                        component.navigation.openCreditCalculator(creditCalculatorArgs)
                    }

                    is MicroloanNavigation.OpenQuestionnaireFormFragment -> {
                        component.navigation.openQuestionnaire(questionnaireArgs)
                    }

                    is MicroloanNavigation.OpenUserInfoFragment -> {
                        component.navigation.openUserInfo(userDataArgs)
                    }

                    is MicroloanNavigation.ExitMicroloanParametersScreen -> {
                        component.navigation.exit()
                    }

                    is MicroloanNavigation.OpenRemoteIdentificationFragment -> {
                        component.navigation.openRemoteIdentification()
                    }
                }
            }
        }

        // Chooses by priority. If isAgree is true the result is 4; otherwise a non-family-member
        // gives 2 and a family member gives 3, so isAgree false with isFamilyMember true yields 3.
        val extras = when {
            viewModel.state.isAgree -> 4
            viewModel.state.isFamilyMember.not() -> 2
            else -> 3
        }

        // Stored in a shared field on InstallmentCardDetailsMapper, so anything else that reads it
        // is affected. It is set once per onCreate, and later state changes do not update it here.
        InstallmentCardDetailsMapper.mode = extras
    }
}
