package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.coroutines.flow.Flow
import uz.gallenex.feature.myhome.confirmation.dialog.args.MyHomeConfirmationDialogArgs

// What the my-home confirmation dialog (ConfirmationDialogFragment) calls, written from its calls.

/** The dialog's answer, which its store publishes once a button is clicked: true when confirmed. */
sealed interface MyHomeConfirmationDialogAction {
    class OnResult(val result: Boolean) : MyHomeConfirmationDialogAction
}

/** The dialog's store: its four texts as its state; a button's click publishes the answer. */
internal interface MyHomeConfirmationStore :
    Store3<ConfirmationAction, MyHomeConfirmationDialogState, MyHomeConfirmationDialogAction>

/** The key under which the my-home flow's router hands the dialog's answer to the screen that asked. */
internal const val MY_HOME_CONFIRMATION_RESULT = "myhome_confirmation"

/**
 * The dialog's dependencies, built from the my-home flow's ([deps]) and the dialog's texts ([args]): its store
 * (with what a store's dependencies give: the store factory, and the flow's navigation, where leaving goes back),
 * and the router that hands its answer back.
 */
internal class MyHomeConfirmationDependencies(deps: MyHomeScreenDeps, args: MyHomeConfirmationDialogArgs) {
    private val flowRouter = deps.flowRouter

    val state: StateHolder = object : StateHolder {
        override val state: MyHomeConfirmationStore = MyHomeConfirmationStoreImpl(
            StoreFactory.createStore(
                initialState = MyHomeConfirmationDialogState(args.first, args.second, args.third, args.fourth),
                executorFactory = { MyHomeConfirmationExecutor() },
                reducer = object : Reducer<MyHomeConfirmationDialogState, MyHomeConfirmationDialogState> {
                    override fun reduce(state: MyHomeConfirmationDialogState, message: MyHomeConfirmationDialogState) = message
                },
            ),
        )

        override fun getRouter(): ContentSlot = StoreFactory

        override fun getRouter7() = ActionListener { action -> if (action is UiAction.ExitAction) flowRouter.back() }
    }

    val router = MyHomeConfirmationRouter(flowRouter)
}

/** Hands the dialog's answer to the screen that asked, through the my-home flow's router. */
internal class MyHomeConfirmationRouter(private val flowRouter: MyHomeFlowRouter) {
    fun sendResult(result: Boolean) = flowRouter.router.sendResult(MY_HOME_CONFIRMATION_RESULT, result)
}

private class MyHomeConfirmationStoreImpl(
    store: Store3<ConfirmationAction, MyHomeConfirmationDialogState, MyHomeConfirmationDialogAction>,
) : MyHomeConfirmationStore, Store3<ConfirmationAction, MyHomeConfirmationDialogState, MyHomeConfirmationDialogAction> by store

/** A click of either button publishes the answer: confirmed or not. */
private class MyHomeConfirmationExecutor :
    MviStore<ConfirmationAction, Unit, MyHomeConfirmationDialogState, MyHomeConfirmationDialogState, MyHomeConfirmationDialogAction> {
    private lateinit var store: MviStore.StoreObserver<MyHomeConfirmationDialogState, MyHomeConfirmationDialogState, Unit, MyHomeConfirmationDialogAction>

    override fun subscribe(observer: MviStore.StoreObserver<MyHomeConfirmationDialogState, MyHomeConfirmationDialogState, Unit, MyHomeConfirmationDialogAction>) {
        store = observer
    }

    override fun accept(intent: ConfirmationAction) =
        store.onLabel(MyHomeConfirmationDialogAction.OnResult(intent == ConfirmationAction.OnConfirmClick))

    override fun dispatch(action: Unit) = Unit

    override fun dispose() = Unit
}

/** The dialog's store, made on first use from the state holder that [factory] gives. */
internal class ConfirmationStoreHolder(factory: () -> StateHolder) {
    val store: MyHomeConfirmationStore by lazy(LazyThreadSafetyMode.NONE) { factory().state }
}

internal fun <T : StateHolder> ConfirmationDialogFragment.bindState(factory: () -> T) = ConfirmationStoreHolder(factory)

/** The dialog's texts, stored under their class name by the screen that opens it. */
internal inline fun <reified T : Parcelable> ConfirmationDialogFragment.requireArgs(): T = requireArguments().requireArgs()

/**
 * The my-home flow's dependencies, as the flow serves them to the screen that opens the dialog (in this build
 * only the create-group screen does; the flow lists its component as StoreDependencies too, which it is not).
 */
internal fun ConfirmationDialogFragment.getDeps(): MyHomeScreenDeps = findDeps(this, MyHomeCreateGroupDeps::class.java)

internal fun MyHomeConfirmationStore.send(action: ConfirmationAction) = accept(action)

internal fun MyHomeConfirmationStore.actionFlow(): Flow<MyHomeConfirmationDialogAction> = labels
