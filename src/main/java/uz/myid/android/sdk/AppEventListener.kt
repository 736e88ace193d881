package uz.myid.android.sdk

/**
 * Takes the app events that the core dependencies pass on.
 */
interface AppEventListener
