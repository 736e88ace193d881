/*
 * Runs a store-backed action: performAction wraps this action in a StoreBlock and a
 * NotifyOnChange, pairs them with a new StoreState for the scope, and passes the resulting
 * ActionBlock to ScopeRunner.run.
 */
package uz.myid.android.sdk

open class AbstractStoreAction(
    handler: ActionHandler3?,
    store: StoreMediator?,
    executor: Boolean,
    name: String?,
    evaluator: StoreConfig?,
    config: (() -> Unit)?,
) : ActionBase(handler, store, executor, name, evaluator, config) {

    final override suspend fun performAction(scope: ActionScope) {

        val storeBlock = StoreBlock(this, null)



        val notifyOnChange = NotifyOnChange(this)

        ScopeRunner.run(
            ActionBlock(
                scope,
                storeBlock,
                notifyOnChange,
                StoreState(scope),
                null,
            )
        )

    }

}
