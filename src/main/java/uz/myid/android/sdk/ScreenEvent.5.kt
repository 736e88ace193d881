package uz.myid.android.sdk

/**
 * This is a marker type shared by screen event hierarchies.
 */
interface ScreenEvent
