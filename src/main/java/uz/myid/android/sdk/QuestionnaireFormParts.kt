package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.anormobile.retail.R
import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.gallenex.feature.microloan.contact.details.form.data.args.ContactDetailsFormArgs
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModelList
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs

// The microloan questionnaire's screen (QuestionnaireFormFragment): what it calls and no file holds, written from its
// calls. The first commit's component (QuestionnaireFormComponentImpl), view model, reducer and form content
// (QuestionnaireForm.kt) are of another version (a view-model factory over AppComponentDependencies, another state and
// other intents); the screen's own stand here, the fragment importing the component and the content by these names.

/** The questionnaire form's intents: the questionnaire's ([ContractResult]); the screen's back and save in its companion. */
typealias QuestionnaireFormIntent = ContractResult

/** What the form takes from the screens above it: the bank's API and the flow's navigator. */
interface QuestionnaireFormDeps : BaseComponent {
    fun getRetrofitBuilder(): Retrofit
    fun getQuestionnaireNavigator(): QuestionnaireNavigator
}

/** Where the form goes: back, or on to the flow's next step with the application's id. */
interface QuestionnaireNavigator {
    fun back()
    fun openContactInputDetails(args: ContactInputDetailsFormArgs)
    fun openContactDetails(args: ContactDetailsFormArgs)
    fun openSendApplication(args: MicroloanSendApplicationArgs)
    fun openCheckCard(args: MicroloanCheckCardArgs)
}

/** The form's component: its store and its navigator. */
interface QuestionnaireFormScreenComponent {
    fun store(): QuestionnaireFormStore
    fun navigator(): QuestionnaireNavigator
}

class QuestionnaireFormScreenComponentImpl(
    private val deps: QuestionnaireFormDeps,
    private val args: QuestionnaireFormArgs,
) : QuestionnaireFormScreenComponent {
    override fun store() =
        QuestionnaireFormStore(deps.getRetrofitBuilder().create(QuestionnaireFormService::class.java), args)

    override fun navigator() = deps.getQuestionnaireNavigator()
}

/** The bank's questionnaire forms (the credit service's get-forms and save-forms): a form, and its answers saved. */
interface QuestionnaireFormService {
    @POST("services/creditms/api/v1/get-forms")
    suspend fun getForms(@Body request: QuestionnaireFormsRequest): Result2<QuestionnaireFormAnswer>

    @POST("services/creditms/api/v1/save-forms")
    suspend fun saveForms(@Body request: QuestionnaireFormSaveRequest): Result2<QuestionnaireFormAnswer>
}

class QuestionnaireFormsRequest(val questionnaireId: Long)

class QuestionnaireFormSaveRequest(val requestId: Long, val answers: Map<String, String>)

/** A form: the application it belongs to, its questions, whether all required ones are answered, and the next step. */
class QuestionnaireFormAnswer(
    val requestId: Long,
    val questions: List<QuestionnaireFormField>?,
    val completed: Boolean,
    val nextStep: String?,
)

/** One question: its key, label, kind ([FieldType]'s name), whether it must be answered, its answer and its options. */
class QuestionnaireFormField(
    val key: String,
    val label: String,
    val type: String,
    val required: Boolean,
    val value: String?,
    val options: List<QuestionnaireFormOption>?,
)

class QuestionnaireFormOption(val key: String, val label: String)

/** What the form shows besides its questions. */
enum class QuestionnaireFormScreen { NONE, LOADING_FORM, LOAD_FORM_FAILURE, SAVE_FORM_FAILURE }

data class QuestionnaireFormState(
    val screen: QuestionnaireFormScreen = QuestionnaireFormScreen.LOADING_FORM,
    val saveFailed: Boolean = false,
    val questions: List<QuestionnaireModel>? = null,
    val requiredKeys: Set<String> = emptySet(),
    val loading: Boolean = false,
    val requestId: Long = 0L,
    val openDropDown: String? = null,
) {
    /** Every required question has its answer. */
    val canContinue: Boolean
        get() = questions != null && requiredKeys.all { key -> questions.any { it.key == key && it.answer() != null } }
}

/** Where the form sends the screen. */
sealed interface QuestionnaireFormLabel {
    data object Close : QuestionnaireFormLabel
    data object OpenContactInputDetails : QuestionnaireFormLabel
    data object OpenContactDetails : QuestionnaireFormLabel
    data object OpenSendApplication : QuestionnaireFormLabel
    data object OpenCheckCard : QuestionnaireFormLabel
}

/** A question's answer: the text typed, or the key of the option picked. */
private fun QuestionnaireModel.answer(): String? = when (this) {
    is QuestionnaireModel.TextInputQuestionModel -> value.takeIf { it.isNotBlank() }
    else -> selectedAnswer?.key
}

private fun QuestionnaireFormField.toModel(): QuestionnaireModel {
    val fieldType = FieldType.valueOf(type)
    val children = options.orEmpty().map { QuestionnaireModel.OptionModel(FieldType.OPTION, it.key, it.label, null, it.key == value) }
    val selected = children.firstOrNull { it.isValue }
    return when (fieldType) {
        FieldType.RADIO_BUTTON -> QuestionnaireModel.RadioButtonQuestionModel(fieldType, key, label, value, selected, children)
        FieldType.DROPDOWN -> QuestionnaireModel.DropDownQuestionModel(fieldType, key, label, value, selected, children)
        else -> QuestionnaireModel.TextInputQuestionModel(fieldType, key, label, value, value.orEmpty(), fieldType == FieldType.NUMBER_INPUT)
    }
}

/** The form's store: the form loaded from the bank, the answers given, and the answers saved. */
class QuestionnaireFormStore(service: QuestionnaireFormService, args: QuestionnaireFormArgs) :
    Store3<ContractResult, QuestionnaireFormState, QuestionnaireFormLabel> by StoreFactory.createStore(
        initialState = QuestionnaireFormState(),
        bootstrapper = ActionBootstrapper(Unit),
        executorFactory = { QuestionnaireFormExecutor(service, args) },
        reducer = QuestionnaireFormReducer(),
    )

class QuestionnaireFormReducer : Reducer<QuestionnaireFormState, QuestionnaireFormState> {
    override fun reduce(state: QuestionnaireFormState, message: QuestionnaireFormState) = message
}

class QuestionnaireFormExecutor(private val service: QuestionnaireFormService, private val args: QuestionnaireFormArgs) :
    MviStore<ContractResult, Unit, QuestionnaireFormState, QuestionnaireFormState, QuestionnaireFormLabel> {
    private var observer: MviStore.StoreObserver<QuestionnaireFormState, QuestionnaireFormState, Unit, QuestionnaireFormLabel>? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun subscribe(observer: MviStore.StoreObserver<QuestionnaireFormState, QuestionnaireFormState, Unit, QuestionnaireFormLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: Unit) = load()

    private val state get() = observer?.state ?: QuestionnaireFormState()

    private fun update(change: (QuestionnaireFormState) -> QuestionnaireFormState) {
        observer?.onMessage(change(state))
    }

    override fun accept(intent: ContractResult) {
        when (intent) {
            ContractResult.ReloadClicked -> load()
            ContractResult.Back -> observer?.onLabel(QuestionnaireFormLabel.Close)
            ContractResult.SubmitClicked -> save()
            ContractResult.CloseFailureClicked -> update { it.copy(screen = QuestionnaireFormScreen.NONE) }
            is ContractResult.DropDownClicked -> update { it.copy(openDropDown = intent.key) }
            ContractResult.CloseDropDownClicked -> update { it.copy(openDropDown = null) }
            is ContractResult.TextChanged -> answer(intent.key) {
                (it as? QuestionnaireModel.TextInputQuestionModel)?.copy(value = intent.value) ?: it
            }
            is ContractResult.AnswerSelected -> answer(intent.question.key, closeDropDown = true) { question ->
                val option = question.children.orEmpty().firstOrNull { it.key == intent.answerKey }
                when (question) {
                    is QuestionnaireModel.RadioButtonQuestionModel -> question.copy(selectedAnswer = option)
                    is QuestionnaireModel.DropDownQuestionModel -> question.copy(selectedAnswer = option)
                    else -> question
                }
            }
            else -> Unit
        }
    }

    private fun answer(key: String, closeDropDown: Boolean = false, change: (QuestionnaireModel) -> QuestionnaireModel) = update { state ->
        state.copy(
            questions = state.questions?.map { if (it.key == key) change(it) else it },
            openDropDown = state.openDropDown.takeUnless { closeDropDown },
        )
    }

    private fun load() {
        update { it.copy(screen = QuestionnaireFormScreen.LOADING_FORM) }
        scope.launch {
            val form = service.getForms(QuestionnaireFormsRequest(args.questionnaireId)).getOrNull()
            update { state ->
                if (form == null) state.copy(screen = QuestionnaireFormScreen.LOAD_FORM_FAILURE)
                else state.copy(
                    screen = QuestionnaireFormScreen.NONE,
                    questions = form.questions.orEmpty().map { it.toModel() },
                    requiredKeys = form.questions.orEmpty().filter { it.required }.map { it.key }.toSet(),
                    requestId = form.requestId,
                )
            }
        }
    }

    /** Saves the answers given; when the bank finds the form complete, the screen goes on to the step it names. */
    private fun save() {
        val questions = state.questions ?: return
        if (state.loading) return
        val answers = questions.mapNotNull { question -> question.answer()?.let { question.key to it } }.toMap()
        update { it.copy(loading = true) }
        scope.launch {
            val form = service.saveForms(QuestionnaireFormSaveRequest(state.requestId, answers)).getOrNull()
            update { state ->
                if (form == null) state.copy(loading = false, screen = QuestionnaireFormScreen.SAVE_FORM_FAILURE, saveFailed = true)
                else state.copy(loading = false, screen = QuestionnaireFormScreen.NONE, saveFailed = false)
            }
            if (form != null && form.completed) {
                when (form.nextStep) {
                    "CONTACT_INPUT" -> QuestionnaireFormLabel.OpenContactInputDetails
                    "CONTACT_DETAILS" -> QuestionnaireFormLabel.OpenContactDetails
                    "SEND_APPLICATION" -> QuestionnaireFormLabel.OpenSendApplication
                    "CHECK_CARD" -> QuestionnaireFormLabel.OpenCheckCard
                    else -> null
                }?.let { observer?.onLabel(it) }
            }
        }
    }
}

/** The form: the stepper's heading (step 2, the questionnaire), then each question with its answer. */
@Composable
fun QuestionnaireFormScreenContent(
    uiState: QuestionnaireFormState,
    uiList: QuestionnaireModelList,
    modifier: Modifier = Modifier,
    onAction: (ContractResult) -> Unit,
) {
    Column(modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Header(
            HeaderTitle.Resource(HeaderTitleStyle.Default, 2, R.string.credit_user_data_form_questionnaire),
            Modifier.padding(vertical = 12.dp).fillMaxWidth().applyHeaderStyle(),
        ) { onAction(ContractResult.Back) }
        uiList.value.forEach { question ->
            when (question) {
                is QuestionnaireModel.TextInputQuestionModel -> OutlinedTextField(
                    value = question.value,
                    onValueChange = { onAction(ContractResult.TextChanged(question.key, it)) },
                    modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                    enabled = !uiState.loading,
                    label = { androidx.compose.material3.Text(question.label) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (question.isNumberInputType) KeyboardType.Number else KeyboardType.Text,
                    ),
                )

                is QuestionnaireModel.OptionModel -> Unit
                // A drop-down: its answer, a tap opening its options in the first commit's sheet (DropDownQuestion)
                is QuestionnaireModel.DropDownQuestionModel -> Column(
                    Modifier.padding(top = 20.dp).fillMaxWidth()
                        .clickable(enabled = !uiState.loading) { onAction(ContractResult.DropDownClicked(question.key)) },
                ) {
                    androidx.compose.material3.Text(question.label, style = AppTheme.typography.semibold14)
                    androidx.compose.material3.Text(question.selectedAnswer?.label ?: "—", Modifier.padding(top = 8.dp))
                }

                else -> Column(Modifier.padding(top = 20.dp)) {
                    androidx.compose.material3.Text(question.label, style = AppTheme.typography.semibold14)
                    question.children.orEmpty().forEach { option ->
                        val pick = { onAction(ContractResult.AnswerSelected(question, option.key)) }
                        Row(
                            Modifier.fillMaxWidth().selectable(question.selectedAnswer?.key == option.key, !uiState.loading, onClick = pick),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(question.selectedAnswer?.key == option.key, onClick = pick, enabled = !uiState.loading)
                            androidx.compose.material3.Text(option.label)
                        }
                    }
                }
            }
        }
    }
    val dropDown = uiList.value.firstOrNull { it.key == uiState.openDropDown } as? QuestionnaireModel.DropDownQuestionModel
    DropDownQuestion(
        model = dropDown,
        isOpen = dropDown != null,
        valueDescription = dropDown?.label.orEmpty(),
        options = QuestionnaireModelList(dropDown?.children.orEmpty()),
        intent = onAction,
    )
}

/** The form being loaded. */
@Composable
fun LoadingContent() = StatusView(StatusUiState.ProgressState(), Modifier.fillMaxSize())

/** The answers could not be saved (refused, or no answer): the trouble icon when [hasTroubleIcon], a message, and "Try again" (the save). */
@Composable
fun SaveFailureContent(hasTroubleIcon: Boolean, onButtonClick: (ContractResult) -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (hasTroubleIcon) Icon(IconValue(R.drawable.ic_warning))
            Text(R.string.questionnaire_form_failure_save_form_title, Modifier.padding(top = 12.dp), AppTheme.typography.title, AppTheme.colors.textPrimary)
            ButtonMaker(R.string.credit_status_retry, Modifier.padding(top = 24.dp)) { onButtonClick(ContractResult.SubmitClicked) }
        }
    }
}

/** The kit's button kinds, by the form's names. */
object AppButtonStyle {
    enum class Type(val style: ButtonStyle) { Primary(ButtonStyle.PrimaryStyle) }
}

/** A button of the kit: its text, kind, whether it can be tapped and its progress. */
@Composable
fun AppButton(
    text: Int,
    modifier: Modifier,
    type: AppButtonStyle.Type,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
) = ButtonMaker(textRes = text, modifier = modifier, style = type.style, enable = enabled, loading = loading, clickListener = onClick)

// What the first commit's load failure (FormLoadFailureScreen) calls and no file holds.

/** The kit's bold body text. */
val AppTextStyles.b07: TextStyle get() = semibold14

/** The kit's text colour. */
val AppColors.text: Color get() = textPrimary

/** The kit's button looks, by the load failure's name: a text button. */
enum class ButtonType(val style: ButtonStyle) { Text(ButtonStyle.WhiteStyle) }

/** A button of the kit in [size] and [type], with a text of the resources. */
@Composable
fun Button(modifier: Modifier, @StringRes text: Int, size: ButtonSize, type: ButtonType, onClick: () -> Unit) =
    ButtonMaker(textRes = text, modifier = modifier.height(size.size()), style = type.style, clickListener = onClick)

// What the first commit's drop-down sheet (DropDownQuestionView) calls and no file holds.

/** A sheet over the screen while [isVisible]; a tap outside or back dismisses it. */
@Composable
fun BottomSheet(
    onDismissRequest: () -> Unit,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    expandFully: Boolean,
    content: @Composable () -> Unit,
) {
    if (!isVisible) return
    Dialog(onDismissRequest) {
        Box(modifier.then(if (expandFully) Modifier.fillMaxWidth() else Modifier).background(AppTheme.colors.surface, RoundedCornerShape(16.dp))) {
            content()
        }
    }
}

/** The drop-down's options, the picked one marked; a tap answers [model] with the option. */
fun DropDownOptionsContent(
    options: QuestionnaireModelList,
    intent: (QuestionnaireIntent) -> Unit,
    model: QuestionnaireModel.DropDownQuestionModel,
): LazyListScope.() -> Unit = {
    items(options.value) { option ->
        val pick = { intent(QuestionnaireIntent.Selected(model, option.key)) }
        Row(Modifier.fillMaxWidth().clickable(onClick = pick), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(model.selectedAnswer?.key == option.key, onClick = pick)
            androidx.compose.material3.Text(option.label)
        }
    }
}
