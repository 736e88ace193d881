package uz.myid.android.sdk

/** What the UPT sending confirmation's error sheet sends: closed, or the confirmation tried again. */
sealed interface ErrorBottomSheetAction : UptSendingConfirmIntent {
    data object OnCloseAction : ErrorBottomSheetAction
    data object OnRetryAction : ErrorBottomSheetAction
}
