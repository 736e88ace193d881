/*
 * Binds the generic store to main intents, main state and status events.
 */
package uz.myid.android.sdk

interface StateMachine : Store<MainIntent, MainState, StatusEvent>
