package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.select.standard.period.args.Period
import uz.gallenex.feature.installment.select.standard.period.args.SelectDefaultPeriodArgs

/*
 * Written from PeriodSelectFragment's calls (no file holds them): the installment period sheet's
 * dependencies, store (intents, state, effects), result, and the composables and theme values it draws
 * with. The sheet, title block and informer are named after the screen: the first commit's
 * BottomSheetContent, ModelTitleBlock and ListItemModel.Factory are of other shapes.
 */

/** The period sheet's component: its name keys the sheet's dependencies. */
interface PeriodComponent

/** What the flow that opens the period sheet provides: where the chosen period goes. */
interface PeriodDeps : BaseComponent {
    fun resultHandler(): PeriodResultHandler
}

fun interface PeriodResultHandler {
    fun onResult(result: SelectedPeriodResult)
}

/** The period chosen on the sheet. */
class PeriodSelectedEvent(val period: Period) : SelectedPeriodResult

sealed interface PeriodIntent {
    class Select(val period: Period) : PeriodIntent

    data object Dismiss : PeriodIntent
}

sealed interface PeriodEffect {
    class Select(val period: Period) : PeriodEffect
}

class PeriodState(val items: List<Period>, val isVisible: Boolean = true)

/** The period sheet's store (its name keys the store). */
interface Dispatcher

class PeriodStore(args: SelectDefaultPeriodArgs) : Dispatcher {
    private val mutableState = MutableStateFlow(PeriodState(args.options))
    val state: StateFlow<PeriodState> = mutableState
    private val labelChannel = Channel<PeriodEffect>(Channel.BUFFERED)
    val labels: Flow<PeriodEffect> = labelChannel.receiveAsFlow()

    fun accept(intent: PeriodIntent) {
        when (intent) {
            is PeriodIntent.Select -> labelChannel.trySend(PeriodEffect.Select(intent.period))
            PeriodIntent.Dismiss -> mutableState.update { PeriodState(it.items, isVisible = false) }
        }
    }
}

/** The sheet's dependencies: its store and the flow's result handler. */
class PeriodViewModel(private val deps: PeriodDeps, args: SelectDefaultPeriodArgs) {
    private val store = PeriodStore(args)

    fun provideStore(): PeriodStore = store

    fun resultHandler(): PeriodResultHandler = deps.resultHandler()
}

fun <T : Any> Fragment.diScreen(key: String, create: () -> T): Lazy<T> = lazy(create)

fun <T : Any> Fragment.storeViewModel(key: String, minActiveState: Lifecycle.State, create: () -> T): Lazy<T> = lazy(create)

/** The screen's arguments put by `withArgs` (keyed by their class name). */
inline fun <reified T : Parcelable> Bundle?.getArgumentsOrThrow(): T =
    requireNotNull(this?.getParcelable(T::class.java.name) as T?) { "No ${T::class.java.name} in the arguments" }

/** The nearest parent fragment, or else the activity, that is or serves [T] (see [findDeps]). */
inline fun <reified T : BaseComponent> Fragment.collectAncestors(): T = findDeps(this, T::class.java)

@Composable
fun <S> StateFlow<S>.collectAsState(): State<S> = collectAsState(value)

/** The app theme's text styles and colours that the period sheet reads. */
object AnorTheme {
    val settings = Typography()
    val lifecycle = Colors()

    class Typography(
        val title: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
        val body: TextStyle = TextStyle(fontSize = 14.sp),
    )

    class Colors(val textSecondary: Color = Color(0xFF8E8E93))
}

/** The period sheet's frame: shown while [isVisible]. */
@Composable
fun PeriodSelectBottomSheet(
    onDismissRequest: () -> Unit,
    isVisible: Boolean,
    isFullScreen: Boolean,
    isDragIndicatorVisible: Boolean,
    isRoundedTop: Boolean,
    content: @Composable () -> Unit,
) {
    if (isVisible) Column(Modifier.fillMaxWidth().background(Color.White).padding(vertical = 16.dp)) { content() }
}

enum class PeriodSelectInformerType { Info }

class PeriodSelectInformerModel(val title: Int, val type: PeriodSelectInformerType) {
    object Factory {
        fun create(title: Int, type: PeriodSelectInformerType) = PeriodSelectInformerModel(title, type)
    }
}

/** The informer under the sheet's subtitle. */
@Composable
fun PeriodSelectTitleBlock(model: PeriodSelectInformerModel) {
    Text(stringResource(model.title), Modifier.fillMaxWidth().background(Color(0xFFE8F1FE)).padding(12.dp), fontSize = 14.sp)
}

/** One period row: its months; a tap chooses it. */
@Composable
fun PeriodItem(item: Period, onClick: (PeriodIntent) -> Unit) {
    Text(
        stringResource(R.string.installment_available_limit_month, item.term),
        Modifier.fillMaxWidth().clickable { onClick(PeriodIntent.Select(item)) }.padding(12.dp),
        fontWeight = if (item.selected) FontWeight.Bold else FontWeight.Normal,
    )
}
