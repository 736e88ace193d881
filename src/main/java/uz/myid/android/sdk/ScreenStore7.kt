/*
 * Names the ActionRelay typed with TransactionsFilterAction, MonitoringHistoryFilterState and
 * FilterState.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.TransactionsFilterAction as UiAction

interface ScreenStore7 : ActionRelay<UiAction, MonitoringHistoryFilterState, FilterState>
