/*
 * Closed set of three events, each a stateless singleton data object.
 */
package uz.myid.android.sdk

sealed interface MainEvent {

    data object LoadParametersRestart : MainEvent

    data object ExitScreen : MainEvent

    data object OnClickContinueButton : MainEvent
}
