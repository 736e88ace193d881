/*
 * Implements the transaction details store by delegating to a factory-made store whose initial
 * state holds the dialog arguments' items, with the given executor and a reducer built from the
 * observer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.transaction.details.dialog.args.AmirsoyTransactionDetailsDialogArgs

class AmirsoyTransactionDetailsComponent(
    args: AmirsoyTransactionDetailsDialogArgs,
    executor: TransactionDetailsExecutor,
    observer: StatusListener,
    storeFactory: StoreFactory
) : AmirsoyTransactionDetailsStore,
    Store3<TransactionDetailsIntent, TransactionDetailsState, Any> by
    storeFactory.createStore(
        initialState = TransactionDetailsState(items = args.items),
        executorFactory = { executor },
        reducer = ReducerFactory.from(observer)
    )
