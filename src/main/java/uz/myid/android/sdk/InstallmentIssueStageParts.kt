package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs
import uz.gallenex.feature.installment.issue.stage.data.model.Answer
import uz.gallenex.feature.installment.issue.stage.data.model.Question

// The installment issue stage (InstallmentIssueStageFragment), written from the fragment's calls: the
// card is being issued (physical or virtual, as the arguments say); the button goes back home.

/** What the issue stage's screen sends. */
sealed interface StageIntent {
    data object Confirm : StageIntent
    class Retry : StageIntent
    class AnswerSelected(val question: Question, val answer: Answer, val index: Int) : StageIntent
    class IndexSelected(val index: Int) : StageIntent
    class Continue(val cardInfo: Boolean) : StageIntent
    class Close : StageIntent
}

sealed interface StageNews {
    data object GoToHome : StageNews
}

/** The questionnaire below the stage: its questions and the one shown. No file declares where it loads from, so it starts empty. */
data class QuestionsPanelState(val questions: List<Question> = emptyList(), val selected: Int = 0)

/** The stage's texts, the questionnaire, and whether the leave sheet is open. */
data class StageState(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val questionsPanelState: QuestionsPanelState = QuestionsPanelState(),
    val cardBottomSheetState: Boolean = false,
    val bottomSheetState: Boolean = false,
)

interface IssueStageStore : Store3<StageIntent, StageState, StageNews>

class IssueStageRouter(private val router: InstallmentRouter) {
    /** Home: the flow closes. */
    fun goHome() = router.finishFlow()
}

interface InstallmentIssueComponent {
    fun store(): IssueStageStore
    fun router(): IssueStageRouter
}

class StageViewModelFactory(private val deps: InstallmentComponent, private val args: InstallmentIssueStageArgs) : InstallmentIssueComponent {
    override fun store(): IssueStageStore = object : IssueStageStore,
        Store3<StageIntent, StageState, StageNews> by StoreFactory.createStore(
            initialState = StageState(
                title = if (args.restored) R.string.installment_issue_stage_virtual_title else R.string.installment_issue_stage_physical_title,
                subtitle = if (args.restored) R.string.installment_issue_stage_virtual_body_text else R.string.installment_issue_stage_physical_body_text,
            ),
            bootstrapper = ActionBootstrapper<StageIntent>(),
            executorFactory = { IssueStageExecutor() },
            reducer = IssueStageReducer,
        ) {}

    override fun router() = IssueStageRouter(deps.router)
}

object IssueStageReducer : Reducer<StageState, StageState> {
    override fun reduce(state: StageState, message: StageState) = message
}

/** Home goes home; closing asks first (the leave sheet), and the sheet's cancel closes it; a picked answer or question moves the questionnaire. */
class IssueStageExecutor : MviStore<StageIntent, StageIntent, StageState, StageState, StageNews> {
    private var observer: MviStore.StoreObserver<StageState, StageState, StageIntent, StageNews>? = null

    override fun subscribe(observer: MviStore.StoreObserver<StageState, StageState, StageIntent, StageNews>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
    }

    override fun dispatch(action: StageIntent) = accept(action)

    override fun accept(intent: StageIntent) {
        val observer = observer ?: return
        val state = observer.state
        when (intent) {
            StageIntent.Confirm -> observer.onLabel(StageNews.GoToHome)
            is StageIntent.Close -> observer.onMessage(state.copy(bottomSheetState = !state.bottomSheetState))
            is StageIntent.IndexSelected -> observer.onMessage(state.copy(questionsPanelState = state.questionsPanelState.copy(selected = intent.index)))
            is StageIntent.AnswerSelected -> observer.onMessage(
                state.copy(questionsPanelState = state.questionsPanelState.copy(selected = intent.index + 1))
            )
            is StageIntent.Retry, is StageIntent.Continue -> Unit
        }
    }
}

/** The fragment's deps, made once from [factory]. */
fun <C : Any, F : C> Fragment.creationExtras(factory: Fragment.() -> F): Lazy<C> = lazy { factory() }

fun <S : Any> Fragment.viewModelExtras(lifecycleState: Lifecycle.State, factory: () -> S): StoreLazyDelegate<S> =
    StoreLazyDelegate(this, javaClass.name, lifecycleState, factory)

inline fun <reified T : BaseComponent> Fragment.findDepsByParentTree(): T = findDependencies()

@Composable
fun <S : Any> Store3<*, S, *>.stateAsState(): State<S> = states.collectAsState()

/** How a screen's title is set: [Main] centres it. */
enum class Palette { Main }

/** A result screen: the image, then the title and the subtitle. */
@Composable
fun ErrorScreen(@StringRes title: Int, @StringRes subtitle: Int, image: IconValue, modifier: Modifier = Modifier, titleTextAlign: Palette = Palette.Main) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        (image.value as? Int)?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(96.dp)) }
        Text(stringResource(title), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        Text(stringResource(subtitle), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
    }
}

@Composable
fun PrimaryButton(@StringRes text: Int, modifier: Modifier = Modifier, style: ButtonStyle, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(containerColor = style.backgroundColor(), contentColor = style.contentColor())) {
        Text(stringResource(text))
    }
}

/** The questionnaire: the shown question and its answers; nothing while there are no questions. */
@Composable
fun QuestionsPanel(
    panelState: QuestionsPanelState,
    onRetryClick: () -> Unit,
    onSelectAnswer: (Question, Answer, Int) -> Unit,
    onSelectQuestion: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onDoneClick: () -> Unit,
) {
    val question = panelState.questions.getOrNull(panelState.selected) ?: return
    Column(modifier.padding(vertical = 16.dp)) {
        Text(question.content, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        question.answers.forEach { answer ->
            TextButton(onClick = { onSelectAnswer(question, answer, panelState.selected) }) { Text(answer.content.orEmpty()) }
        }
    }
}

/** The leave sheet: stay (cancel) or go home (ok). */
@Composable
fun ScreenContent(onCancelClick: () -> Unit, onOkClick: () -> Unit, bottomSheetState: Boolean) {
    if (!bottomSheetState) return
    Row {
        TextButton(onClick = onCancelClick) { Text(stringResource(R.string.common_cancel)) }
        TextButton(onClick = onOkClick) { Text(stringResource(R.string.installment_issue_stage_home_button_text)) }
    }
}

/** The stage with its arguments, kept under their class's name as the stage reads them. */
internal fun InstallmentIssueStageFragment.withArgs(args: InstallmentIssueStageArgs) = apply {
    arguments = android.os.Bundle().apply { putParcelable(InstallmentIssueStageArgs::class.java.name, args) }
}
