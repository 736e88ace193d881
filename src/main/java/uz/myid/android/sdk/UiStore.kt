/*
 * Names the Store3 with ViewEventSignal events, IntlTransactionsState state and SideEffect2
 * effects.
 */
package uz.myid.android.sdk

interface UiStore : Store3<ViewEventSignal, IntlTransactionsState, SideEffect2>
