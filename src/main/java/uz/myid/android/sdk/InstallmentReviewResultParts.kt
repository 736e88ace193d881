package uz.myid.android.sdk

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.uikit.view.result.Result

// The installment review result screen's contract, written from InstallmentReviewResultFragment's
// calls and those of its binders, and the UI kit's result view's names.

/** The UI kit's text appearances, under the name that the result view sets them by. */
typealias TextAppearances = TypographyStyle

/** The colour of this theme attribute in [context]'s theme. */
@JvmName("resolveColorAttr")
fun @receiver:AttrRes Int.resolve(context: Context): Int = colorFromAttr(this, context)

/** The application's review status, as the result's status binder reads it. */
typealias InstallmentApplicationUiStatus = ApplicationStatus2

/** The listeners of a composite renderer, under the names that the result screen's use. */
val <Model> ListenerHolder2<Model>.list: ArrayList<ValueListener<Model>> get() = listeners
/** The binders of any model: each one casts the model it is given to the one it reads. */
@Suppress("UNCHECKED_CAST")
val ListenerHolder2<*>.binders: ArrayList<ValueListener<Any>> get() = listeners as ArrayList<ValueListener<Any>>

/** How a view state machine sets up a state's views on entering it: the result view needs nothing. */
class StateMachineConfig {
    fun onEnter(view: Any, state: Any) = Unit
}

/** A view state machine over [states], set up by [config]. */
fun <T : Enum<T>> ViewStateMachine(states: Array<StateViews<T>>, config: StateMachineConfig) =
    ViewStateMachine(states.toList(), config::onEnter)

/** The review result's deps: the installment flow's component. */
typealias ReviewResultDeps = InstallmentReviewResultDeps

/** Bundle's typed getParcelable, added in API 33. */
typealias BundleReader = BundleApi33

/** The hosts above a fragment that may serve its deps, nearest first. */
fun Fragment.depsHierarchy(): List<BaseComponent> = parentDeps(this)

/** The results of the screens opened over this one. */
fun <T : NavResult> ResultLoader<T>.onResult(owner: LifecycleOwner, listener: (T) -> Unit) = load(owner, listener)

/** Collects [flow] while [owner]'s lifecycle is started. */
fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Unit) =
    bindTo(flow, owner, consumer)

/** Hands [model] to each binder of the result screen, in the order they were added. */
fun ModelObserverList3.render(model: InstallmentReviewResultState) = accept2(model)

/** The store's navigation is the screen's effect as it stands. */
fun NavigationEvent7.toEffect(): NavigationEvent7 = this

/** The review result screen's views. */
class InstallmentReviewResultBinding(val root: View, val result: Result, val btnContinue: View) {
    companion object {
        fun bind(view: View) = InstallmentReviewResultBinding(
            view,
            view.requireViewById(R.id.result),
            view.requireViewById(R.id.btn_continue),
        )
    }
}

/** What the review result screen takes from its component: its store and the flow's router. */
interface ReviewResultComponent {
    val depositSession: InstallmentReviewResultStore
    val session: InstallmentRouter
}

/** The review result's component: the store made from the screen's [args] and the flow's router. */
class ReviewResultComponentImpl(
    private val deps: ReviewResultDeps,
    private val args: InstallmentReviewResultArgs,
) : ReviewResultComponent {
    override val depositSession: InstallmentReviewResultStore
        get() = object : InstallmentReviewResultStore,
            Store3<DepositIntent, InstallmentReviewResultState, NavigationEvent7> by StoreFactory.createStore(
                initialState = InstallmentReviewResultState(args.applicationId, args.title, args.subtitle, args.status),
                executorFactory = { ReviewResultExecutor() },
                reducer = ReviewResultReducer,
            ) {}

    override val session: InstallmentRouter
        get() = deps.router
}

/** The review result's store: the user's actions in, the application's status and navigation out. */
interface InstallmentReviewResultStore : Store3<DepositIntent, InstallmentReviewResultState, NavigationEvent7>

/** What the user does on the review result screen. */
sealed interface DepositIntent {
    /** A screen opened over this one was closed. */
    data object ScreenOpened : DepositIntent
    data object ClickActionButton : DepositIntent
}

/** The screen shows the status it was opened with; nothing changes it. */
object ReviewResultReducer : Reducer<InstallmentReviewResultState, InstallmentReviewResultState> {
    override fun reduce(state: InstallmentReviewResultState, message: InstallmentReviewResultState) = message
}

/** The action button goes to the main screen. */
class ReviewResultExecutor :
    MviStore<DepositIntent, Unit, InstallmentReviewResultState, InstallmentReviewResultState, NavigationEvent7> {
    private var observer: MviStore.StoreObserver<InstallmentReviewResultState, InstallmentReviewResultState, Unit, NavigationEvent7>? = null

    override fun subscribe(observer: MviStore.StoreObserver<InstallmentReviewResultState, InstallmentReviewResultState, Unit, NavigationEvent7>) {
        this.observer = observer
    }

    override fun accept(intent: DepositIntent) {
        if (intent == DepositIntent.ClickActionButton) observer?.onLabel(NavigationEvent7.GoToMainScreen)
    }

    override fun dispatch(action: Unit) = Unit

    override fun dispose() {
        observer = null
    }
}

/** The review result screen for [args]. */
fun InstallmentReviewResultFragment.Companion.newInstance(args: InstallmentReviewResultArgs) =
    InstallmentReviewResultFragment().apply { setParcelableArgument(args) }
