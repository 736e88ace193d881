package uz.myid.android.sdk

/**
 * Relays UiAction input into monitoring filter state and filter output.
 */
internal interface ScreenStore7 : ActionRelay<UiAction, MonitoringHistoryFilterState, FilterState>
