package uz.myid.android.sdk

/**
 * Store typed by State3, State and Event3 for the home screen.
 */
interface HomeReducerStore :
    Store3<State3, State, Event3>
