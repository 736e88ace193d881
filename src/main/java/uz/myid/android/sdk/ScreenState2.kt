package uz.myid.android.sdk

/**
 * The state that a screen model holds.
 */
interface ScreenState2
