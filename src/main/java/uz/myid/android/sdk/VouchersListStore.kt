/*
 * Vouchers list store that delegates its whole MviStore interface to one built by createStore; it
 * starts from args.sinceTime, a null value and an empty list, and bootstraps with a
 * RequestVouchers action.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs

internal class VouchersListStore(
    args: AmirsoyVouchersListArgs,
    executor: VouchersExecutor,
    observer: VouchersListAnalyticsHandler,
    storeFactory: ContentSlot
) : VouchersListScreenStore,
    MviStore<MpinTermsEvent, VouchersListState, VouchersLabel> by createStore(
        storeFactory = storeFactory,
        initialState = VouchersListState(args.sinceTime, null, emptyList()),
        bootstrapper = ActionsBootstrapper(VouchersAction.RequestVouchers),
        executorFactory = { executor },
        observers = setOf(observer),
        reducer = VouchersReducer()
    )
