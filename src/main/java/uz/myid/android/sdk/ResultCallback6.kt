/*
 * Declares no members and only fixes Store3's type arguments to PaymentsScreenAction,
 * HermesHistoryState and ScreenEvent17.
 */
package uz.myid.android.sdk

internal interface ResultCallback6 :
    Store3<PaymentsScreenAction, HermesHistoryState, ScreenEvent17>
