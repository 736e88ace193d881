/*
 * Hosts a credit calculator Compose screen driven by a store-style view model, which is obtained
 * through a lazily built dependency holder. Content collects the view model state, draws the
 * calculator, a user role overlay and, when payment plans exist, a fixed bottom bar, and forwards
 * every user intent to viewModel.accept. Separately, onCreate collects one-off navigation events
 * from the same view model and turns each one into a router call. Questionnaire and user data
 * arguments carry the productId read from the current state.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.feature.microloan.credit.calculator.form.args.CreditCalculatorFormArgs
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.user.data.form.args.UserDataFormArgs
import uz.myid.android.sdk.CreditCalculatorScreenComponent as CreditCalculatorComponent
import uz.myid.android.sdk.CreditCalculatorScreenStore as CreditCalculatorViewModel

internal class CreditCalculatorFormFragment : BaseComposeFragment() {

    // Builds the screen component from the fragment arguments and the dependencies provided by a parent
    private val depsHolder: CreditCalculatorDependencies by bindDeps {
        // requireNotNull makes missing CreditCalculatorFormArgs throw at once instead of building
        // the component with null arguments.
        val args = requireNotNull(requireArguments().getParcelableCompat<CreditCalculatorFormArgs>())
        CreditCalculatorComponent(findDependencies<CreditCalculatorParentDependencies>(), args)
    }

    /**
     * Reading viewModel touches depsHolder first, so the component is built before the view model
     * is taken from it.
     */
    val viewModel: CreditCalculatorViewModel by viewModel<CreditCalculatorViewModel>(Lifecycle.State.CREATED) {
        depsHolder.viewModel
    }


    @Composable
    override fun Content() {
        val state by viewModel.toStateFlow().collectAsState()

        // Any null link in this chain yields null, which isNullOrEmpty treats like an empty list,
        // so the bottom bar stays hidden until plans arrive.
        val loanProducts = state.creditCalculatorPaymentModel?.paymentModel?.paymentPlans
        val isBottomSheetViewProducts = !loanProducts.isNullOrEmpty()

        // Back is not handled here directly; it is sent as an ExitScreen intent so the store
        // decides what happens next.
        FragmentBackHandler {
            viewModel.accept(CalculatorIntent.ExitScreen)
        }

        Box(
            modifier = Modifier.fillMaxSize().padding(WindowInsets.navigationBars.asPaddingValues())
        ) {
            // The 80.dp bottom padding matches the 80.dp height of the bottom bar, keeping content
            // visible above it; changing one requires changing the other.
            CreditCalculatorScreen(
                state = state,
                isBottomSheetViewProducts = isBottomSheetViewProducts,
                modifier = if (isBottomSheetViewProducts) Modifier.padding(bottom = 80.dp) else Modifier,
            ) { intent -> viewModel.accept(intent) }


            // Declared after the screen inside the same Box, so it is drawn on top of it; its
            // visibility comes from the state flag.
            UserRoleComponent(
                userRole = state.userRole,
                modifier = Modifier,
                isVisible = state.isVisibleUserRoleComponent
            ) { intent ->
                viewModel.accept(intent)
            }

            if (isBottomSheetViewProducts) {
                LoanProductsViewDialog(
                    loadingStatus = state.loadingStatus,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(
                            Alignment.BottomCenter
                        )
                        .height(80.dp)
                ) { intent ->
                    viewModel.accept(intent)
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs in lifecycleScope while the lifecycle is at least CREATED, so navigation
        // events are handled from onCreate onward.
        viewModel
            .toFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                // Both argument objects are rebuilt for every event, reading productId at the
                // moment the event arrives rather than when the fragment was created.
                val questionnaire = QuestionnaireFormArgs(
                    isFullFlow = false,
                    isActivation = false,
                    productId = viewModel.state.productId
                )

                val userData = UserDataFormArgs(
                    isFullFlow = false,
                    isActivation = false,
                    productId = viewModel.state.productId
                )

                // Each navigation event maps to exactly one router call; only the questionnaire
                // and user data branches use the arguments built above.
                when (it) {
                    CreditCalculatorNavigationEvent.opportunityScreen -> depsHolder.router.openOpportunityScreen()
                    CreditCalculatorNavigationEvent.questionnaireScreen -> depsHolder.router.openQuestionnaireForm(questionnaire)
                    CreditCalculatorNavigationEvent.backScreen -> depsHolder.router.back()
                    CreditCalculatorNavigationEvent.userDataScreen -> depsHolder.router.openUserDataForm(userData)
                }
            }
            .launchIn(lifecycleScope)
    }

}
