package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import androidx.activity.compose.BackHandler

// Written for the card type sheet (LabelPickerDialog, with CardTypeViewModel): its deps, router,
// component, store and the composables it calls, which no file holds; only the members called.

/** What the sheet's host provides: where a pick leads. */
interface LabelPickerDeps : BaseComponent {
    fun labelPickerRouter(): LabelPickerRouter
}

/** Where a pick leads: add a card (confirm), close (cancel), order a card (create). */
interface LabelPickerRouter {
    fun confirm()

    fun cancel()

    fun create(result: MarkerResult)
}

/** The "order a card" pick handed to the router. */
class MarkerResult

internal interface LabelPickerComponent {
    fun labelPickerStore(): LabelPickerStore

    fun router(): LabelPickerRouter
}

internal class LabelPickerComponentImpl(private val deps: LabelPickerDeps) : LabelPickerComponent {
    override fun labelPickerStore(): LabelPickerStore = LabelPickerStore(CardTypeViewModel())

    override fun router(): LabelPickerRouter = deps.labelPickerRouter()
}

/** The sheet's store: the card types offered at start ([CardTypeModalAction.Init]), a pick's effect. */
internal class LabelPickerStore(executor: CardTypeViewModel) :
    ActionReducer2,
    Store3<CardTypeAction, AddCardTypeState, AddCardTypeEffect> by StoreFactory.createStore(
        initialState = AddCardTypeState(),
        bootstrapper = ActionBootstrapper(CardTypeModalAction.Init),
        executorFactory = { executor },
        reducer = AddCardTypeReducer,
    )

/** The executor's messages on the sheet's state. */
object AddCardTypeReducer : Reducer<AddCardTypeState, CardTypeModalState> {
    override fun reduce(state: AddCardTypeState, message: CardTypeModalState): AddCardTypeState = when (message) {
        CardTypeModalState.HideModal -> state.copy(isModalShown = false)
        CardTypeModalState.ShowModal -> state.copy(isModalShown = true)
        is CardTypeModalState.CardTypesLoaded -> state.copy(cardTypes = message.cardTypes)
    }
}

/** The sheet's store, as the rows send it the pick. */
internal val LabelPickerDialog.viewModel: LabelPickerStore get() = viewModelLazy.get()

fun <T : Store3<*, *, *>> RetainedStore<T>.store(): T = get()

@Composable
fun <S> StateFlow<S>.collectAsStateWithLifecycleWith(): State<S> = collectAsStateWithLifecycle()

/** Collects [flow] with [consumer] while [owner] is at least started. */
fun <T> collectWith(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Unit) =
    collectWithLifecycle(flow, owner, consumer)

/** The sheet's body while [visible]; back asks to close it. */
@Composable
fun BottomSheetContent(
    onDismissRequest: () -> Unit,
    visible: Boolean,
    showDragHandle: Boolean,
    skipPartiallyExpanded: Boolean,
    content: @Composable () -> Unit,
) {
    BackHandler(enabled = visible, onBack = onDismissRequest)
    if (visible) {
        Column(Modifier.fillMaxWidth()) { content() }
    }
}

@Composable
fun LazyColumnHost(modifier: Modifier, content: LazyListScope.() -> Unit) = LazyColumn(modifier = modifier, content = content)

/** A row for each card type; a tap sends the pick to the sheet's store. */
internal fun LabelListContent(state: State<AddCardTypeState>, dialog: LabelPickerDialog): LazyListScope.() -> Unit = {
    items(state.value.cardTypes) { cardType ->
        CardTypeIcon(cardType, onClick = CardTypeSelectAction(dialog, cardType))
    }
}

@Composable
fun AppIcon(painter: Painter, modifier: Modifier = Modifier, tint: Color? = null) =
    Image(painter, null, modifier, colorFilter = tint?.let { ColorFilter.tint(it) })

/** The colours the card manager's add-card row reads (chosen from the theme's). */
val AppColors.surface: Color get() = background
val AppColors.textAccent: Color get() = accent
