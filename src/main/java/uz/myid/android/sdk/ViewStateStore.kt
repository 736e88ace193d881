package uz.myid.android.sdk

/**
 * A store typed to cheque events, view state and view effects.
 */
interface ViewStateStore : Store3<ChequeEvent, ViewState, ViewEffect>
