package uz.myid.android.sdk

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.fragment.app.Fragment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.anormobile.retail.R
import uz.gallenex.feature.credit.approved.form.args.CreditApprovedFormArgs
import uz.gallenex.feature.credit.approved.form.ui.model.DropDownItemModel
import uz.gallenex.feature.credit.approved.form.ui.model.DropDownModel
import uz.gallenex.feature.credit.approved.form.ui.model.LinkModel
import uz.gallenex.feature.credit.approved.form.ui.model.ResultContainerModel

// The credit approved form's screen (CreditApprovedFormFragment): what it calls and no file holds, written from its calls.
// The first commit's controller, repository, executor's check and sheets (ApprovedFormScreen) are of another version
// (a store over CreditApprovedParams); the screen's own stand here. Its shrunk click emitters (EmptyEventEmitter, ...,
// PdfEventAcceptor) name the screen's actions, state and view model PdfEvent, PdfScreenState and PdfEventHandler.

typealias PdfEvent = CreditApprovedFormAction
typealias PdfScreenState = CreditApprovedFormState
typealias PdfEventHandler = CreditApprovedFormViewModel

/** A text of the result container: a string resource or the bank's own text. */
typealias TextHolder = TextValue

/** What the approved form takes from the screens above it: the bank's API and the flow's router. */
interface CreditApprovedFormDeps : BaseComponent {
    fun getRetrofitBuilder(): Retrofit
    fun getCreditApprovedFormRouter(): CreditApprovedFormRouter
}

/** Where the approved form goes: back, the result of the accepted offer, a document. */
interface CreditApprovedFormRouter {
    fun back()
    fun openResult(offerId: Long)
    fun openDocument(url: String)
    fun showMessage(message: String)
}

internal interface CreditApprovedFormComponent {
    fun viewModel(): CreditApprovedFormViewModel
    fun featureToggles(): FeatureConfig
    fun renderer(): CreditApprovedFormRenderer
}

internal class CreditApprovedFormComponentImpl(
    private val deps: CreditApprovedFormDeps,
    private val args: CreditApprovedFormArgs,
) : CreditApprovedFormComponent {
    override fun viewModel() =
        CreditApprovedFormViewModel(deps.getRetrofitBuilder().create(CreditApprovedFormService::class.java), args, deps.getCreditApprovedFormRouter())

    override fun featureToggles(): FeatureConfig = AppContainer.instance.appComponent().featureToggles()

    override fun renderer() = CreditApprovedFormRenderer(deps.getCreditApprovedFormRouter())
}

/** Shows the outcomes that the view model sends ([ApprovedFormState]). */
internal class CreditApprovedFormRenderer(private val router: CreditApprovedFormRouter) {
    /** The form's own loader shows the loading (the state's isLoading). */
    fun showLoading(isLoading: Boolean) = Unit

    /** The offer was accepted: its result opens. */
    fun showData(data: Any?) = router.openResult(data as Long)

    /** The offer was refused: the form closes. */
    fun reset() = router.back()

    fun showFailure(message: String?) = showError(message.orEmpty())

    fun showError(message: String) = router.showMessage(message)
}

/** The form's outcomes, which the fragment's collector hands to the renderer. */
sealed interface ApprovedFormState {
    data object Idle : ApprovedFormState
    data class Loading(val isLoading: Boolean) : ApprovedFormState
    data class Loaded(val data: Any?) : ApprovedFormState
    data object Reset : ApprovedFormState
    data class Failed(val message: String?) : ApprovedFormState
    data object UnknownError : ApprovedFormState
}

/** The remote flag of the approved form's info banner. */
object InfoBannerFeature : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "credit_approved_info_banner"

    override val item: BooleanFlag
        get() = BooleanFlag(true)
}

data class InfoBannerModel(val title: String, val text: String)

data class CreditApprovedFormState(
    val offerId: Long,
    /** The form failed to load (a "Try again" over it). */
    val segment: StatusUiState? = null,
    val isLoading: Boolean = false,
    val resultContainer: ResultContainerModel? = null,
    val infoBanner: InfoBannerModel? = null,
    /** The amounts that may be taken, up to the approved one. */
    val options: List<Long>? = null,
    val amount: Long = 0L,
    /** The approved amount, which a chosen amount is checked against. */
    val source: Long = 0L,
    val contactPhone: String? = null,
    /** The insurance to choose, and the one chosen. */
    val dropDown: DropDownModel? = null,
    val selectedDropDownItem: DropDownItemModel? = null,
    val isDropDownOpen: Boolean = false,
    val selectionError: String? = null,
    /** The offer's agreement: accepted or not, and its document. */
    val link: LinkModel? = null,
    val agreementDocument: String? = null,
    /** The refusal's sheet, as the refuse button sends it. */
    val limit: uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel? = null,
)

/** The bank's approved offer. */
interface CreditApprovedFormService {
    @GET("services/creditms/api/v1/get-approved-form/{offerId}")
    suspend fun getApprovedForm(@Path("offerId") offerId: Long): Result2<CreditApprovedFormAnswer>

    @POST("services/creditms/api/v1/accept-offer")
    suspend fun acceptOffer(@Body request: CreditApprovedFormAcceptRequest): Result2<CreditApprovedFormAnswer>

    @POST("services/creditms/api/v1/decline-offer")
    suspend fun declineOffer(@Body request: CreditApprovedFormAcceptRequest): Result2<CreditApprovedFormAnswer>
}

class CreditApprovedFormAcceptRequest(val offerId: Long, val amount: Long, val insurance: String?)

class CreditApprovedFormAnswer(
    val offerId: Long,
    val title: String?,
    val text: String?,
    val amount: Long,
    val amounts: List<Long>?,
    val phone: String?,
    val agreementTitle: String?,
    val agreementKeyword: String?,
    val agreementUrl: String?,
    val insuranceTitle: String?,
    val insurances: List<DropDownItemModel>?,
    val bannerTitle: String?,
    val bannerText: String?,
    val status: String?,
    val message: String?,
)

/** The approved form's view model: the bank's offer, the amount and insurance chosen, the agreement, accepting or refusing. */
class CreditApprovedFormViewModel internal constructor(
    private val service: CreditApprovedFormService,
    args: CreditApprovedFormArgs,
    private val router: CreditApprovedFormRouter,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val state = MutableStateFlow(CreditApprovedFormState(args.offerId))
    private val labels = MutableStateFlow<ApprovedFormState>(ApprovedFormState.Idle)

    init {
        load()
    }

    fun stateFlow(): StateFlow<CreditApprovedFormState> = state

    fun labelsFlow(): StateFlow<ApprovedFormState> = labels

    fun accept(action: CreditApprovedFormAction) {
        val current = state.value
        when (action) {
            CreditApprovedFormAction.LoadCreditApprovedFormData -> load()
            CreditApprovedFormAction.HomeButtonClick, CreditApprovedFormAction.ExitScreen -> router.back()
            is CreditApprovedFormAction.ChangeAmount ->
                if (action.amount <= action.maxAmount) state.update { it.copy(amount = action.amount) }
            is CreditApprovedFormAction.DocumentAcceptanceButtonClick ->
                state.update { it.copy(link = it.link?.copy(isChecked = action.isChecked)) }
            is CreditApprovedFormAction.DocumentLinkClick -> action.agreementDocument?.let(router::openDocument)
            CreditApprovedFormAction.OnClickInsurance -> state.update { it.copy(isDropDownOpen = true) }
            CreditApprovedFormAction.OnDismissInsuranceBottomSheet -> state.update { it.copy(isDropDownOpen = false) }
            is CreditApprovedFormAction.InsuranceItemSelect ->
                state.update { it.copy(selectedDropDownItem = action.insuranceModel, selectionError = null, isDropDownOpen = false) }
            CreditApprovedFormAction.CheckCreditApprovingTime -> send(current, accept = true)
            is CreditApprovedFormAction.LoadDeclineModalBottomSheetData -> send(current, accept = false)
            else -> Unit
        }
    }

    private fun load() {
        state.update { it.copy(isLoading = true, segment = null) }
        scope.launch {
            val answer = service.getApprovedForm(state.value.offerId).getOrNull()
            state.update {
                if (answer == null) it.copy(isLoading = false, segment = StatusUiState.ErrorState)
                else it.copy(
                    isLoading = false,
                    resultContainer = ResultContainerModel(TextValue(answer.title.orEmpty()), null, null, TextValue(answer.text.orEmpty())),
                    infoBanner = answer.bannerTitle?.let { title -> InfoBannerModel(title, answer.bannerText.orEmpty()) },
                    options = answer.amounts,
                    amount = answer.amount,
                    source = answer.amount,
                    contactPhone = answer.phone,
                    dropDown = answer.insurances?.let { items -> DropDownModel(answer.insuranceTitle.orEmpty(), items) },
                    selectionError = answer.insurances?.let { answer.insuranceTitle },
                    link = answer.agreementTitle?.let { title -> LinkModel(title, false, answer.agreementKeyword) },
                    agreementDocument = answer.agreementUrl,
                )
            }
        }
    }

    /** Accepts or refuses the offer with the bank; an accepted one opens its result, a refused one closes the form. */
    private fun send(current: CreditApprovedFormState, accept: Boolean) {
        state.update { it.copy(isLoading = true) }
        scope.launch {
            val request = CreditApprovedFormAcceptRequest(current.offerId, current.amount, current.selectedDropDownItem?.key)
            val answer = (if (accept) service.acceptOffer(request) else service.declineOffer(request)).getOrNull()
            state.update { it.copy(isLoading = false) }
            labels.value = when {
                answer == null -> ApprovedFormState.UnknownError
                answer.message != null -> ApprovedFormState.Failed(answer.message)
                accept -> ApprovedFormState.Loaded(answer.offerId)
                else -> ApprovedFormState.Reset
            }
        }
    }

    fun dispose() = scope.cancel()
}

/** A progress over the whole screen. */
class LoaderStyle private constructor() {
    companion object {
        fun fullScreen() = LoaderStyle()
    }
}

@Composable
fun Loader(style: LoaderStyle) = androidx.compose.foundation.layout.Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    CircularProgressIndicator(color = AppTheme.colors.primary)
}

/** The bar of a scrolling column. */
val AppColors.scrollbar: Color get() = outline

/** A thin bar at the column's right edge showing where [state] stands. */
fun Modifier.simpleVerticalScrollbar(state: ScrollState, minHeight: Float, width: Dp, padding: Dp, color: Color): Modifier =
    drawWithContentBar(state, minHeight, width, padding, color)

private fun Modifier.drawWithContentBar(state: ScrollState, minHeight: Float, width: Dp, padding: Dp, color: Color) =
    drawWithContent {
        drawContent()
        if (state.maxValue > 0) {
            val barHeight = (size.height * size.height / (size.height + state.maxValue)).coerceAtLeast(minHeight)
            val top = (size.height - barHeight) * state.value / state.maxValue
            drawRect(color, androidx.compose.ui.geometry.Offset(size.width - width.toPx() - padding.toPx(), top), androidx.compose.ui.geometry.Size(width.toPx(), barHeight))
        }
    }

/** The screen's title with a back arrow. */
@Composable
fun ScreenTitle(title: UiText, modifier: Modifier = Modifier, onBack: () -> Unit) =
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(painterResource(R.drawable.arrow_back), contentDescription = null) }
        Text(title.string(), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
    }

@Composable
private fun UiText.string(): String = when (this) {
    is UiText.Text -> text.text
    is UiText.Res -> stringResource(res, *args.toTypedArray())
}

@Composable
private fun TextValue.text(): String = if (value is Int) stringResource(value, *args) else value.toString()

/** The offer's summary: its title and text. */
@Composable
fun ResultContainerView(model: ResultContainerModel, modifier: Modifier = Modifier) = Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
    Text(model.title.text(), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
    Text(model.bodyContainerText.text(), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
}

@Composable
fun InfoBannerCard(model: InfoBannerModel, modifier: Modifier = Modifier) = Card(modifier) {
    Column(Modifier.padding(12.dp)) {
        Text(model.title, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        Text(model.text, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
    }
}

/** The amounts to choose from, each a row to tap. */
@Composable
fun OptionsList(options: List<Long>, modifier: Modifier = Modifier, onOptionClick: (Long) -> Unit) =
    Column(modifier.fillMaxWidth()) {
        options.forEach { option ->
            Text(option.toString(), Modifier.fillMaxWidth().clickable { onOptionClick(option) }.padding(vertical = 12.dp), color = AppTheme.colors.textPrimary)
        }
    }

/** The phone the bank calls the client on about the credit. */
@Composable
fun ContactSection(state: CreditApprovedFormState, modifier: Modifier = Modifier, onAction: (CreditApprovedFormAction) -> Unit) {
    val phone = state.contactPhone ?: return
    Text(phone, modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
}

/** The insurance drop-down's options while it is open. */
@Composable
fun CreditApprovedFormSheets(state: CreditApprovedFormState, onAction: (CreditApprovedFormAction) -> Unit) {
    val dropDown = state.dropDown ?: return
    if (!state.isDropDownOpen) return
    AlertDialog(
        onDismissRequest = { onAction(CreditApprovedFormAction.OnDismissInsuranceBottomSheet) },
        confirmButton = {},
        title = { Text(dropDown.title) },
        text = {
            Column {
                dropDown.items.forEach { item ->
                    Row(Modifier.fillMaxWidth().clickable { onAction(CreditApprovedFormAction.InsuranceItemSelect(item)) }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = item == state.selectedDropDownItem, onClick = { onAction(CreditApprovedFormAction.InsuranceItemSelect(item)) })
                        Text(item.value)
                    }
                }
            }
        },
    )
}

enum class CheckBoxType { Regular }

@Composable
fun SimpleCheckBox(checked: Boolean, modifier: Modifier = Modifier, type: CheckBoxType = CheckBoxType.Regular, onCheckedChange: () -> Unit) =
    Checkbox(checked = checked, onCheckedChange = { onCheckedChange() }, modifier = modifier)

enum class TextWeight(val weight: FontWeight) { Regular(FontWeight.Normal), Emphasized(FontWeight.SemiBold) }

/** Link colours of the content. */
class AppContentColors(val link: Color)

@Composable
fun appContentColors() = AppContentColors(AppTheme.colors.accent)

/** [text] with its [keyword] drawn as a link; a tap on the text calls [onClick]. */
@Composable
fun TextLink(text: String, keyword: String, textStyle: TextStyle, linkColor: Color, linkWeight: TextWeight, onClick: () -> Unit) {
    val start = text.indexOf(keyword)
    val annotated = buildAnnotatedString {
        if (start < 0) {
            append(text)
            withStyle(SpanStyle(color = linkColor, fontWeight = linkWeight.weight)) { append(" $keyword") }
        } else {
            append(text.substring(0, start))
            withStyle(SpanStyle(color = linkColor, fontWeight = linkWeight.weight)) { append(keyword) }
            append(text.substring(start + keyword.length))
        }
    }
    @Suppress("DEPRECATION")
    ClickableText(annotated, style = textStyle) { onClick() }
}

/** What a text field shows at its end. */
sealed class FieldEndContent {
    class IconButton(val onClick: () -> Unit, val icon: IconValue, val enabled: Boolean) : FieldEndContent()
}

/** A labelled field; a read-only one answers taps with [onClick]. */
@Composable
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    label: String,
    trailing: FieldEndContent.IconButton? = null,
    onClick: () -> Unit,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier.clickable(onClick = onClick),
    readOnly = readOnly,
    enabled = !readOnly,
    label = { Text(label) },
    trailingIcon = trailing?.let { icon -> { TrailingIconButton(icon.onClick, icon.icon, icon.enabled).Content() } },
    singleLine = true,
)

/** A button with its text, size and style. */
@Composable
fun Button(text: Int, modifier: Modifier, size: SizeToken, style: ButtonStyle, enabled: Boolean = true, onClick: () -> Unit) =
    ButtonMaker(text, modifier, size, style, enabled, clickListener = onClick)

/** The hosts that the approved form's deps are looked up in. */
fun depsCandidates(fragment: Fragment): List<BaseComponent> = collectFragmentHosts(fragment)

/** Told when the approved form starts loading (the hosting activity, when it listens). */
interface ApprovedFormLoadingListener {
    fun onLoadingStarted()
}

val CreditApprovedFormFragment.loadingListener: ApprovedFormLoadingListener?
    get() = activity as? ApprovedFormLoadingListener

// What the result container's informer row (ListItemModel) names and no file holds.

/** A list row's text size. */
enum class TextStyles { Default }

/** A list row's icon. */
sealed class ListIcon {
    data object Default : ListIcon()
}

/** The toast styles' colours (ARGB). */
val AppColors.infoBackground: Long get() = 0xFFE8F5E9
val AppColors.infoContent: Long get() = 0xFF1F1F1F
val AppColors.alertBackground: Long get() = 0xFFFFEBEE
val AppColors.alertContent: Long get() = 0xFFC62828
