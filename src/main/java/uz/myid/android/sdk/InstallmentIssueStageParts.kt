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
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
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

/** The questionnaire below the stage: its questions, whether it shows, whether its button is on. No file declares where the stage's questions load from, so it starts empty. */
data class QuestionsPanelState(val questions: List<Question> = emptyList(), val isVisible: Boolean = false, val isButtonEnabled: Boolean = false)

/** The stage's application, texts, the question shown, the loading flag, the questionnaire, and whether the leave sheet is open. */
data class StageState(
    val applicationId: Long,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val index: Int,
    val isLoading: Boolean,
    val questions: List<Question>,
    val npsModel: QuestionsPanelState,
    val cardBottomSheetState: Boolean = false,
    val bottomSheetState: Boolean = false,
) {
    /** The panel the screen draws. */
    val questionsPanelState: QuestionsPanelState get() = npsModel
}

/** The names the first commit's issue store ([InstallmentIssueStore], [RetailStore]) gives the stage's types. */
typealias InstallmentIssueIntent = StageIntent
typealias InstallmentStageState = StageState
typealias InstallmentIssueLabel = StageNews
typealias RetailStoreIntent = StageIntent
typealias RetailStoreState = StageState
typealias RetailStoreLabel = StageNews
typealias StageItemsState = QuestionsPanelState
typealias Store<Intent, State, Label> = Store3<Intent, State, Label>
typealias LabelProvider = AnalyticsHandler
/** The base of the first commit's function classes (Kotlin's lambda class in the shrunk build): it holds the arity. */
abstract class Lambda2(val arity: Int)

/** No questions until they load. */
val EmptyStageItems: List<Question> = emptyList()

/** The first commit's name for the issue store's executor ([loadQuestionnaireCoroutine]'s receiver). */
typealias InstallmentIssueStageExecutor = InstallmentIssueExecutor

/** The issue stage's question from the bank's questionnaire. */
class QuestionnaireMapper(private val response: QuestionnaireResponse) {
    fun map(): Question = Question(
        response.id,
        response.content,
        response.type,
        answers = response.answers.map { Answer(it.id, it.content, it.nextQuestionId) },
    )
}

/** An answer of a question in the bank's questionnaire. */
@Serializable
class QuestionnaireAnswerResponse(
    @SerialName("id") val id: Long,
    @SerialName("content") val content: String? = null,
    @SerialName("nextQuestionId") val nextQuestionId: Long? = null,
)

/** What the issue store's bootstrapper starts with. */
object InstallmentIssue {
    sealed interface Action {
        data object LoadQuestionnaire : Action
    }
}

/** [createStore] with its observers named as the store's label providers. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> StoreFactory.createStore(
    initialState: State,
    bootstrapper: ActionBootstrapper<Action>? = null,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    labelProviders: Set<LabelProvider>,
    reducer: Reducer<State, Message>,
): Store3<Intent, State, Label> = createStore(true, initialState, bootstrapper, executorFactory, labelProviders, reducer)

class IssueStageRouter(private val router: InstallmentRouter) {
    /** Home: the flow closes. */
    fun goHome() = router.finishFlow()
}

interface InstallmentIssueComponent {
    fun store(): RetailStore
    fun router(): IssueStageRouter
}

class StageViewModelFactory(private val deps: InstallmentComponent, private val args: InstallmentIssueStageArgs) : InstallmentIssueComponent {
    override fun store(): RetailStore = InstallmentIssueStore(
        args,
        InstallmentIssueExecutor(deps.dependencies.router.create(QuestionnaireApi::class.java), Provider { deps.dependencies.settings.getLocale() }),
        object : LabelProvider {},
        StoreFactory,
    )

    override fun router() = IssueStageRouter(deps.router)
}

/**
 * The issue store's executor: home goes home; a picked question or answer moves the questionnaire,
 * its done button finishes it. The questionnaire loads from [questionnaireApi] in the app's language
 * ([loadQuestionnaireCoroutine]).
 */
class InstallmentIssueExecutor internal constructor(
    internal val questionnaireApi: QuestionnaireApi,
    internal val localeProvider: Provider<Locale>,
) : MviStore<StageIntent, InstallmentIssue.Action, StageState, QuestionnaireState2, StageNews> {
    private var observer: MviStore.StoreObserver<StageState, QuestionnaireState2, InstallmentIssue.Action, StageNews>? = null
    private val scope = MainScope()

    /** Hands [message] to the reducer. */
    fun setState(message: QuestionnaireState2) {
        observer?.onMessage(message)
    }

    override fun subscribe(observer: MviStore.StoreObserver<StageState, QuestionnaireState2, InstallmentIssue.Action, StageNews>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: InstallmentIssue.Action) {
        when (action) {
            InstallmentIssue.Action.LoadQuestionnaire -> scope.launch { loadQuestionnaireCoroutine() }
        }
    }

    override fun accept(intent: StageIntent) {
        val observer = observer ?: return
        when (intent) {
            StageIntent.Confirm -> observer.onLabel(StageNews.GoToHome)
            is StageIntent.IndexSelected -> observer.onMessage(QuestionnaireState2.PageSelected(intent.index))
            is StageIntent.AnswerSelected -> observer.onMessage(QuestionnaireState2.QuestionsUpdated(ArrayList(observer.state.npsModel.questions), true))
            is StageIntent.Continue -> observer.onMessage(QuestionnaireState2.NPSQuestionnaireFinished)
            is StageIntent.Retry -> dispatch(InstallmentIssue.Action.LoadQuestionnaire)
            is StageIntent.Close -> Unit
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
    if (!panelState.isVisible) return
    Column(modifier.padding(vertical = 16.dp)) {
        panelState.questions.forEachIndexed { index, question ->
            Text(question.content, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            question.answers.forEach { answer ->
                TextButton(onClick = { onSelectAnswer(question, answer, index) }) { Text(answer.content.orEmpty()) }
            }
        }
        if (panelState.questions.isNotEmpty()) TextButton(onClick = onDoneClick, enabled = panelState.isButtonEnabled) { Text(stringResource(R.string.common_continue)) }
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
