/*
 * A fragment that shows the installment issue stage screen in Compose and drives it through a
 * RetailStore. depsHolder builds a StageViewModelFactory from the fragment's
 * InstallmentIssueStageArgs, and viewModelHolder then takes the store from the
 * InstallmentIssueComponent held there, so the store depends on that component resolving first.
 * Content renders the store's state and turns every button, panel and sheet callback into a
 * StageIntent passed to accept. onViewCreated listens for StageNews and navigates home when
 * GoToHome arrives.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs
import uz.anormobile.retail.R

internal class InstallmentIssueStageFragment : BaseFragment3() {

    /**
     * requireArguments throws IllegalStateException when the fragment was created without an
     * arguments bundle, so InstallmentIssueStageArgs must be supplied before this holder is first
     * read.
     */
    private val depsHolder = creationExtras<InstallmentIssueComponent, StageViewModelFactory> {
        val args = requireArguments().requireParcelable<InstallmentIssueStageArgs>()

        StageViewModelFactory(
            deps = findDepsByParentTree(),
            args = args,
        )
    }

    /**
     * depsHolder.value is cast to InstallmentIssueComponent, which throws ClassCastException if
     * the holder yields any other type.
     */
    private val viewModelHolder = viewModelExtras<RetailStore>(Lifecycle.State.CREATED) {
        (depsHolder.value as InstallmentIssueComponent).store()
    }

    /**
     * Each access goes through viewModelHolder.get(), so callbacks always reach whatever store the
     * holder currently returns.
     */
    val viewModel: RetailStore
        get() = viewModelHolder.get()

    @Composable
    override fun Content() {
        val state = viewModel.stateAsState()
        val modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
                vertical = 36.dp,
            )
        // Only the title block and the footer button get constraint references. The remaining
        // children are laid out without constrainAs.
        ConstraintLayout(modifier) {
            val (title, footer) = createRefs()
            ErrorScreen(
                title = state.value.title,
                subtitle = state.value.subtitle,
                image = IconValue(R.drawable.success_circle),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(title) {
                        // The title is linked between the parent top and the button's top, so it
                        // sits in the space above the button rather than overlapping it.
                        top.linkTo(parent.top)
                        bottom.linkTo(footer.top)
                    },
                titleTextAlign = Palette.Main,
            )
            // This button and ScreenContent's onOkClick both send StageIntent.Confirm.
            PrimaryButton(
                text = R.string.installment_issue_stage_home_button_text,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                    },
                style = ButtonStyle.PrimaryStyle,
                onClick = {
                    viewModel.accept(StageIntent.Confirm)
                },
            )

            // onDoneClick reads state.value.cardBottomSheetState at click time, so Continue
            // carries the card state current at that moment, not the state from the last
            // composition.
            QuestionsPanel(
                panelState = state.value.questionsPanelState,
                onRetryClick = {
                    viewModel.accept(StageIntent.Retry())
                },
                onSelectAnswer = { question, answer, questionIndex ->
                    viewModel.accept(
                        StageIntent.AnswerSelected(
                            question = question,
                            answer = answer,
                            index = questionIndex,
                        )
                    )
                },
                onSelectQuestion = { index ->
                    viewModel.accept(StageIntent.IndexSelected(index = index))
                },
                modifier = Modifier.fillMaxWidth(),
                onDoneClick = {
                    viewModel.accept(StageIntent.Continue(cardInfo = state.value.cardBottomSheetState))
                },
            )

            ScreenContent(
                onCancelClick = {
                    viewModel.accept(StageIntent.Close())
                },
                onOkClick = {
                    viewModel.accept(StageIntent.Confirm)
                },
                bottomSheetState = state.value.bottomSheetState,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is tied to viewLifecycleOwner, so news is handled only while the
        // fragment's view exists.
        viewModel.asFlow().bindTo(viewLifecycleOwner) { action ->
            when (action) {
                // The router is taken from the same InstallmentIssueComponent cast that supplies
                // the store.
                StageNews.GoToHome -> (depsHolder.value as InstallmentIssueComponent).router().goHome()
            }
        }
    }
}
