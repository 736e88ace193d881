/*
 * Shows the result of a credit application review as a Compose screen driven by a store view
 * model. The fragment builds its component from injected deps and screen arguments. It collects
 * the view model's state and draws a loading block, a section chosen by the credit status, and a
 * column of action buttons. Button clicks and the display of the registration status go back to
 * the view model as actions. Labels observed from onCreate drive the router's close and back
 * navigation.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.microloan.credit.review.result.args.CreditReviewResultArgs
import uz.gallenex.feature.microloan.credit.review.result.store.model.CreditStatus
import uz.myid.android.sdk.CreditReviewResultEffectModel as Label

class CreditReviewResultFragment : BaseDiFragment() {

    /**
     * The component built here from the deps and the CreditReviewResultArgs supplies both the
     * router used by onLabel and the view model below.
     */
    private val deps by di<CreditReviewResultDeps, CreditReviewResultArgs> { deps, args ->
        CreditReviewResultComponent(deps, args)
    }
    /**
     * The view model is read from deps, so resolving it also resolves the component above.
     */
    private val creditReviewResultViewModel by storeViewModels(Lifecycle.State.CREATED) { deps.viewModel }

    @Composable
    override fun Content() {
        // Collecting the states as Compose state makes the content recompose each time the store
        // emits.
        val holder = creditReviewResultViewModel.states.collectAsState()
        ClosedSourceScreen(false) {
            with(holder.value) {
                Column(
                    modifier = Modifier
                        .background(color = LocalColors.current.backgroundColor)
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // A null loadingStatus draws nothing here. Otherwise its content gets a retry
                    // callback that goes to the view model.
                    loadingStatus?.Content { creditReviewResultViewModel.retry() }
                    when (status) {
                        // UnKnown, and any status not matched below, draws nothing, which leaves
                        // only the loading block and the buttons.
                        CreditStatus.UnKnown -> Unit

                        is CreditStatus.Registration -> {
                            // This runs as part of composition, so the action is sent each time
                            // this branch recomposes, not once per status change.
                            creditReviewResultViewModel.accept(CreditReviewAction.OnStepperBottomSheetOpened)
                            RegistrationStatusContent(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 40.dp),
                                model = status.creditApplicationRegistrationStatusModel
                            )
                        }

                        is CreditStatus.ApprovedOrDenied -> {
                            ApprovedOrDeniedContent(
                                model = status
                            )
                        }

                        else -> Unit
                    }
                    // Buttons are laid out in list order. For three buttons, the first sits flush
                    // and the second and third each get 12dp above and 24dp below.
                    buttons.forEachIndexed { index, button ->
                        ModelActionButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .let {
                                    if (index != DEFAULT_INDEX) {
                                        it.padding(
                                            top = 12.dp,
                                            bottom = 24.dp
                                        )
                                    } else {
                                        it
                                    }
                                },
                            model = button.buttonModel,
                            onClick = {
                                creditReviewResultViewModel.accept(CreditReviewAction.ButtonClick(button))
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Labels are observed from onCreate, so close and back effects reach onLabel from the
        // moment the fragment is created.
        observeLabels(creditReviewResultViewModel.labels, this, ::onLabel)
    }

    @Composable
    private fun ApprovedOrDeniedContent(model: CreditStatus.ApprovedOrDenied) {
        // Not opened from the main window gives secondary icon and error text whatever isApproved
        // is. Approved and opened from the main window gives success icon and accent text. Not
        // approved and opened from the main window gives primary for both.
        val iconColor = when {
            model.isApproved && model.isOpenFromMainWindow -> LocalColors.current.successColor
            model.isOpenFromMainWindow.not() -> LocalColors.current.secondaryColor
            else -> LocalColors.current.primaryColor
        }
        val textColor = when {
            model.isApproved && model.isOpenFromMainWindow -> LocalColors.current.accentColor
            model.isOpenFromMainWindow.not() -> LocalColors.current.errorColor
            else -> LocalColors.current.primaryColor
        }
        IconTitleRow(
            title = model.title,
            modifier = Modifier.padding(bottom = 40.dp),
            description = model.description,
            icon = model.icon,
            iconColor = iconColor,
            titleColor = textColor
        )
    }

    /**
     * Only Close and Back reach the router. Every other label is ignored.
     */
    private fun onLabel(label: Label) {
        when (label) {
            Label.Close -> deps.router.close()
            Label.Back -> deps.router.back()
            else -> Unit
        }
    }

    companion object {
        /**
         * Index of the only button drawn without the extra vertical padding.
         */
        private const val DEFAULT_INDEX = 0
    }
}
