package uz.myid.android.sdk

/** Ekran holati */
sealed interface ScreenState {
    /** Where a screen holder is; every holder starts in [Initial]. */
    sealed interface Phase : ScreenState

    /** No state set yet. */
    object Initial : Phase
}
