package uz.myid.android.sdk

/** LoanStore's intents, state and labels: no file sends, reads or emits any of them. */
sealed interface LoanIntent

sealed interface LoanState

sealed interface LoanLabel
