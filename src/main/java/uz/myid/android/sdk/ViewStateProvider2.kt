package uz.myid.android.sdk

/**
 * Adds direct access to the view state on top of ViewStateHolder.
 */
interface ViewStateProvider2 : ViewStateHolder {
    fun getViewState(): ViewState
}
