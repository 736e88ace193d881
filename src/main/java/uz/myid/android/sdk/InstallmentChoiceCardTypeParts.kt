package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.choice.card.type.args.InstallmentChoiceCardTypeArgs
import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs
import uz.gallenex.retail.ui.main.model.InstallmentDefaultResponse

// The installment's card type choice (InstallmentChoiceCardTypeFragment), written from the fragment's
// calls: the user picks a physical or a virtual card, "Continue" creates the installment's card at the
// bank, and the flow goes on to the issue stage of that card.

/** An answer of a one-choice list: its id, its text and whether it is picked. */
data class MonthRateValue(val id: String, val text: String = id, val isSelected: Boolean = false) {
    companion object {
        fun create(id: String, text: String = id, isSelected: Boolean = false) = MonthRateValue(id, text, isSelected)
    }
}

/** The screen's deps, served by the flow's component. */
interface InstallmentChoiceCardTypeDeps : BaseComponent {
    val router: InstallmentRouter
    val dependencies: AppDependencies6
}

/** The choice's moves: back, and on to the issue stage of the card created. */
class InstallmentChoiceCardTypeRouter(private val router: InstallmentRouter) {
    fun idle() = router.close()

    fun showError(errorMessage: String) = timber.log.Timber.w(errorMessage)

    fun showMessage(message: InstallmentIssueStageArgs) = router.openIssueStage(message)
}

sealed interface ViewEffect {
    data object Idle : ViewEffect
    class ShowError(val errorMessage: String) : ViewEffect
    class ShowMessage(val message: InstallmentIssueStageArgs) : ViewEffect
}

/** The card types offered, the one picked, and the bank's refusal (the error sheet and its text). */
data class ChoiceCardTypeState(
    val cardListState: List<MonthRateValue>,
    val cardState: MonthRateValue? = null,
    val error: Boolean = false,
    val exitButtonText: String? = null,
)

class ChoiceCardTypeRequest(@SerializedName("typeId") val typeId: Long, @SerializedName("cardType") val cardType: String)

class ChoiceCardTypeAnswer(@SerializedName("applicationId") val applicationId: Long?, @SerializedName("cardType") val cardType: String?)

/** The bank's installment service: the installment's card of the type picked is created. */
interface InstallmentChoiceCardTypeApi {
    @POST("services/installment-ms/api/application/card")
    suspend fun createInstallment(@Body request: ChoiceCardTypeRequest): Response<InstallmentDefaultResponse<ChoiceCardTypeAnswer>>
}

class InstallmentChoiceCardTypeViewModel(
    private val api: InstallmentChoiceCardTypeApi,
    private val args: InstallmentChoiceCardTypeArgs,
    types: List<MonthRateValue>,
) : ViewModel() {
    private val mutableState = MutableStateFlow(ChoiceCardTypeState(types))
    val state: StateFlow<ChoiceCardTypeState> = mutableState
    private val effects = Channel<ViewEffect>(Channel.BUFFERED)
    val effect: Flow<ViewEffect> = effects.receiveAsFlow()
    private var creating = false

    fun accept(action: ExampleAction) {
        val current = mutableState.value
        when (action) {
            is ExampleAction.SubmitAnswer -> mutableState.value = current.copy(
                cardListState = current.cardListState.map { it.copy(isSelected = it.id == action.answer.id) },
                cardState = action.answer,
            )
            ExampleAction.DismissErrorBottomSheet -> mutableState.value = current.copy(error = false)
            ExampleAction.Exit -> effects.trySend(ViewEffect.Idle)
            ExampleAction.CreateInstallment -> if (!creating) create(current.cardState ?: return)
        }
    }

    private fun create(type: MonthRateValue) = viewModelScope.launch {
        creating = true
        val answer = runCatching { api.createInstallment(ChoiceCardTypeRequest(args.typeId, type.id)) }
        creating = false
        val body = answer.getOrNull()?.body()
        val id = body?.data?.applicationId
        if (body?.success == true && id != null) {
            effects.send(ViewEffect.ShowMessage(InstallmentIssueStageArgs(id, type.id == VIRTUAL)))
        } else {
            mutableState.value = mutableState.value.copy(error = true, exitButtonText = body?.message ?: answer.exceptionOrNull()?.message)
        }
    }

    companion object {
        const val PHYSICAL = "PHYSICAL"
        const val VIRTUAL = "VIRTUAL"
    }
}

/** The screen's component: the view model (over the bank's API) and the router. */
class InstallmentChoiceCardTypeComponentImpl(
    private val deps: InstallmentChoiceCardTypeDeps,
    private val args: InstallmentChoiceCardTypeArgs,
) {
    val contentState: InstallmentChoiceCardTypeViewModel
        get() = InstallmentChoiceCardTypeViewModel(
            deps.dependencies.router.create(InstallmentChoiceCardTypeApi::class.java),
            args,
            listOf(
                MonthRateValue(InstallmentChoiceCardTypeViewModel.PHYSICAL, deps.dependencies.applicationContext.getString(R.string.installment_select_card_type_physical)),
                MonthRateValue(InstallmentChoiceCardTypeViewModel.VIRTUAL, deps.dependencies.applicationContext.getString(R.string.installment_select_card_type_virtual)),
            ),
        )

    fun router() = InstallmentChoiceCardTypeRouter(deps.router)
}

/** The fragment's view model under [key], made by [factory] once; its state is read from [minState] on. */
class StoreViewModelLazy<VM : ViewModel>(
    private val fragment: Fragment,
    private val key: String,
    private val minState: Lifecycle.State,
    private val factory: () -> VM,
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
        })[key, ViewModel::class.java].let {
            @Suppress("UNCHECKED_CAST")
            (it as VM).also { vm -> cached = vm }
        }

    override fun isInitialized() = cached != null
}

/** The answers, one a row; a tap picks one. */
@Composable
fun AnswerList(state: List<MonthRateValue>, listener: (MonthRateValue) -> Unit) {
    Column {
        state.forEach { answer ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { listener(answer) }.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = answer.isSelected, onClick = { listener(answer) })
                Text(answer.text)
            }
        }
    }
}

/** The button at the screen's foot. */
@Composable
fun ActionButton(
    @StringRes buttonTitle: Int,
    modifier: Modifier = Modifier,
    size: SizeToken = SizeToken.LargeSize,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = ButtonMaker(buttonTitle, modifier, sizeToken = size, enable = enabled, clickListener = onClick)

/** The bank's refusal: try again ([onAnother]) or leave ([onExitClick]); dismissing calls [onExit]. */
@Composable
fun ErrorDialog(error: Boolean, text: String, onExit: () -> Unit, onAnother: () -> Unit, onExitClick: () -> Unit) =
    ErrorDialog(error, text, onDismissRequest = onExit, onPrimaryButtonClicked = onAnother, onSecondaryButtonClicked = onExitClick)

/** A sheet's visibility and buttons, as the first commit's [ErrorDialog] sets them. */
class BottomSheetSettings(val visible: Boolean, val primaryButton: SheetButton?, val secondaryButton: SheetButton?, val allowBackgroundAction: Boolean)

fun BottomSheetConfig(visible: Boolean, primaryButton: SheetButton? = null, secondaryButton: SheetButton? = null, allowBackgroundAction: Boolean = false) =
    BottomSheetSettings(visible, primaryButton, secondaryButton, allowBackgroundAction)

/** A sheet's button: its text and style (the size is the kit's large one). */
fun ComponentFactory(@StringRes textOrStringRes: Int, size: ButtonSize.Kind, buttonStyle: ButtonStyle = ButtonStyle.PrimaryStyle) =
    SheetButton(textOrStringRes, buttonStyle, null)

/** The sheet of [config], shown over the screen while it is visible: [content], then its two buttons. */
@Composable
fun BottomSheet(
    config: BottomSheetSettings,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
    content: @Composable () -> Unit,
) {
    if (!config.visible) return
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(color = AppTheme.colors.background) {
            BottomSheet(
                SheetProperties(true, config.primaryButton, config.secondaryButton, true),
                onFirstClick = onPrimaryButtonClicked,
                modifier = modifier,
                onSecondClick = onSecondaryButtonClicked,
                onDismiss = onDismissRequest,
                content = content,
            )
        }
    }
}

/** How an [ErrorScreen] is laid out: on a page, or in a dialog. */
enum class ErrorScreenStyle { Default, Dialog }

/** An error: the icon, the title and the description. */
@Composable
fun ErrorScreen(@StringRes titleRes: Int, description: String, icon: IconValue, modifier: Modifier = Modifier, style: ErrorScreenStyle = ErrorScreenStyle.Default) {
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        (icon.value as? Int)?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(if (style == ErrorScreenStyle.Dialog) 64.dp else 96.dp)) }
        Text(stringResource(titleRes), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        Text(description, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
    }
}

/** The hosts above [fragment] that may serve its deps (see [parentDeps]). */
fun allParents(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)

fun InstallmentChoiceCardTypeFragment.withArgs(args: InstallmentChoiceCardTypeArgs) = apply {
    arguments = android.os.Bundle().apply { putParcelable(InstallmentChoiceCardTypeArgs::class.java.name, args) }
}
