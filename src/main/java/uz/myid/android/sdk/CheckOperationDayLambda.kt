/*
 * Suspend lambda that runs against the transfer screen's state container. When the sender or the
 * recipient in the current state is a wallet, it launches a coroutine in the view model's scope
 * that asks the repository to check the operation day. On success it sets isOperationDay to true;
 * on failure it sets it to false and emits an error side effect. create copies the container into
 * a fresh instance, and invoke builds that instance and runs it at once.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

@DebugMetadata(f = "TransferP2PViewModel.kt", l = [], m = "invokeSuspend", c = "uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel\$checkOperationDay\$1")
class CheckOperationDayLambda(
    private val viewModel: TransferP2PViewModel,
    continuation: Continuation<in CheckOperationDayLambda>?
) : AbstractSuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    private var value: Any? = null

    override fun create(container: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CheckOperationDayLambda(viewModel, completion as Continuation<in CheckOperationDayLambda>)
        // invokeSuspend reads the container from this field, so the cast at its start would fail
        // if create had not stored it.
        lambda.value = container
        return lambda as Continuation<Unit>
    }

    override fun invoke(container: Any?, continuation: Any?): Any? =
        (create(container, continuation as Continuation<*>) as CheckOperationDayLambda).invokeSuspend(Unit)

    override fun invokeSuspend(obj: Any?): Any {
        val container = (value as ContainerHolder<TransferState, EmptyContract>)
        // If neither side is a wallet, nothing is launched and the state stays as it is.
        if (container.getState().sender is AbstractWallet || container.getState().recipient is AbstractWallet) {
            CoroutineLauncher.launch(PairFactory.scope(viewModel)) {
                viewModel.repository.checkOperationDay()
                    .onSuccess {
                        container.reduce(ShowResultReducer.INSTANCE)
                    }
                    .onFailure { error ->
                        container.reduce(ShowErrorReducer.INSTANCE)
                        // A null error message is sent as an empty string.
                        container.emitSideEffect(ShowError(error.message ?: ""))
                    }
            }
        }
        // Returns at once; the repository call finishes later inside the launched coroutine.
        return Unit
    }
}
