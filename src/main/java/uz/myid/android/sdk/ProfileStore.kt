package uz.myid.android.sdk

/**
 * Store typed by ScreenEvent2, HistoryUiState and TransferNavEvent.
 */
interface ProfileStore :
    Store3<ScreenEvent2, HistoryUiState, TransferNavEvent>
