/*
 * Store interface that binds MviStore's three type parameters to MicroloanEvent7, ConfirmUiState
 * and NavigationEvent3.
 */
package uz.myid.android.sdk

interface ScreenStore3 : MviStore<MicroloanEvent7, ConfirmUiState, NavigationEvent3>
