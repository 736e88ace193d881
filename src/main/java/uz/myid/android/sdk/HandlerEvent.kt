package uz.myid.android.sdk

/**
 * The event an [EventHandler] checks and takes.
 */
interface HandlerEvent
