package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Typography
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import uz.anormobile.retail.R
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.microloan.user.data.form.args.UserDataFormArgs

// The credit application's user data form (UserDataFormFragment): the names that it calls and no file holds.
// The first commit's ScopeHolder, MicroloanNavigator3 and ObserveStateCoroutine are other classes (a scope's
// dispatcher, the microloan flow's navigator without exit, a decompiled coroutine); the screen's own stand below.

/** What the form takes from the screens above it: the signed-in client's data and the flow's navigator. */
interface UserDataFormDeps : BaseComponent {
    val legacySessionData: LegacySessionData
    val userDataFormNavigator: UserDataFormNavigator
}

/** Where the form goes. */
interface UserDataFormNavigator {
    fun exit()
    fun editUserData()
    fun openConfirmation()
}

/** The form's component: its navigator and its store. */
interface UserDataFormScopeHolder {
    fun getNavigator(): UserDataFormNavigator
    fun getDispatcher(): UserDataFormStore
}

class UserDataFormComponent(private val deps: UserDataFormDeps, private val args: UserDataFormArgs) : UserDataFormScopeHolder {
    override fun getNavigator() = deps.userDataFormNavigator
    override fun getDispatcher() = UserDataFormStore(deps.legacySessionData)
}

/** A component made once on first use, in the scope of [fragment]. */
class ScopeHolderLazy<T : Any>(
    private val fragment: Fragment,
    @Suppress("unused") private val key: String,
    private val factory: Fragment.() -> T,
) : Lazy<T> {
    private var resolved: T? = null
    override val value: T get() = resolved ?: fragment.factory().also { resolved = it }
    override fun isInitialized() = resolved != null
}

/** The form's arguments, under their class name (where the form reads them). */
fun BaseFragment2.setScreenArgs(args: Parcelable) {
    arguments = (arguments ?: Bundle()).apply { putParcelable(args.javaClass.name, args) }
}

/** The hosts above this fragment that may serve its deps: see [parentDeps]. */
fun Fragment.parents(): List<BaseComponent> = parentDeps(this)

fun withClassName(type: Class<*>, text: String): String = type.name + text

/** One line of the client's data. */
class UserDataItem(@StringRes val title: Int, val value: String)

data class UserDataFormScreenState(val userDataItems: List<UserDataItem> = emptyList(), val isLoadingButton: Boolean = false)

sealed interface UserDataFormLabel {
    data object Exit : UserDataFormLabel
    data object Edit : UserDataFormLabel
    data object Continue : UserDataFormLabel
}

/** The client's data as the session holds it (the lines that it has). */
private fun LegacySessionData.userDataItems() = listOf(
    R.string.user_data_form_family to legacyUserFamily,
    R.string.user_data_form_first_name to legacyUserFirstName,
    R.string.user_data_form_patronymic to legacyUserPatronymic,
    R.string.user_data_form_pinfl to legacyPinfl,
    R.string.user_data_form_passport to listOfNotNull(legacyPassportSerial, legacyPassportNumber).joinToString("").ifEmpty { null },
    R.string.user_data_form_issued_by to legacyIssuedBy,
    R.string.user_data_form_phone to legacyAuthPhoneNumber,
).mapNotNull { (title, value) -> value?.takeIf { it.isNotBlank() }?.let { UserDataItem(title, it) } }

/** The form's store: the client's data, and where each action leads. */
class UserDataFormStore(session: LegacySessionData) :
    Store3<FormAction2, UserDataFormScreenState, UserDataFormLabel> by StoreFactory.createStore(
        initialState = UserDataFormScreenState(session.userDataItems()),
        executorFactory = { UserDataFormExecutor(session) },
        reducer = UserDataFormReducer(),
    )

class UserDataFormReducer : Reducer<UserDataFormScreenState, List<UserDataItem>> {
    override fun reduce(state: UserDataFormScreenState, message: List<UserDataItem>) = state.copy(userDataItems = message)
}

class UserDataFormExecutor(private val session: LegacySessionData) :
    MviStore<FormAction2, Unit, UserDataFormScreenState, List<UserDataItem>, UserDataFormLabel> {
    private var observer: MviStore.StoreObserver<UserDataFormScreenState, List<UserDataItem>, Unit, UserDataFormLabel>? = null

    override fun subscribe(observer: MviStore.StoreObserver<UserDataFormScreenState, List<UserDataItem>, Unit, UserDataFormLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
    }

    override fun dispatch(action: Unit) = Unit

    override fun accept(intent: FormAction2) {
        val observer = observer ?: return
        when (intent) {
            FormAction2.EditUserData -> observer.onLabel(UserDataFormLabel.Edit)
            FormAction2.ExitUserData -> observer.onLabel(UserDataFormLabel.Exit)
            FormAction2.ContinueClick -> observer.onLabel(UserDataFormLabel.Continue)
            FormAction2.RestartLoad -> observer.onMessage(session.userDataItems())
        }
    }
}

/** The form: the first commit's content ([UserDataFormContent]) over the client's data, each line under its title. */
@Composable
fun UserDataFormImpl(state: UserDataFormScreenState, modifier: Modifier = Modifier, onIntent: (FormAction2) -> Unit) {
    val items = state.userDataItems.map { item ->
        UserDataFormItemModel(FieldType.TEXT_INPUT, item.title.toString(), stringResource(item.title), item.value, null, null)
    }
    UserDataFormContent(
        UserDataFormState(0L, false, false, false, state.isLoadingButton, false, items),
        modifier,
        onIntent,
    )
}

/** The UI kit's theme under the form's name. */
typealias UkTheme = AppTheme

val AppColors.colorPrimary: Color get() = background

enum class ActionButtonSize(val size: SizeToken) { LARGE(SizeToken.LargeSize) }

/** A button with a text of the resources, its size and progress. */
@Composable
fun ActionButton(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    buttonSize: ActionButtonSize,
    enabled: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) = ButtonMaker(textRes = textRes, modifier = modifier, enable = enabled, loading = isLoading, clickListener = onClick)

/** The screens' lifecycle scope, as the decompiled calls name it. */
object LifecycleScopeKt {
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

/** Collects the form's labels while [owner] is at least [minState]: each one goes to the form's navigator. */
@Suppress("UNUSED_PARAMETER")
fun userDataFormLabels(
    labels: Flow<UserDataFormLabel>,
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    completion: Any?,
    fragment: UserDataFormFragment,
): suspend CoroutineScope.() -> Unit = {
    labels.flowWithLifecycle(owner.lifecycle, minState).collect { label ->
        when (label) {
            UserDataFormLabel.Exit -> fragment.viewModel.exit()
            UserDataFormLabel.Edit -> fragment.viewModel.editUserData()
            UserDataFormLabel.Continue -> fragment.viewModel.openConfirmation()
        }
    }
}

// What the first commit's form content (UserDataFormContent, BackButtonHost) calls and no file holds.

/** The form content's intents: the form's actions ([FormAction2.Back], [FormAction2.Edit]). */
typealias UserDataFormIntent = FormAction2

/** A page header's title: the title [title] of step [step] of the stepper in [style]. */
sealed interface HeaderTitle {
    class Resource(val style: HeaderTitleStyle, val step: Int, @StringRes val title: Int) : HeaderTitle
}

/** A stepper's look: its number of steps (the credit application: calculator, questionnaire, confirmation). */
enum class HeaderTitleStyle(val totalSteps: Int) { Default(3) }

/** A page header (back button, then the title). */
@Composable
fun Header(title: HeaderTitle, modifier: Modifier = Modifier, onBack: () -> Unit) = when (title) {
    is HeaderTitle.Resource ->
        Header(PageHeaderType.StepperHeading(title.style.totalSteps, title.step, TextResource(title.title)), modifier, onBack)
}

/** A page header's height. */
fun Modifier.applyHeaderStyle(): Modifier = heightIn(min = 56.dp)

/** The form's loading placeholders: a full-width block, then four rows of a small title over a wide block. */
@Composable
fun ShimmerPlaceholders2() {
    Column(
        Modifier.verticalScroll(rememberScrollState()).padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        PlaceholderBlock(Modifier.fillMaxWidth().height(72.dp))
        repeat(4) {
            Column {
                PlaceholderBlock(Modifier.size(74.dp, 14.dp))
                PlaceholderBlock(Modifier.padding(top = 8.dp).fillMaxWidth().height(48.dp))
            }
        }
    }
}

@Composable
private fun PlaceholderBlock(modifier: Modifier) =
    Box(modifier.background(AppTheme.colors.textSecondary.copy(alpha = 0.1f), RoundedCornerShape(12.dp)))

/** A text of the resources in [style] and [color]. */
@Composable
fun Text(@StringRes text: Int, modifier: Modifier = Modifier, style: TextStyle, color: Color) =
    androidx.compose.material3.Text(stringResource(text), modifier, color = color, style = style)

/** Material's body text style under the kit's name. */
val Typography.body: TextStyle get() = body1

/** One line of the client's data: its title over its value. */
@Composable
fun UserDataItemRow(item: UserDataFormItemModel) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(item.userDataItemTitle, color = AppTheme.colors.textSecondary)
        Text(item.userDataItemValue, color = AppTheme.colors.textPrimary)
    }
}

/** A button of the resources' text with an icon before it, in [size] and [style]. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    size: SizeToken,
    style: ButtonStyle,
    startIcon: IconValue,
    onClickValue: () -> Unit,
) {
    val background = style.backgroundColor()
    val content = style.contentColor()
    Button(
        onClick = onClickValue,
        modifier = modifier.height(size.height),
        colors = ButtonDefaults.buttonColors(containerColor = background, contentColor = content),
    ) {
        IconImage(startIcon, Modifier.padding(end = 8.dp).size(20.dp), content)
        androidx.compose.material3.Text(stringResource(text), style = AppTheme.typography.body)
    }
}

/** The white button style under the name the form reads it by. */
val ButtonStyles.WhiteStyle: ButtonStyle get() = ButtonStyle.WhiteStyle

/** A status in place of content, with a button that tries again. */
@Composable
fun ModelSectionContent(state: StatusUiState, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        StatusView(state)
        ButtonMaker(textRes = R.string.credit_status_retry, sizeToken = SizeToken.MediumSize, clickListener = onClick)
    }
}
