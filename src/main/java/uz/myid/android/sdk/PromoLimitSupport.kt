package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.transfers.promo.limit.args.PromoLimitArgs

// What the promo limit dialog (PromoLimitDialogFragment), its store (PromoLimitStore) and its screen
// (ShowPromoLimit) call and no file holds, written from those callers.

/** The promo limit dialog's intents: it tells the store whether it was closed (true) or accepted (false). */
sealed interface PromoLimitIntent {
    data class ProvideIsDismissed(val isDismissed: Boolean) : PromoLimitIntent
}

/** The promo limit dialog's state: the limit, the promo's period and its banner. */
data class PromoLimitUiState(val amountLimit: Long?, val period: Int?, val url: String?) {
    val bannerUrl: String? get() = url
}

/** What the promo limit store's executor tells its reducer; it sends nothing. */
sealed interface PromoLimitEffect

/** The state holders of the screens' components. */
interface BaseStateHolder

/**
 * A store's executor that keeps the store's observer and does nothing with intents and actions
 * unless a subclass does (the promo limit store's executor, RequestPipeline, adds nothing).
 */
abstract class IdleExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> :
    MviStore<Intent, Action, State, Message, Label> {
    protected var observer: MviStore.StoreObserver<State, Message, Action, Label>? = null

    override fun subscribe(observer: MviStore.StoreObserver<State, Message, Action, Label>) {
        this.observer = observer
    }

    override fun accept(intent: Intent) {}

    override fun dispatch(action: Action) {}

    override fun dispose() {
        observer = null
    }
}

/** The promo limit store's reducer: no message changes the state. */
class PromoLimitReducer : Reducer<PromoLimitUiState, PromoLimitEffect> {
    override fun reduce(state: PromoLimitUiState, message: PromoLimitEffect): PromoLimitUiState = state
}

/** A store made by the store factory, under the parameter names that the promo limit store uses. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> ContentSlot.renderWithDefaults(
    initialState: State,
    consumers: ActionBootstrapper<Action>,
    taskExecutor: () -> MviStore<Intent, Action, State, Message, Label>,
    reducer: Reducer<State, Message>,
): Store3<Intent, State, Label> =
    createStore(initialState = initialState, bootstrapper = consumers, executorFactory = taskExecutor, reducer = reducer)

/** Tells the promo limit store whether the dialog was closed (true) or accepted (false). */
fun ReducerContract.provideIsDismissed(isDismissed: Boolean) = accept(PromoLimitIntent.ProvideIsDismissed(isDismissed))

/** What the promo limit dialog needs from the screens above it (nothing beyond being found). */
interface PromoLimitDeps : BaseComponent

/** The promo limit dialog's component: its store, made once from the dialog's arguments. */
class PromoLimitComponent(val dependency: PromoLimitDeps, val params: PromoLimitArgs) : PromoLimitStateHolder {
    val store: PromoLimitStore by lazy { PromoLimitStore(RequestPipeline(), StoreFactory, params) }

    val state: PromoLimitStore get() = store

    override fun state(): PromoLimitStore = store
}

/** What makes a screen's component: the deps found above the screen and its arguments. */
interface ComponentArgs<T : Any> {
    fun create(): T
}

class PromoLimitComponentArgs(val dependency: PromoLimitDeps, val params: PromoLimitArgs) : ComponentArgs<PromoLimitComponent> {
    override fun create() = PromoLimitComponent(dependency, params)
}

/** A screen's component, made once from what [extrasProducer] gives and kept across re-creation. */
inline fun <reified T : Any> Fragment.depsLazy(noinline extrasProducer: () -> ComponentArgs<T>): DepsLazy<T> =
    DepsLazy(this, T::class.java.name) { extrasProducer().create() }

/** The deps of type [D] that a screen above this one (or its activity, or the application) serves. */
inline fun <reified D : BaseComponent> Fragment.findDep(): D =
    collectFragmentHosts().firstNotNullOfOrNull { host ->
        when (host) {
            is D -> host
            is DepsHolder -> resolveDeps(host, this, D::class.java) as D?
            else -> null
        }
    } ?: throw IllegalStateException("${D::class.java} can not be provided from the parent")

/** A screen's store kept across view re-creation, made once the fragment is created. */
inline fun <reified S : Any> Fragment.store(noinline getter: () -> S) = storeHolder(Lifecycle.State.CREATED, getter)

/** Stores a dialog screen's arguments under their class's name, where the screen reads them (CallbackDispatcher's promo limit case). */
fun BaseDiFragment.setParcelableArgument(args: Parcelable?) {
    arguments = args?.let { Bundle().apply { putParcelable(it::class.java.name, it) } }
}

/** The promo limit dialog's content under the names the dialog calls it by. */
object PromoLimitScreen {
    @Composable
    fun ShowPromoLimit(
        bannerUrl: String?,
        promoPeriodActivePrefixText: Int?,
        amountLimit: Long?,
        onBottomSheetCloseClickShowPrev: () -> Unit,
        onAcceptButtonClick: () -> Unit,
    ): Unit = uz.myid.android.sdk.ShowPromoLimit(bannerUrl, promoPeriodActivePrefixText, amountLimit, onAcceptButtonClick, onBottomSheetCloseClickShowPrev)
}

/** The design kit's text, from a string resource or a text. */
@Composable
fun StyledText(@StringRes text: Int, modifier: Modifier = Modifier, style: TextStyle, textAlign: TextAlign? = null, color: Color = Color.Unspecified) =
    StyledText(stringResource(text), modifier, style, textAlign, color)

@Composable
fun StyledText(text: String, modifier: Modifier = Modifier, style: TextStyle, textAlign: TextAlign? = null, color: Color = Color.Unspecified) =
    Text(text = text, modifier = modifier, style = style, textAlign = textAlign, color = color)

/** The design kit's text of this string, cut to [maxLines] lines (a questionnaire dropdown's option). */
@Composable
fun String.StyledText(style: TextStyle, color: Color = Color.Unspecified, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE) =
    Text(text = this, style = style, textAlign = textAlign, color = color, maxLines = maxLines, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)

/** A text alignment by its number (1 left, 2 right, 3 centre, 4 justify, 5 start, 6 end), as the shrunk build passes it. */
fun TextAlignment(value: Int): TextAlign =
    listOf(TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start, TextAlign.End)[value - 1]

/** The app's text styles, read as a call. */
@Composable
fun appTypography(): AppTextStyles = AppTheme.typography

/** A string resource formatted with [args]. */
@Composable
fun format(@StringRes id: Int, vararg args: Any): String = stringResource(id, *args)

/** An icon loaded from [url]. */
fun IconModel(url: String): IconValue = IconValue(url, null, null)

/** An icon drawn to fit [modifier]'s bounds. */
@Composable
fun FragmentIcon(icon: IconValue, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    Image(painter = icon.painter(), contentDescription = null, modifier = modifier, contentScale = contentScale)

/** The design kit's button, under the name that the promo limit screen calls it by. */
object ButtonMaker {
    @Composable
    fun AppButton(@StringRes textRes: Int, modifier: Modifier = Modifier, size: SizeToken, style: ButtonStyle, onClick: () -> Unit) =
        ButtonMaker(textRes = textRes, modifier = modifier, sizeToken = size, style = style, clickListener = onClick)
}
