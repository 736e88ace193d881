package uz.myid.android.sdk

/**
 * Store specialised to the main screen's intents, state and status events.
 */
internal interface StateMachine : Store<MainIntent, MainState, StatusEvent>
