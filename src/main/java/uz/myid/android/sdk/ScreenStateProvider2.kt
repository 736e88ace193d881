/*
 * Extends ScreenCallbacks3 with a required stateHolder of type ObservableStore3.
 */
package uz.myid.android.sdk

interface ScreenStateProvider2 : ScreenCallbacks3 {
    val stateHolder: ObservableStore3
}
