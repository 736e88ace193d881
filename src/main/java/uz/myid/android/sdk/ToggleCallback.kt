package uz.myid.android.sdk

/**
 * Told when a toggle changes.
 */
interface ToggleCallback
