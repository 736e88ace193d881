package uz.myid.android.sdk

/**
 * A marker interface with no members that screen events implement.
 */
interface ScreenEvent
