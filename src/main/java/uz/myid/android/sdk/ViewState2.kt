/*
 * The three view states, idle, loading and error, none of which carries data.
 */
package uz.myid.android.sdk

sealed interface ViewState2 {

    data object Idle : ViewState2

    data object Loading : ViewState2

    data object Error : ViewState2
}
