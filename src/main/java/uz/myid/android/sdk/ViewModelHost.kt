/*
 * Screen model contract that also exposes a viewModelState of type TransitionParams.
 */
package uz.myid.android.sdk

interface ViewModelHost : ScreenModel2 {

    val viewModelState: TransitionParams
}
